package com.bigkoo.pickerview.view;

import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Replacement of Android-PickerView's date picker, see BasePickerView: year, month and day wheels,
 * Gregorian or lunar (ICU's Chinese calendar); the date handed on is always Gregorian.
 */
public class TimePickerView extends BasePickerView {
    /** ICU's extended year of the Chinese year that starts in Gregorian year 0. */
    private static final int CHINESE_YEAR_OFFSET = 2637;

    private final OnTimeSelectListener listener;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private boolean lunar;
    private int leapMonth;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, OnTimeSelectListener listener,
                          Calendar date, Calendar startDate, Calendar endDate, int textSize) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        ViewGroup wheels = contentView.findViewById(R.id.timepicker);
        year = addWheel(wheels);
        month = addWheel(wheels);
        day = addWheel(wheels);
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
        // Platform NumberPicker wheels take the place of the library's own drawn wheels, so the
        // size is converted from sp to pixels here.
        for (NumberPicker wheel : new NumberPicker[]{year, month, day}) {
            wheel.setTextSize(textPx);
        }
        year.setMinValue(startDate.get(Calendar.YEAR));
        year.setMaxValue(endDate.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        NumberPicker.OnValueChangeListener monthChanged = (wheel, oldValue, newValue) -> {
            leapMonth = 0;
            fitDays();
        };
        year.setOnValueChangedListener(monthChanged);
        month.setOnValueChangedListener(monthChanged);
        setDate(date);
    }

    public void setDate(Calendar date) {
        if (lunar) {
            ChineseCalendar chinese = new ChineseCalendar(date.getTime());
            year.setValue(chinese.get(ChineseCalendar.EXTENDED_YEAR) - CHINESE_YEAR_OFFSET);
            month.setValue(chinese.get(ChineseCalendar.MONTH) + 1);
            leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH);
            fitDays();
            day.setValue(chinese.get(ChineseCalendar.DAY_OF_MONTH));
        } else {
            year.setValue(date.get(Calendar.YEAR));
            month.setValue(date.get(Calendar.MONTH) + 1);
            fitDays();
            day.setValue(date.get(Calendar.DAY_OF_MONTH));
        }
    }

    /** Switches the wheels to the lunar (true) or Gregorian calendar, keeping the date. */
    public void setLunarCalendar(boolean lunar) {
        Calendar date = selected();
        this.lunar = lunar;
        setDate(date);
    }

    /** Hands the picked date to the listener. */
    public void returnData() {
        listener.onTimeSelect(selected().getTime(), null);
    }

    private Calendar selected() {
        Calendar date = Calendar.getInstance();
        date.clear();
        if (lunar) {
            ChineseCalendar chinese = lunarMonth();
            chinese.set(ChineseCalendar.DAY_OF_MONTH, day.getValue());
            date.setTime(chinese.getTime());
        } else {
            date.set(year.getValue(), month.getValue() - 1, day.getValue());
        }
        return date;
    }

    private ChineseCalendar lunarMonth() {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.clear();
        chinese.set(ChineseCalendar.EXTENDED_YEAR, year.getValue() + CHINESE_YEAR_OFFSET);
        chinese.set(ChineseCalendar.MONTH, month.getValue() - 1);
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, leapMonth);
        chinese.set(ChineseCalendar.DAY_OF_MONTH, 1);
        return chinese;
    }

    private void fitDays() {
        if (lunar) {
            day.setMaxValue(lunarMonth().getActualMaximum(ChineseCalendar.DAY_OF_MONTH));
        } else {
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }
}
