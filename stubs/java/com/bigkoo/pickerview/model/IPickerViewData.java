// Stand-in for the Android-PickerView library (com.bigkoo:pickerview, not on Maven Central): an item that names itself in a column.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
