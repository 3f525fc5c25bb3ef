/*
 * Single-column picker built through its Builder. The constructor copies each adapter item into a
 * string list, adds one column to BasePickerView and fills it. On confirm, the index selected in
 * column 0 goes to the listener given to the Builder.
 */
package com.pelrerio.base_library.utils.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列选择器: 列出 adapter 的文字, 点 "确定" 把选中的下标交给 OnItemSelectedListener
 */
public class DataPickerView extends BasePickerView {
    private final OnItemSelectedListener listener;

    private DataPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        List<String> items = new ArrayList<>();
        // The adapter must be set on the Builder before build; otherwise this loop dereferences
        // null.
        for (int i = 0; i < builder.adapter.getItemsCount(); i++) {
            items.add(builder.adapter.getItem(i));
        }
        addColumn();
        // Column 0 is the column just added; onConfirm reads it back with selected(0).
        setItems(0, items);
    }

    @Override
    protected void onConfirm(View v) {
        listener.onItemSelected(selected(0));
    }

    public static class Builder {
        private final Context context;
        private final OnItemSelectedListener listener;
        private WheelAdapter<String> adapter;

        public Builder(Context context, OnItemSelectedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Returns the builder, so it can be chained before build.
         */
        public Builder setWheelAdapter(WheelAdapter<String> adapter) {
            this.adapter = adapter;
            return this;
        }

        public DataPickerView build() {
            return new DataPickerView(this);
        }
    }
}
