/*
 * Robolectric tests of the main screen and its routes: tab reporting and memory, deep links, local
 * broadcasts, the routes registered at app start, and the phrase host page. Results are read in
 * two ways. Analytics events are written to the log by the EventReporter stub and collected by
 * events(). Activity starts are found by nextStarted(), which polls because ARouter navigates
 * partly off the main thread. Several tests first drain the MainActivity start that the app's own
 * launch produces, so later checks see only their own starts.
 */
package com.vellafen.wifispeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.module_phrase.ui.PhraseActivity;
import com.mc.cpyr.module_phrase.ui.PhraseFragment;
import com.tz.gg.kits.kl.KHReceiver;
import com.vellafen.wifispeed.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventReporter;
import lib.platform.core.route.deeplink.DeepLinkRegistry;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @After
    public void resetRouter() {
        // ARouter's destroy only takes effect in debug mode, so debug is switched on first; this
        // lets the next test's application set the router up again.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Messages logged under the stub reporter's tag, in log order. An event with parameters reads
     * as its name, a space and the map, as in "tab_report {init=false, tab=201}".
     */
    public static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventReporter.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    /** Runs the main looper and ARouter's background work until an activity is started, or 2 s. */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // 40 rounds of idling plus a 50 ms sleep give the 2 s bound. getNextStartedActivity
        // removes the intent it returns, so each call reports a later start; null means none came
        // in time.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static MainActivity launchMain(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (uri != null) {
            intent.setData(Uri.parse(uri));
        }
        // setup() takes the activity through create to resume and visible; the idle then runs work
        // it posted meanwhile.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static String startedClass(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void tabSelectionIsReportedRememberedAndStyled() throws Exception {
        MainActivity main = launchMain(null);
        assertTrue(events().contains("tab_report {init=false, tab=201}"));
        assertEquals(0, main.getTabLayout().getSelectedTabPosition()); // a fresh install opens on the first tab
        // The decor must lay out under the status bar and ask for dark status-bar icons.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, main.getWindow().getDecorView().getSystemUiVisibility());
        // Clicking the second tab's own view selects index 1, which is reported and also stored
        // for the restart below.
        main.getTabLayout().getTabAt(1).view.performClick();
        assertTrue(events().contains("nav_calendar_click"));
        main.finish();
        // the next start opens on the stored tab
        MainActivity again = launchMain(null);
        assertEquals(1, again.getTabLayout().getSelectedTabPosition());
        assertEquals(1, again.getViewPager().getCurrentItem());
    }

    @Test
    public void deepLinkActsOnTheFirstMatchingKeywordOnly() throws Exception {
        // Called to consume that start, so later nextStarted() calls return only the starts this
        // test causes.
        nextStarted(); // the app's own start opens the main page
        // Both keywords appear, phrase earlier in the text, yet only lottery is reported, so
        // position in the link does not decide the match.
        launchMain("wifispeed://open?to=phrase&then=lottery");
        assertTrue(events().contains("deeplink_lottery"));
        assertFalse(events().contains("deeplink_phrase"));

        MainActivity main = launchMain("wifispeed://phrase");
        assertTrue(events().contains("deeplink_phrase"));
        assertEquals(PhraseActivity.class.getName(), startedClass(nextStarted()));

        // A link that reaches an already running activity is handled too; the host scratchers
        // still gives deeplink_scratch.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wifispeed://scratchers")));
        assertTrue(events().contains("deeplink_scratch"));
    }

    @Test
    public void localBroadcastsOpenPagesAndCodesFinish() throws Exception {
        nextStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        // LocalBroadcastManager delivers on the main looper, which nextStarted() idles, so the
        // broadcast takes effect inside that call.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("m_action_phrase"));
        assertEquals(PhraseActivity.class.getName(), startedClass(nextStarted()));
        // a tab switch brings the paused screen to the front first
        controller.pause();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("wifi_action_money"));
        assertEquals(MainActivity.class.getName(), startedClass(nextStarted()));

        // An extra code of "1" on this action finishes the screen; the idle below delivers the
        // broadcast before the check.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(KHReceiver.ACTION).putExtra("code", "1"));
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void appStartOpensMainAndRegistersGameDeepLinks() throws Exception {
        // Nothing is launched here: the application start alone produces the MainActivity start
        // and registers the game keywords.
        assertEquals(MainActivity.class.getName(), startedClass(nextStarted()));
        assertEquals("/lottery/main", DeepLinkRegistry.Companion.getInstance().find("lottery"));
        assertEquals("/desktop/redpacket", DeepLinkRegistry.Companion.getInstance().find("redpacket"));
    }

    @Test
    public void phraseHostShowsThePhrasePage() {
        ActivityController<PhraseActivity> controller = Robolectric.buildActivity(PhraseActivity.class).setup();
        // The host adds the phrase fragment under its simple class name.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(PhraseFragment.class.getSimpleName()));
        assertEquals(controller.get().getColor(com.mc.cpyr.module_phrase.R.color.PhraseStatusBar), controller.get().getWindow().getStatusBarColor());
    }
}
