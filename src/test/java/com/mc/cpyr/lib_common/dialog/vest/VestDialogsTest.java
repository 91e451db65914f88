/*
 * Tests AwardDialog and MoneyTaskDialog. Each dialog is built by ARouter from its path, given
 * arguments and shown with `showForResult`; the result codes it emits collect in `codes`.
 * Analytics events come from the `EventReporter.TAG` log, minus the ad dialog's `ad_show_ecpm`
 * entries. The entry source in SourceHolder decides which event names are logged. It is restored
 * to HOME after each test because it outlives the activity.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.base.ads.core.model.info.AdStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.analytics.EventReporter;
import lib.common.module.core.databinding.LibcommonDialogAwardBinding;
import lib.common.module.core.databinding.LibcommonDialogMoneyTaskBinding;
import lib.common.module.core.money.repository.MoneyRepository;
import lib.common.module.core.util.EntrySource;
import lib.common.module.core.util.SourceHolder;

@RunWith(RobolectricTestRunner.class)
public class VestDialogsTest {
    private FragmentManager fm;
    /**
     * Collects every result code emitted within one test, in emission order, across all dialogs
     * shown.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() {
        fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
    }

    @After
    public void resetRouter() {
        SourceHolder.Companion.setSource(EntrySource.HOME);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventReporter.TAG)) {
            if (!item.msg.startsWith("ad_show_ecpm")) events.add(item.msg); // the ad dialog's own
        }
        return events;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Returns the first view under `root` whose text contains `text`, ignoring case, or null when
     * none does.
     */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T> T show(String path, Bundle args) {
        com.lib.common.ui.dialog.BaseBindingDialog<?> dialog =
                (com.lib.common.ui.dialog.BaseBindingDialog<?>) ARouter.getInstance().build(path).navigation();
        dialog.setArguments(args);
        dialog.showForResult(fm, "vest").subscribe(codes::add);
        fm.executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return (T) dialog;
    }

    private AwardDialog showAward(float money, int style) {
        Bundle args = new Bundle();
        args.putFloat("award_money", money);
        args.putInt("award_style", style);
        return show("/libcommon/cornucopia/fm/award", args);
    }

    @Test
    public void awardDoublesByVideoThenContinues() {
        float before = MoneyRepository.Companion.getInstance().getMoney();
        // Money 0.5 with style 1: the title shows the raw float "0.5". The subtitle shows the
        // doubled value with two decimals, "1.00".
        AwardDialog dialog = showAward(0.5f, 1);
        LibcommonDialogAwardBinding binding = dialog.getBinding();
        assertEquals("恭喜获得奖励0.5", text(binding.awardTitle));
        assertEquals("1.00元", text(binding.awardSubTitle));
        assertEquals(String.format("%.2f", before), text(binding.awardMyselfMoney));
        assertTrue(find(binding.awardAd, "Ad: load_msg").isShown());
        assertEquals(Arrays.asList("onAwardDialogShow"), events());
        // The seven children come from the layout; showing the dialog adds the finger guide as an
        // eighth.
        assertEquals(7 + 1, binding.awardDialogRoot.getChildCount()); // the finger guide added

        // The first click plays the doubling video inside the dialog's child FragmentManager.
        // Running it and idling lets the reward arrive. The button then turns into "continue",
        // loses its left drawable and hides the title.
        binding.awardBtnIv.performClick();
        dialog.getChildFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertEquals("继续赚更多现金", text(binding.awardBtnTv));
        assertNull(binding.awardBtnTv.getCompoundDrawables()[0]);
        assertEquals(View.GONE, binding.awardTitle.getVisibility());
        assertEquals("恭喜获得奖励1.00元", text(binding.awardSubTitle));
        // The doubled amount is credited. For example, a balance of 2.00 becomes 3.00 after the
        // 0.5 award is doubled to 1.00.
        assertEquals(before + 1f, MoneyRepository.Companion.getInstance().getMoney(), 0.001f);
        assertEquals(String.format("%.2f", before + 1f), text(binding.awardMyselfMoney));

        binding.awardBtnIv.performClick(); // now "continue"
        fm.executePendingTransactions();
        assertEquals(Arrays.asList("onAwardDialogShow", "onAwardDoubleClick", "awardContinueEvent"), events());
        // "Continue" closes the dialog with code -3 and removes it from the manager.
        assertEquals(Arrays.asList(-3), codes);
        assertNull(fm.findFragmentByTag("vest"));
    }

    @Test
    public void awardShowAndCloseReportByStyleAndSource() {
        // Style 1 under HOME logs the plain show and close events. Style 2 opens already in the
        // doubled state. Under TASK the show and close events use the SecondSource names. Both
        // closes emit -3.
        showAward(1f, 1).getBinding().awardClose.performClick();
        fm.executePendingTransactions();
        SourceHolder.Companion.setSource(EntrySource.TASK);
        AwardDialog doubled = showAward(1f, 2);
        assertEquals("继续赚更多现金", text(doubled.getBinding().awardBtnTv));
        assertEquals(View.GONE, doubled.getBinding().awardTitle.getVisibility());
        assertEquals("恭喜获得奖励1.00元", text(doubled.getBinding().awardSubTitle));
        doubled.getBinding().awardClose.performClick();
        fm.executePendingTransactions();
        assertEquals(Arrays.asList("onAwardDialogShow", "onAwardDialogClose", "onAwardShowSecondSource",
                "onAwardCloseSecondSource"), events());
        assertEquals(Arrays.asList(-3, -3), codes);
    }

    @Test
    public void handlersReportEachSource() {
        // Each of the three handlers runs for every EntrySource, source by source in declaration
        // order. The expected list is the combined output, ten events in all, so some source and
        // handler pairs log nothing.
        for (EntrySource source : EntrySource.values()) {
            AwardDialogSourceHandler.instance.invoke(source);
            AwardDialogFallbackHandler.instance.invoke(source);
            MoneyTaskSourceHandler.instance.invoke(source);
        }
        assertEquals(Arrays.asList("awardShowEvent", "awardContinueEvent",
                "onAwardShowSecondSource", "onAwardContinueSecondSource", "onTaskSourceVideo",
                "onAwardShowThirdSource", "onAwardContinueThirdSource", "onMakeMoneySourceVideo",
                "onAwardShowFourthSource", "onAwardContinueFourthSource"), events());
    }

    /**
     * The current money is 30 and the target is 100.
     */
    private MoneyTaskDialog showMoneyTask() {
        Bundle args = new Bundle();
        args.putFloat("key_cur_money", 30f);
        args.putFloat("key_fill_money", 100f);
        return show("/libcommon/cornucopia/fm/video/dialog", args);
    }

    @Test
    public void moneyTaskShowsAmountsAndClosesAfterTheVideo() {
        SourceHolder.Companion.setSource(EntrySource.TASK);
        MoneyTaskDialog dialog = showMoneyTask();
        LibcommonDialogMoneyTaskBinding binding = dialog.getBinding();
        // The tip shows the target as a whole number. The progress bar scales by 100: a target of
        // 100 gives a max of 10000, and current money of 30 gives progress of 3000.
        assertEquals("100", text(binding.dialogMoneyTaskTipTv));
        assertEquals(10000, binding.dialogMoneyTaskProgress.getMax());
        assertEquals(3000, binding.dialogMoneyTaskProgress.getProgress());

        // The button starts the "double_mfzs" video in the child FragmentManager. Clicking the
        // ad's Close ends it, which closes the dialog with code -2 and, under TASK, logs
        // `onTaskSourceVideo`.
        binding.dialogMoneyTaskBtn.performClick();
        dialog.getChildFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        View ad = dialog.getChildFragmentManager().findFragmentByTag("AdDF#double_mfzs").requireView();
        find(ad, "Close").performClick();
        fm.executePendingTransactions();
        assertEquals(Arrays.asList("onMoneyTaskShow", "onMoneyTaskButtonClick", "onMoneyTaskVideoShow",
                "onTaskSourceVideo"), events());
        assertEquals(Arrays.asList(-2), codes);
        assertNull(fm.findFragmentByTag("vest"));
    }

    @Test
    public void moneyTaskAdErrorShowsTipAndBackCloses() {
        MoneyTaskDialog dialog = showMoneyTask();
        // An ERROR status shows its tip in a popup window and leaves the dialog open.
        dialog.handleAdStatus(AdStatus.ERROR);
        TextView tip = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("获取奖励失败", text(tip));
        assertTrue(dialog.isAdded());

        // The back control closes the dialog and logs only `onMoneyTaskClose` after the show
        // event.
        dialog.getBinding().dialogMoneyTaskBack.performClick();
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("vest"));
        assertEquals(Arrays.asList("onMoneyTaskShow", "onMoneyTaskClose"), events());
    }
}
