// Stand-in for the Android-PickerView library (com.bigkoo:pickerview, not on Maven Central): its item listener.
package com.bigkoo.pickerview.listener;

/** Told the index of the item chosen in a one-column picker. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
