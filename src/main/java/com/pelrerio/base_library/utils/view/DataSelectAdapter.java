/*
 * Serves a list of strings to a wheel picker by count and index.
 */
package com.pelrerio.base_library.utils.view;

import com.bigkoo.pickerview.adapter.WheelAdapter;

import java.util.List;

/**
 * 单列选择器的数据: 一组文字
 */
public class DataSelectAdapter implements WheelAdapter<String> {
    private final List<String> items;

    public DataSelectAdapter(List<String> items) {
        // The list is stored, not copied, so later changes to the caller's list change what this
        // adapter returns.
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return items.get(index);
    }
}
