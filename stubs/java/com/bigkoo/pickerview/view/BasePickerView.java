// Stand-in for the Android-PickerView library (com.bigkoo:pickerview, not on Maven Central): the bottom dialog its
// pickers share. Each column is a ListView (tag "column0", "column1", ...); a tapped row is chosen and drawn in the
// centre colour; "确定" (tag "confirm") reports the chosen rows, "取消" (tag "cancel") closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected final TextView tvTitle;
    protected int dividerColor = Color.LTGRAY;
    protected int textColorCenter = Color.BLACK;
    protected int textSize = 18;
    private final LinearLayout columnLayout;
    private final List<Column> columns = new ArrayList<>();

    protected BasePickerView(Context context) {
        this.context = context;
        // The picker always lives in a Dialog in this stub, whereas the library by default adds
        // its view to the activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", "cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvTitle = barText("", null);
        TextView confirm = barText("确定", "confirm");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(v);
                dialog.dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        columnLayout = new LinearLayout(context);
        root.addView(bar);
        root.addView(columnLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    /** The confirm button was clicked: report the chosen rows. */
    protected abstract void onConfirm(View v);

    /** A row of a column was chosen; a linked picker refreshes the next column here. */
    protected void onColumnSelected(int column, int index) {
    }

    protected void addColumn() {
        final int index = columns.size();
        ListView listView = new ListView(context);
        listView.setTag("column" + index);
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(1);
        final Column column = new Column(listView);
        listView.setAdapter(column);
        // A row is chosen by tapping it, whereas in the library a row is chosen by scrolling its
        // wheel until the row sits in the centre.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(index, position);
            }
        });
        columns.add(column);
        columnLayout.addView(listView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /** Gives a column new rows and chooses the first. */
    protected void setItems(int column, List<String> items) {
        columns.get(column).items = items;
        select(column, 0);
    }

    protected void select(int column, int index) {
        Column c = columns.get(column);
        c.selected = index;
        c.notifyDataSetChanged();
        // the chosen row is kept near the middle, like a wheel
        c.listView.setSelection(Math.max(0, index - 2));
        onColumnSelected(column, index);
    }

    protected int selected(int column) {
        return columns.get(column).selected;
    }

    private TextView barText(String text, String tag) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTag(tag);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        return tv;
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class Column extends BaseAdapter {
        final ListView listView;
        List<String> items = new ArrayList<>();
        int selected;

        Column(ListView listView) {
            this.listView = listView;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, dp(8), 0, dp(8));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setTextColor(position == selected ? textColorCenter : Color.GRAY);
            tv.setText(items.get(position));
            return tv;
        }
    }
}
