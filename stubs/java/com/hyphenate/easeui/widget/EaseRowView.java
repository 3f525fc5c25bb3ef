// Stand-in for the com.hyphenate.easeui EaseUI list row (avatar, nickname, text) shared by its lists (can't be had here: EaseUI is not served by any package registry).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 列表的一行: 头像、昵称、文字; 昵称和头像来自用户资料提供者
 */
public class EaseRowView extends LinearLayout {
    final ImageView avatarView;
    final TextView nameView;
    final TextView textView;

    public EaseRowView(Context context) {
        super(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(pad * 5, pad * 5));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        nameView = new TextView(context);
        textView = new TextView(context);
        texts.addView(nameView);
        texts.addView(textView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public static EaseUser getUser(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username);
    }

    /** 昵称, 没有则用户名 */
    public static String getNick(String username) {
        return getNick(username, getUser(username));
    }

    private static String getNick(String username, EaseUser user) {
        return user != null && user.getNickname() != null ? user.getNickname() : username;
    }

    public void bind(String username, String text) {
        bind(username, getUser(username), text);
    }

    /** text 为 null 时只显示昵称 */
    public void bind(String username, EaseUser user, String text) {
        nameView.setText(getNick(username, user));
        textView.setText(text);
        textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        // With no user or no avatar this loads null and shows no image, and an avatar is always
        // loaded as a URL or path; EaseUI shows its default avatar then and also accepts a
        // resource id.
        Glide.with(getContext()).load(user == null ? null : user.getAvatar()).into(avatarView);
    }
}
