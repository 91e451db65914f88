/*
 * Robolectric tests check two things. First, that GoldAwardManager reports each award to its
 * listener and then shows a dialog that can be closed. Second, that WeightedRandom picks items in
 * proportion to their weights. The listener writes every callback as a string into `heard`, so
 * assertions can check both what was called and in which order. `closeDialog` reads a shown
 * dialog's message and clicks its close button, which fires the listener's `onAwardSelected`.
 */
package app.ui.award;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vellafen.wifispeed.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.dialog.AwardType;
import kotlin.ranges.IntRange;
import util.random.WeightedRandom;

@RunWith(RobolectricTestRunner.class)
public class GoldAwardManagerTest {
    /**
     * Callback log in call order. JUnit 4 makes a new test instance for each test method, so each
     * test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    private final GoldAwardManager.AwardListener listener = new GoldAwardManager.AwardListener() {
        @Override
        public void onAward(float reward, int count, AwardType type) {
            // Space-separated as "award <reward> <count> <type>", so `split(" ")[1]` returns the
            // reward in `Float.toString` form.
            heard.add("award " + reward + " " + count + " " + type);
        }

        @Override
        public void onAwardSelected(float amount) {
            heard.add("selected " + amount);
        }
    };

    /**
     * ARouter's `destroy` only takes effect in debug mode, so debug is switched on first. Clearing
     * the router keeps one test's routing state out of the next.
     */
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Precondition: a dialog with this tag has been shown, or the cast or `requireView` fails.
     * Pending transactions run before the lookup because `DialogFragment.show` commits
     * asynchronously. They run again after the click so the dismissal has finished when the
     * assertion checks that the tag is gone.
     */
    private static String closeDialog(FragmentManager fm, String tag) {
        fm.executePendingTransactions();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        String text = ((TextView) dialog.requireView().findViewById(R.id.award_message_tv)).getText().toString();
        dialog.requireView().findViewById(R.id.award_close_btn).performClick();
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag(tag));
        return text;
    }

    @Test
    public void grantAwardTellsTheAwardThenShowsItsDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        GoldAwardManager manager = new GoldAwardManager.Builder().withListener(listener).build();

        manager.grantAward(activity, true, 3);
        // The reward is random, so it is read back from the first record and the assertions are
        // built from it.
        float reward = Float.parseFloat(heard.get(0).split(" ")[1]);
        assertEquals("award " + reward + " 3 GOLD", heard.get(0));
        // The reward must fall in one of two bands: 20 to 70, or 150 to 200.
        assertTrue(reward >= 20 && reward <= 70 || reward >= 150 && reward <= 200);
        // The message shows the reward cut to an int after a plus sign. For example, a reward of
        // 57.0 shows as "+57" followed by the gold suffix.
        assertEquals("+" + (int) reward + "金币", closeDialog(fm, "GameGoldAwardDialog"));
        // Closing the dialog triggers `onAwardSelected` with the same amount, which is recorded as
        // the second entry.
        assertEquals("selected " + reward, heard.get(1));

        manager.grantAward(activity, true, 0); // no count: no reward
        closeDialog(fm, "GameGoldAwardDialog");
        manager.grantAward(activity, false, 3); // gift bag branch, as written
        closeDialog(fm, "WrongTipsDialog");
        // Index trace: 2 is the zero-count gold award, 3 is its selection on close, 4 is the
        // gift-bag award, and 5 is its selection with amount 0.0.
        assertEquals("award 0.0 0 GOLD", heard.get(2));
        assertEquals("award 0.0 3 GIFTBAG", heard.get(4));
        assertEquals("selected 0.0", heard.get(5));

        heard.clear();
        // `grantGoldAward` produces no `onAward` record. Only the selection made on closing its
        // dialog is logged, so the list holds exactly one entry.
        manager.grantGoldAward(activity);
        closeDialog(fm, "GameGoldAwardDialog");
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("selected "));
    }

    @Test
    public void weightedPickFollowsTheWeights() {
        WeightedRandom<IntRange> weights = new WeightedRandom<>();
        WeightedRandom.Item<IntRange> never = new WeightedRandom.Item<>(new IntRange(0, 1));
        WeightedRandom.Item<IntRange> often = new WeightedRandom.Item<>(new IntRange(2, 3));
        weights.add(never, 0);
        weights.add(often, 3);
        weights.add(new WeightedRandom.Item<>(new IntRange(4, 5)), 1);
        int picked = 0;
        for (int i = 0; i < 4000; i++) {
            WeightedRandom.Item<IntRange> item = weights.pick();
            assertTrue(item != never);
            if (item == often) picked++;
        }
        // The message argument shows the actual count when the range check fails.
        assertTrue(String.valueOf(picked), picked > 2800 && picked < 3200);
    }
}
