/*
 * Drives LotteryFragment inside LotteryActivity through its dial. RxJava's computation scheduler
 * is replaced by `clock`, so the pointer's one-second limit only passes when the test advances it.
 * Animations are run by idling the main looper for their durations. `spin` injects a result with a
 * chosen weight instead of a random draw, and `closeAwards` works through any chain of award
 * dialogs. `events` and `nextStarted` are shared helpers from MainScreenTest.
 */
package com.mc.cpyr.module_lottery.mvvm;

import static com.vellafen.wifispeed.MainScreenTest.events;
import static com.vellafen.wifispeed.MainScreenTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lib.common.ui.dialog.BaseBindingDialog;
import com.mc.cpyr.module_lottery.mvvm.view.activity.LotteryActivity;
import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import common.game.module.lottery.mvvm.viewmodel.LotteryViewModel;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import kotlin.ranges.IntRange;
import lib.common.module.core.money.repository.MoneyRepository;
import util.random.WeightedRandom;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    /** The pointer's one-second limit runs on this clock. */
    private final TestScheduler clock = new TestScheduler();
    private LotteryActivity activity;
    private LotteryFragment page;
    private FragmentManager fm;

    @Before
    public void useClock() {
        // Must run before the page subscribes, so every timer on `Schedulers.computation()` uses
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void resetRouter() {
        // Restores the real schedulers so later tests do not share this test's clock.
        RxJavaPlugins.reset();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Idles 100 ms so work posted during set-up has run before the fragment is looked up by its
     * tag.
     */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(LotteryActivity.class, intent).setup().get();
        idle(100);
        fm = activity.getSupportFragmentManager();
        page = (LotteryFragment) fm.findFragmentByTag("LotteryFragment");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Advances the clock by one second before tapping so the limit left by any earlier tap has
     * expired.
     */
    private void tapPointer() {
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        view(R.id.lottery_pointer_iv).performClick();
    }

    /** Lets a spin with this result turn the dial to its end. */
    private void spin(int weight) {
        WeightedRandom<IntRange> random = new WeightedRandom<>();
        WeightedRandom.Item<IntRange> result = new WeightedRandom.Item<>(new IntRange(0, 0));
        random.add(result, weight);
        page.getViewModel().getLotteryResult().setValue(result);
        idle(2100);
    }

    /** Taps the button of each award dialog until none is shown; gives their tags and messages. */
    private List<String> closeAwards() {
        List<String> shown = new ArrayList<>();
        for (boolean found = true; found; ) {
            found = false;
            fm.executePendingTransactions();
            for (Fragment dialog : fm.getFragments()) {
                if (dialog instanceof BaseBindingDialog) {
                    View root = dialog.requireView();
                    shown.add(dialog.getTag() + " " + ((TextView) root.findViewById(R.id.award_message_tv)).getText());
                    root.findViewById(R.id.award_close_btn).performClick();
                    fm.executePendingTransactions();
                    found = true;
                    break;
                }
            }
        }
        return shown;
    }

    @Test
    public void deepLinkOpensTheDialPage() throws Exception {
        nextStarted(); // the app's own start opens the main page
        // The deep link makes MainActivity start LotteryActivity, which is then opened from the
        // started intent.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("wifispeed://lottery"))).setup();
        Intent started = nextStarted();
        assertEquals(LotteryActivity.class.getName(), started.getComponent().getClassName());
        open(started);

        assertEquals(activity.getColor(R.color.color_lottery_main), activity.getWindow().getStatusBarColor());
        assertTrue(events().contains("onPageShow {page=LOTTERY}"));
        assertEquals("自动抽奖剩余10次", text(R.id.lottery_auto_num_tv));
        assertEquals(6, ((RecyclerView) view(R.id.lottery_list_view)).getAdapter().getItemCount());
        assertTrue(((ViewGroup) view(R.id.lottery_ad)).getChildCount() > 0); // the feed ad
        idle(1000);
        assertEquals("0.00元", text(R.id.cornucopia_money_tv)); // the balance counts up from 0
    }

    @Test
    public void aTapSpinsTheDialAndItsAwardLandsInTheToolbar() {
        open(null);
        tapPointer();
        assertEquals(View.GONE, view(R.id.lottery_pointer_anim).getVisibility());
        // The result is random, so its weight is read right after the tap. 60 leads to gold, 25 to
        // a gift bag, and anything else to a red packet followed by a success dialog.
        int weight = page.lotteryResult.getWeight();
        idle(2100);
        List<String> shown = closeAwards();
        float balance = MoneyRepository.Companion.getInstance().getMoney();
        if (weight == 60) {
            assertTrue(shown.get(0).startsWith("GameGoldAwardDialog +"));
        } else if (weight == 25) {
            assertEquals("GameGiftBagAwardDialog 礼包 +" + String.format("%.2f", balance) + "元", shown.get(0));
        } else {
            assertEquals("GameRedPacketAwardDialog 红包 5", shown.get(0));
            assertEquals("GameRedPacketAwardSucDialog +" + String.format("%.2f", balance) + "元", shown.get(1));
        }
        // Once the dialogs close, a coin animates toward the toolbar. It then hides, the toolbar
        // shows the balance with two decimals, and a tone has been played.
        assertEquals(View.VISIBLE, view(R.id.lottery_anim_iv).getVisibility());
        idle(1700); // the coin flies four times
        assertEquals(View.INVISIBLE, view(R.id.lottery_anim_iv).getVisibility());
        assertEquals(String.format("%.2f", balance) + "元", text(R.id.cornucopia_money_tv));
        assertFalse(ShadowToneGenerator.getPlayedTones().isEmpty());

        // without network the tap only tells so
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Cleared so the final assertion can show that the offline tap drew no new result.
        page.lotteryResult = null;
        tapPointer();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertNull(page.lotteryResult);
    }

    @Test
    public void eachResultTurnsTheDialToItsSectorAndShowsItsDialog() {
        open(null);
        // Each row holds the result weight, the dial rotation and `currentAngle`. The rotation is
        // four full turns plus the sector angle, and `currentAngle` keeps only the sector. For
        // example, 1755 − 1440 = 315 and 1620 − 1440 = 180. Weight 99 lands on the same sector as
        // 60 but shows no dialog.
        int[][] table = {{15, 1755, 315}, {25, 1620, 180}, {60, 1710, 270}, {99, 1710, 270}};
        String[] dialogs = {"GameRedPacketAwardDialog", "GameGiftBagAwardDialog", "GameGoldAwardDialog", null};
        for (int i = 0; i < table.length; i++) {
            spin(table[i][0]);
            assertEquals(table[i][1], view(R.id.lottery_dial_iv).getRotation(), 0.01f);
            assertEquals(table[i][2], page.currentAngle, 0.01f);
            fm.executePendingTransactions();
            // True both ways for a named dialog; for the null entry both sides are false, so
            // nothing is checked there.
            assertEquals(dialogs[i] != null, dialogs[i] != null && fm.findFragmentByTag(dialogs[i]) != null);
            List<String> shown = closeAwards();
            if (table[i][0] == 60) { // gold shows the amount won, 0.10 to 0.99
                // The pattern requires "+0." followed by one or two digits.
                assertTrue(shown.get(0), shown.get(0).matches("GameGoldAwardDialog \\+0\\.\\d\\d?金币"));
            }
        }
    }

    @Test
    public void everyFifthSpinShowsTheRewardVideoFirst() {
        open(null);
        // The first four spins each show one award dialog. The fifth shows no award at first and
        // opens the "extra_mfzs" reward video in the child FragmentManager.
        for (int i = 0; i < 4; i++) {
            spin(60);
            assertEquals(1, closeAwards().size());
        }
        spin(60);
        assertTrue(closeAwards().isEmpty());
        FragmentManager ads = page.getChildFragmentManager();
        ads.executePendingTransactions();
        idle(100);
        ViewGroup ad = (ViewGroup) ((DialogFragment) ads.findFragmentByTag("AdDF#extra_mfzs")).requireView().findViewById(R.id.ad_layout);
        ((ViewGroup) ad.getChildAt(0)).getChildAt(1).performClick(); // the ad's close control
        idle(100);
        assertTrue(events().contains("onRewardAdShown"));
        // Closing the finished ad through its close control logs `onRewardAdShown` and then shows
        // the award.
        assertEquals(1, closeAwards().size());

        // an ad closed before its end gives no award
        page.rotationCount = 4;
        // Setting `rotationCount` back to 4 makes this spin the fifth again, so the video opens
        // once more.
        spin(60);
        ads.executePendingTransactions();
        ((DialogFragment) ads.findFragmentByTag("AdDF#extra_mfzs")).dismiss();
        idle(100);
        // Dismissing the ad before it ends shows the failure toast and no award dialog.
        assertEquals("获取奖励失败", ShadowToast.getTextOfLatestToast());
        assertTrue(closeAwards().isEmpty());
    }

    @Test
    public void aRecreatedPagePlaysTheCoinSoundOncePerBalanceChange() {
        open(null);
        int before = ShadowToneGenerator.getPlayedTones().size();
        MoneyRepository.Companion.getInstance().addMoney(1f);
        // A single balance change can ring more than once because pages left from earlier tests
        // still listen. That count becomes the baseline.
        int once = ShadowToneGenerator.getPlayedTones().size() - before; // pages of earlier tests hear it too
        fm.beginTransaction().detach(page).commitNow();
        // Detach and attach recreate the view. The recreated page must not add a second listener,
        // so the tone count per change stays at the baseline.
        fm.beginTransaction().attach(page).commitNow();
        idle(100);
        before = ShadowToneGenerator.getPlayedTones().size();
        MoneyRepository.Companion.getInstance().addMoney(1f);
        assertEquals(once, ShadowToneGenerator.getPlayedTones().size() - before);
    }

    @Test
    public void inAutoModeTheNextSpinStartsByItselfUntilTheAutoSpinsRunOut() {
        open(null);
        view(R.id.lottery_auto_switch).performClick();
        // The remaining auto spins are set to 2 directly on the LiveData's current value.
        page.getViewModel().getLotteryInfo().getValue().setAutoNum(2);
        tapPointer();
        idle(2100);
        closeAwards();
        // Expiring the one-second limit before the coin lands lets the landing start the next spin
        // itself.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle(1700); // the landing coin taps the pointer
        // Two spins use up the two auto spins and switch auto mode off.
        assertEquals("自动抽奖剩余0次", text(R.id.lottery_auto_num_tv));
        assertFalse(page.isAutoLottery());
        idle(2100);
        closeAwards();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle(1700);
        // `rotationCount` counts spins, so no third one started after the auto spins ran out.
        assertEquals(2, page.rotationCount); // auto spins used up: no third spin
    }

    @Test
    public void aSmallRedPacketIsReportedHiddenShownAndSaved() {
        open(null);
        RecyclerView list = view(R.id.lottery_list_view);
        // Positions 0 and 3 are clicked. Each button hides and opens a red packet dialog whose
        // number is the position plus one.
        for (int position : new int[]{0, 3}) {
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lottery_small_red_packet_btn).performClick();
            idle(100);
            assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.lottery_small_red_packet_btn).getVisibility());
            assertEquals("GameRedPacketAwardDialog 红包 " + (position + 1), closeAwards().get(0));
        }
        assertTrue(events().contains("clickRedPacketFirst"));
        // Only the first click is reported, so exactly one `clickRedPacket` event exists.
        assertEquals(1, events().stream().filter(e -> e.startsWith("clickRedPacket")).count());
        // A fresh view model reloads saved state: both clicked packets stay hidden, and the
        // untouched one at position 1 is still shown.
        LotteryViewModel saved = new LotteryViewModel();
        saved.loadData();
        assertFalse(saved.getAwards().getValue().get(0).isShow());
        assertFalse(saved.getAwards().getValue().get(3).isShow());
        assertTrue(saved.getAwards().getValue().get(1).isShow());
    }

    @Test
    public void toolbarGoesToTheMainPageAndWithdrawNeedsItsPage() throws Exception {
        open(null);
        view(R.id.cornucopia_withdraw_btn).performClick(); // the page is outside this code
        assertTrue(closeAwards().isEmpty());
        // Clears already started intents so the next call returns the one started by the go
        // button.
        nextStarted();
        view(R.id.cornucopia_go_btn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The go button starts MainActivity, finishes this activity and logs `clickGoCornucopia`.
        assertTrue(activity.isFinishing());
        assertTrue(events().contains("clickGoCornucopia"));
    }
}
