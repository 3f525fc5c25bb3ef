// Stand-in for the com.hyphenate.easeui EaseUI list adapters (can't be had here: EaseUI is not served by any package registry).
package com.hyphenate.easeui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * EaseUI 各列表的适配器: 每项一行 EaseRowView
 */
public abstract class EaseRowAdapter<T> extends BaseAdapter {
    private final List<T> items;

    public EaseRowAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EaseRowView row = convertView instanceof EaseRowView ? (EaseRowView) convertView : new EaseRowView(parent.getContext());
        bind(row, items.get(position));
        return row;
    }

    protected abstract void bind(EaseRowView row, T item);
}
