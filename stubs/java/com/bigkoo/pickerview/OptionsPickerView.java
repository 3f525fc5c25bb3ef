// Stand-in for the Android-PickerView library (com.bigkoo:pickerview, not on Maven Central): a three-column linked
// picker (column0 -> column1 -> column2: choosing a row refills the next column); "确定" reports the three indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        tvTitle.setText(builder.title);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dividerColor = builder.dividerColor;
        textColorCenter = builder.textColorCenter;
        textSize = builder.textSize;
        // Unlike the library, which hides the second or third column when setPicker gets null for
        // that level, this stub always adds three columns, and onColumnSelected reads
        // options2Items and options3Items with no null check.
        addColumn();
        addColumn();
        addColumn();
    }

    /** Rows of each level; options2Items.get(i) belongs to row i of the first level, and so on. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setItems(0, texts(options1Items));
    }

    @Override
    protected void onColumnSelected(int column, int index) {
        if (column == 0) {
            setItems(1, texts(options2Items.get(index)));
        } else if (column == 1) {
            setItems(2, texts(options3Items.get(selected(0)).get(index)));
        }
    }

    @Override
    protected void onConfirm(View v) {
        listener.onOptionsSelect(selected(0), selected(1), selected(2), v);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return texts;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter = Color.BLACK;
        private int textSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
