// Stand-in for the Android-PickerView library (com.bigkoo:pickerview, not on Maven Central): the items of one column.
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
