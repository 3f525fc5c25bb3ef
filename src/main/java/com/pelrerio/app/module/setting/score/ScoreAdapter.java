/*
 * Renders one list row per Game: date, mark with its change, both players' avatars and names, and
 * the result. Rows are recycled through a ViewHolder kept in the view's tag. Rows are grouped by
 * month: a month label appears on the first row and wherever the month differs from the row above,
 * and a thin divider appears otherwise.
 */
package com.pelrerio.app.module.setting.score;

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
import com.pelrerio.app.network.result.Game;
import com.pelrerio.base_library.utils.image.GlideUtils;

public class ScoreAdapter extends LBaseAdapter<Game> {

    public ScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, Game item, LayoutInflater inflater, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated and bound only when the list has no recycled view to offer;
        // recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_score_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            // The first row has no predecessor to compare with, so it always shows its month
            // label.
            if (position == 0) {
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(item.getYearAndMonth());
                holder.divider.setVisibility(View.GONE);
            } else {
                // Compares with the previous item: for months A, A, B the rows show label,
                // divider, label. A null month always falls to the divider branch.
                if (item.getYearAndMonth() != null && !item.getYearAndMonth().equals(getItem(position - 1).getYearAndMonth())) {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvTime.setText(item.getYearAndMonth());
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.tvTime.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
            holder.tvDate.setText(item.getGameStartStr());
            // A negative change already carries its minus sign, so only "(" is added; otherwise
            // "(+" is. Mark 1520 with change -12 gives "1520(-12)", change 8 gives "1520(+8)", and
            // zero gives "1520(+0)".
            holder.tvScore.setText(item.getCurMark() + (item.getMarkChange() < 0 ? "(" : "(+") + item.getMarkChange() + ")");
            // Each avatar is loaded into its ImageView as a circle, using the list's context.
            GlideUtils.loadCircle(parent.getContext(), item.getMyAvatar(), holder.leftHeader);
            GlideUtils.loadCircle(parent.getContext(), item.getElseAvatar(), holder.rightHeader);
            holder.leftName.setText(item.getMyUsername());
            holder.rightName.setText(item.getElseUsername());
            holder.tvResult.setText(item.getScore());
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.leftHeader)
        ImageView leftHeader;
        @Bind(R.id.leftName)
        TextView leftName;
        @Bind(R.id.tvResult)
        TextView tvResult;
        @Bind(R.id.rightHeader)
        ImageView rightHeader;
        @Bind(R.id.rightName)
        TextView rightName;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
