package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** Replacement of Android-PickerView's options picker (one wheel), see BasePickerView. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker options1;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, OnOptionsSelectListener listener) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        options1 = addWheel(contentView.findViewById(R.id.optionspicker));
    }

    public void setPicker(List<T> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        options1.setMinValue(0);
        options1.setMaxValue(names.length - 1);
        options1.setDisplayedValues(names);
    }

    /** Hands the picked option to the listener. */
    public void returnData() {
        // There is only one wheel: options 2 and 3 are always 0 here, whereas the library's picker
        // can report three linked wheels.
        listener.onOptionsSelect(options1.getValue(), 0, 0, null);
    }
}
