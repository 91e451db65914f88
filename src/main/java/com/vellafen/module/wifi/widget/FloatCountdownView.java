/*
 * Text view that counts a number of seconds down as mm:ss and then shows a default label.
 * startCountdown shows the first value in red and subscribes to a one-second RxJava interval
 * observed on the main thread. Each tick passes the remaining seconds to setCountdownText, which
 * disposes the subscription and turns the text white once the count reaches zero.
 */
package com.vellafen.module.wifi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.mobile.module.wifi.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class FloatCountdownView extends AppCompatTextView {
    public Disposable timerSubscription;
    public String defaultText;

    public FloatCountdownView(Context context) {
        this(context, null, 0);
    }

    public FloatCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatCountdownView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.defaultText = "领取奖励";
        // The floatDefaultText attribute overrides the built-in label; when it is absent,
        // getString returns null and the built-in label is kept.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FloatCountdownView);
        String string = typedArray.getString(R.styleable.FloatCountdownView_floatDefaultText);
        if (string == null) {
            string = this.defaultText;
        }
        this.defaultText = string;
        typedArray.recycle();
    }

    private final void setCountdownText(long seconds) {
        String text;
        // A count of zero or less ends the countdown: the timer is disposed, and the default label
        // is shown in white.
        if (seconds <= 0) {
            cancelCountdown();
            setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            text = this.defaultText;
        } else {
            // Minutes and seconds are zero-padded to two digits, so 125 seconds shows as 02:05 and
            // 3600 seconds as 60:00.
            long secondsPerMinute = 60;
            text = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds / secondsPerMinute), Long.valueOf(seconds % secondsPerMinute)}, 2));
        }
        setText(text);
    }

    public final void cancelCountdown() {
        Disposable disposable = this.timerSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        // Clearing the field makes a repeated call a no-op.
        this.timerSubscription = null;
    }

    public final void setIndex(int index, int mode) {
        // Nothing to configure for this view.
    }

    public final void startCountdown(final long seconds) {
        // Out-of-range values show the default text.
        if (seconds >= 600000) {
            setCountdownText(0L);
            return;
        }
        setCountdownText(seconds);
        // A count of zero or less has already shown the default label above, so no timer is
        // started.
        if (seconds <= 0) {
            return;
        }
        setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        // Ticks once per second and shows the remaining time.
        this.timerSubscription = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            // With seconds = 3, ticks 0, 1 and 2 show 2, 1 and 0; the last one restores the
            // default label and disposes the timer.
            @Override
            public final void accept(Long elapsed) {
                // The first tick (0) comes after one second.
                setCountdownText(seconds - elapsed - 1);
            }
        });
    }

    public final void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }
}
