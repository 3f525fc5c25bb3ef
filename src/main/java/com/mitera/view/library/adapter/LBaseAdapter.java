/*
 * A generic list adapter. getView looks up the item and a shared inflater, then hands both to the
 * abstract getView that subclasses write. The add and set methods change the list and then
 * refresh, and every refresh empties the keyed ViewCache, so a cached view lasts only until the
 * next data change. getWidgetView stores a per-row SparseArray in the row's tag, so each child id
 * is looked up only once.
 */
package com.mitera.view.library.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类
 */
public abstract class LBaseAdapter<T> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * setData can make this null. getCount and getItem then act as if the list were empty.
     */
    protected List<T> datas;
    private ViewCache cache;

    public LBaseAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public LBaseAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
        cache = new ViewCache();
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        // A position at or past the end gives null. For example, with 3 items, position 3 yields
        // null, so subclass getView may receive a null obj.
        return (datas != null && datas.size() > position) ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T obj = getItem(position);
        return getView(position, convertView, obj, getInflater(), parent);
    }

    public abstract View getView(int position, View convertView, T obj,
                                 LayoutInflater inflater, ViewGroup parent);

    public void setData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return datas;
    }

    public void addDataForFirst(T data) {

        datas.add(0, data);
        notifyDataSetChanged();
    }

    /**
     * 将新数据按原有顺序插入到列表开头，并刷新UI
     *
     * @param datas 新数据
     */
    public void addDataForFirst(final List<T> datas) {

        if (null != datas && !datas.isEmpty()) {
            //从后往前逐个插入到第一位，保持新数据原有顺序
            for (int i = datas.size() - 1; i >= 0; i--) {
                this.datas.add(0, datas.get(i));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 将数据加到列表末尾，并刷新UI
     *
     * @param data 新数据
     */
    public void addDataForLast(T data) {

        datas.add(data);
        notifyDataSetChanged();
    }

    public void addDataForLast(final List<T> datas) {

        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public LayoutInflater getInflater() {
        // Fetched from the context once, then reused on every later getView call.
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }

    protected void addCacheView(String key, View cView) {
        cache.put(key, cView);
    }

    protected void delCacheView(String key) {
        cache.remove(key);
    }

    protected View getCacheView(String key) {
        return cache.get(key);
    }

    protected void destroyCacheView() {
        cache.removeAll();
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing before the base refresh stops rows from being rebuilt against views cached for
        // the old data.
        destroyCacheView();
        super.notifyDataSetChanged();
    }

    /**
     * Removes the key, then calls the override above, which clears the whole cache anyway.
     */
    public void notifyDataSetChanged(String key) {
        delCacheView(key);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T getWidgetView(View convertView, int id) {
        // The row's tag must be unset or a SparseArray made here. Any other tag object fails this
        // cast.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();

        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }
}
