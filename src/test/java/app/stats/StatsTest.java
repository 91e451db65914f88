/*
 * Checks two analytics paths: tracker methods log fixed event names under the reporter tag in call
 * order, and the new user mark is read from a shared preferences file.
 */
package app.stats;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.analytics.EventReporter;
import app.wifi.stats.WifiStatistics;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void trackersRecordTheirFixedEvents() {
        // Each call logs one event, so the first and second log entries match the two calls in
        // order.
        StatsTracker.instance.logSaveFloatingMomentsClick();
        WifiStatistics.instance.reportWifiListNoPopShow();
        assertEquals("Z_backgroud_save_floating_Moments_click", ShadowLog.getLogsForTag(EventReporter.TAG).get(0).msg);
        assertEquals("wifilist_nopop_show", ShadowLog.getLogsForTag(EventReporter.TAG).get(1).msg);
    }

    @Test
    public void newUserMarkIsReadFromTheStore() {
        // An unset mark reads as 0.
        assertEquals(0L, UserPrefs.Companion.getInstance().getNewUserMark());
        // Writing this key in this preferences file changes what the getter returns; commit writes
        // synchronously, so the next read sees 1700000000.
        RuntimeEnvironment.getApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)
                .edit().putLong("app:new:user", 1700000000L).commit();
        assertEquals(1700000000L, UserPrefs.Companion.getInstance().getNewUserMark());
    }
}
