/*
 * Renders one row per UserInfo with avatar, name, handedness, grip, distance and level icon.
 * Tapping a row calls UserActivity.intent with that user. getView follows the view-holder pattern:
 * a new row is inflated and tagged with a ViewHolder that binds its views once, and a recycled row
 * reuses the holder from its tag.
 */
package com.pelrerio.app.module.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitera.view.library.adapter.LBaseAdapter;
import com.pelrerio.app.R;
import com.pelrerio.app.module.user.UserActivity;
import com.pelrerio.app.network.result.UserInfo;
import com.pelrerio.app.utils.LevelUtils;
import com.pelrerio.base_library.utils.image.GlideUtils;

public class PrivateMatchAdapter extends LBaseAdapter<UserInfo> {
    public PrivateMatchAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, final UserInfo item, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ViewHolder vh ;
        // A non-null view is a recycled row whose tag already holds its ViewHolder.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.match_list_item, viewGroup, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // When item is null nothing is set, so a recycled row keeps what it showed before.
        if (item != null) {
            GlideUtils.loadCircle(viewGroup.getContext(), item.avatar, vh.ivHeader);
            vh.tvUserName.setText(item.userName);
            // "0" picks the first label; any other value, null included, picks the second. Calling
            // equals on the literal avoids a null dereference.
            vh.tvHand.setText("0".equals(item.lrHand)? "左手": "右手");
            vh.tvPlayway.setText("0".equals(item.vhPosition)? "横拍": "直拍");
            vh.tvLocation.setText(item.distance + "km");
            // Set on every bind so a recycled row opens its current item rather than the one it
            // showed before.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserActivity.intent(item);
                }
            });
            vh.ivLevel.setBackgroundResource(LevelUtils.getLevelIcon(item.level));
        }
        return view;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; its fields are filled by
     * ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.ivHeader)
        ImageView ivHeader;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvHand)
        TextView tvHand;
        @Bind(R.id.tvPlayway)
        TextView tvPlayway;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvLocation)
        TextView tvLocation;
        @Bind(R.id.ivLevel)
        ImageView ivLevel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
