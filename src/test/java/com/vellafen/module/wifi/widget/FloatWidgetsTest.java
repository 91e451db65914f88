/*
 * Tests for the wifi module's floating widgets: the countdown text, the gold, lottery and wheel
 * widgets once attached to a window, and MaxRecyclerView's measuring. RxJava's computation
 * scheduler is replaced by a TestScheduler, so the countdown ticks only when the test advances the
 * virtual clock. The Android main-thread scheduler becomes a trampoline, so each tick updates the
 * text before the next assertion. Both plugins and ARouter are reset after each test.
 */
package com.vellafen.module.wifi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.mobile.module.wifi.R;
import app.wifi.store.WifiItemStore;
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class FloatWidgetsTest {
    /**
     * Virtual time for the countdown. JUnit makes a new test instance per test, so each test
     * starts with its own clock at zero.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void countdownTextAtItsBounds() {
        Context context = RuntimeEnvironment.getApplication();
        FloatCountdownView view = new FloatCountdownView(context);
        // 125 seconds shows as minutes and seconds, 02:05.
        view.startCountdown(125);
        assertEquals("02:05", view.getText().toString());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("02:04", view.getText().toString());
        // 124 more seconds reach zero. The view then shows its reward text and drops its timer
        // subscription.
        clock.advanceTimeBy(124, TimeUnit.SECONDS);
        assertEquals("领取奖励", view.getText().toString());
        assertNull(view.timerSubscription);
        view.startCountdown(600000);
        assertEquals("领取奖励", view.getText().toString());

        // The floatDefaultText attribute replaces the text shown at zero, so a zero-second start
        // reads "Go".
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.floatDefaultText, "Go").build();
        FloatCountdownView named = new FloatCountdownView(context, attrs);
        named.startCountdown(0);
        assertEquals("Go", named.getText().toString());
    }

    @Test
    public void floatWidgetsShowOnAttach() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The index attribute, 42, becomes the id of the widget's entity in WifiItemStore.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.index, "42").build();
        FloatGoldView gold = new FloatGoldView(activity, attrs); // as layout inflation makes it
        FloatLotteryView lottery = new FloatLotteryView(activity);
        FloatLotteryWheelView wheel = new FloatLotteryWheelView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.addView(gold);
        content.addView(lottery);
        content.addView(wheel);
        activity.setContentView(content);

        // a new entity's window starts now
        String text = gold.mBinding.countdownView.getText().toString();
        assertTrue(text, text.equals("10:00") || text.equals("09:59"));
        // Attaching stores exactly one entity with id 42.
        assertEquals(1, WifiItemStore.COMPANION.getInstance().getStore().getTagItems().stream().filter(e -> e.getId() == 42).count());
        assertNotNull(lottery.mBinding.lotteryIv.getDrawable());
        // The wheel widget adds a single child once attached.
        assertEquals(1, wheel.getChildCount());

        // Replacing the content detaches all three widgets, and detaching disposes the gold
        // widget's countdown timer.
        activity.setContentView(new View(activity));
        assertNull(gold.mBinding.countdownView.timerSubscription);
    }

    @Test
    public void maxRecyclerViewMeasuresAllItems() {
        Context context = RuntimeEnvironment.getApplication();
        MaxRecyclerView list = new MaxRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        // Thirty 100 px items measure 3000 px tall even though the limit is AT_MOST 500. Every
        // item is laid out as a child, so nothing is left to recycle.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        assertEquals(3000, list.getMeasuredHeight());
        assertEquals(30, list.getChildCount());
    }
}
