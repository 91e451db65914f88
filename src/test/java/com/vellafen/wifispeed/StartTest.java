/*
 * Tests the launcher path. With the three runtime permissions granted, the splash screen finishes
 * during setup and starts MainActivity. That activity is then built from the same intent and
 * checked for its tab titles and for one pager page per tab.
 */
package com.vellafen.wifispeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.vellafen.wifispeed.ui.MainActivity;
import com.vellafen.wifispeed.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void launcherLeadsToMainActivityWithItsTabBar() {
        // Granted before the splash is built, so they already hold when its setup runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's own intent, so whatever it carries reaches the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = main.getTabLayout();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's title sits in a TextView set as its custom view, not in the tab's own
            // text.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        // the enabled tabs whose page exists in this app
        assertEquals(Arrays.asList("成语", "日历"), titles);
        // Pages and tabs must match one to one.
        assertEquals(tabs.getTabCount(), main.getViewPager().getAdapter().getCount());
    }
}
