/*
 * Shows the user's saved articles as list rows and lets a long press remove one. getView reuses a
 * recycled row through the ViewHolder kept in its tag and fills it from the ArticleResponse. It
 * wires a tap to open the article's url in WebActivity and a long press to a confirm dialog.
 * Confirming calls delete, which posts the collection id and the user's ticket to the server. Only
 * after a successful answer does it drop the matching row from the adapter's data and redraw.
 */
package com.pelrerio.app.module.collection;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitera.view.library.adapter.LBaseAdapter;
import com.pelrerio.app.R;
import com.pelrerio.app.base.App;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.webview.WebActivity;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.Url;
import com.pelrerio.app.network.callback.ApiCallBack;
import com.pelrerio.app.network.result.ApiResult;
import com.pelrerio.app.network.result.ArticleResponse;
import com.pelrerio.base_library.utils.image.GlideUtils;

import java.util.HashMap;

/**
 * 收藏列表适配器
 */
public class CollectionAdapter extends LBaseAdapter<ArticleResponse> {

    public CollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, final ArticleResponse item, LayoutInflater inflater, final ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder bound once, then stored in the tag; a recycled
        // convertView already carries its holder, so later binds skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.community_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            holder.tvAuthor.setText(item.getAuthor());
            holder.tvTitle.setText(item.getTitle());
            holder.tvContent.setText(item.getBody());
            GlideUtils.loadUrl(parent.getContext(), item.getIcon(), holder.image);
            holder.tvTime.setText(item.getCreateDate());
            // Listeners are set again on every bind because a recycled row would otherwise still
            // act on the article it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.intent(item.getUrl());
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The dialog is built from the list view's context so it opens over the screen
                    // that shows the list.
                    AlertDialog dialog = new AlertDialog.Builder(parent.getContext())
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("是否删除此条收藏")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The delete removes the row of this id when the server answers.
                                    delete(item.getId());
                                }
                            }).create();
                    dialog.show();
                    // Returning true consumes the long press, so the row's click listener does not
                    // also open the article.
                    return true;
                }
            });
        }
        return convertView;
    }

    /**
     * 删除文章收藏
     *
     * @param id       文章id
     */
    private void delete(final long id) {
        // The server takes the id as a string under collectId and the user's ticket under token; a
        // failed request only shows a toast and leaves the list unchanged.
        HashMap<String, String> map = new HashMap<>();
        map.put("collectId", String.valueOf(id));
        map.put("token", UserManager.getTicket());
        ApiClient.getInstance().post(Url.DELETE_COLLECTION, map, new ApiCallBack<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                // The list may have changed while the request was in flight, so the row is found by
                // its id; when it is gone no toast is shown.
                for (int i = 0; datas != null && i < datas.size(); i++) {
                    if (datas.get(i).getId() == id) {
                        Toast.makeText(App.get().getApplicationContext(), "删除收藏成功", Toast.LENGTH_SHORT).show();
                        datas.remove(i);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void onFail(String message, long code) {
                Toast.makeText(App.get().getApplicationContext(), "删除收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds one row's five views so a recycled row is filled without new lookups; ButterKnife
     * fills the fields by their Bind ids through the generated binder.
     */
    static class ViewHolder {

        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvAuthor)
        TextView tvAuthor;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.image)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
