package com.bigkoo.pickerview.listener;

import android.view.View;

/** Replacement of Android-PickerView's listener: the options picked. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
