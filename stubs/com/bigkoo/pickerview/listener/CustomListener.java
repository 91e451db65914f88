package com.bigkoo.pickerview.listener;

import android.view.View;

/** Replacement of Android-PickerView's listener: hands over the picker's own layout. */
public interface CustomListener {
    void customLayout(View v);
}
