/*
 * Exercises the lock screen end to end: a sticky battery broadcast sets the charging state, then
 * the activity is built and the fragment in its content container inspected. While plugged in the
 * charge page is shown, with the level, a progress animation and a news feed child; unplugged, the
 * feed page is shown instead. The tests click through popups and dialogs and compare the toast,
 * the started intent, whether the activity finishes, and the ordered events returned by events()
 * from the main screen test. The router singleton is torn down after each test.
 */
package app.lock.main.screen;

import static com.vellafen.wifispeed.MainScreenTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.lib.app.ui.page.ViActivity;
import com.vellafen.wifispeed.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.lock.main.screen.ui.LockSettings;
import app.lock.main.screen.battery.BatteryChargeFragment;
import app.lock.main.screen.battery.LockFeedFragment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Sent sticky, so level 60 of scale 100 and the plug state stay readable by code that
     * registers for battery changes later; a plugged value of 0 means no power source.
     */
    private void battery(int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 60)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    /**
     * Idles the main looper so queued fragment transactions commit before the content fragment is
     * read.
     */
    private static Fragment page(ViActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String feedText(Fragment page) {
        // The feed child is found by its "newsFeed" tag, and its root view is a TextView whose
        // text is returned.
        return ((TextView) page.getChildFragmentManager().findFragmentByTag("newsFeed").requireView()).getText().toString();
    }

    @Test
    public void screenOffOpensTheLockScreenWithTheChargePageWhileCharging() {
        battery(BatteryManager.BATTERY_PLUGGED_AC);
        // Screen-off while on AC power must start the lock screen; the started intent is then used
        // to build it, so the test checks exactly what the receiver launched.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class, started).setup();
        assertTrue(page(lock.get()) instanceof BatteryChargeFragment);
        // Destroying the controller ends the activity so it does not outlive the test.
        lock.destroy();
    }

    @Test
    public void chargePageShowsTheLevelAndItsPopupTurnsSmartChargeOff() {
        battery(BatteryManager.BATTERY_PLUGGED_USB);
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        Fragment page = page(lock);
        View view = page.requireView();
        assertEquals("60%", ((TextView) view.findViewById(R.id.battery_level)).getText().toString());
        // With the level at 60 the progress animation is expected at frame 34.
        assertEquals(34, ((LottieAnimationView) view.findViewById(R.id.battery_progress)).getFrame());
        assertEquals("News feed: default", feedText(page));

        // Settings opens a popup whose close-news item raises a confirmation dialog; its positive
        // button turns smart charge off, shows a toast and finishes the lock screen, with six
        // events reported in this order.
        view.findViewById(R.id.setting).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pw_item_close_news).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(LockSettings.INSTANCE.isSmartChargeEnabled());
        assertEquals("智能充电已关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isFinishing());
        assertEquals(Arrays.asList("Texts.j1", "Texts.F3", "Texts.k1", "Texts.n1", "Texts.l1", "Texts.m1"), events());
    }

    @Test
    public void offChargeTheFeedPageShowsAndItsOpenButtonOpensTheNews() {
        // A plugged value of 0 makes the lock screen choose the feed page.
        battery(0);
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        Fragment page = page(lock);
        assertTrue(page instanceof LockFeedFragment);
        assertEquals("News feed: default", feedText(page));
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.lock_bottom_lyt).getVisibility());

        // The open button starts an activity whose data is the "news" URI, finishes the lock
        // screen, and reports the page-show event then the click event.
        page.requireView().findViewById(R.id.open_btn).performClick();
        assertEquals(Uri.parse("news"), shadowOf(app).getNextStartedActivity().getData());
        assertTrue(lock.isFinishing());
        assertEquals(Arrays.asList("pop_page_show", "pop_button_click"), events());
    }

    @Test
    public void feedPageWithoutTheSwitchHidesItsBarAndCloseFinishes() {
        // The feed page is added by hand to a plain host activity so its switch argument can be
        // set to false.
        ViActivity host = Robolectric.buildActivity(ViActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LockFeedFragment.Factory.newInstance(false)).commit();
        View view = page(host).requireView();
        // With the switch off the bottom bar is gone, and the close button still finishes the
        // host.
        assertEquals(View.GONE, view.findViewById(R.id.lock_bottom_lyt).getVisibility());
        view.findViewById(R.id.close_btn).performClick();
        assertTrue(host.isFinishing());
    }
}
