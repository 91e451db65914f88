/*
 * Launches MainActivity from a deep link with the `redvideo` host and checks that a reward-video
 * ad dialog tagged "AdDF#red_video" is shown with its ad text visible. The three runtime
 * permissions are granted before launch, since the shadow application otherwise reports them as
 * denied.
 */
package com.core.kit.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vellafen.wifispeed.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RedVideoManagerTest {
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void redVideoDeepLinkShowsTheRewardVideo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wifispeed://redvideo"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs work posted during start-up so the ad dialog has been added before the lookup.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AdDF#red_video");
        ArrayList<View> ad = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case.
        dialog.requireView().findViewsWithText(ad, "Ad: red_video", View.FIND_VIEWS_WITH_TEXT);
        // `isShown` is true only when the view and every ancestor are visible and attached.
        assertTrue(ad.get(0).isShown());
    }
}
