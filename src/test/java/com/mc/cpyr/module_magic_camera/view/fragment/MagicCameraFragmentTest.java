/*
 * Drives the magic camera home page under Robolectric by adding the fragment that the ARouter path
 * resolves to into a bare activity and then checking its binding. The main looper is paused, so
 * each test advances it by hand to let posted work run. Analytics events come from a shared
 * helper, and the chosen mode is read from the Statistics singleton, which later taps within a
 * test can change. Each assertion therefore depends on the clicks made before it in the same test,
 * and the router is reset after every test.
 */
package com.mc.cpyr.module_magic_camera.view.fragment;

import static com.vellafen.wifispeed.MainScreenTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mc.cpyr.camera.Statistics;
import com.mc.cpyr.module_magic_camera.databinding.MagicFragmentMainBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import app.camera.CameraMode;

@RunWith(RobolectricTestRunner.class)
public class MagicCameraFragmentTest {
    /**
     * Set in openHome before every test; the binding is replaced whenever the fragment's view is
     * rebuilt.
     */
    private MagicCameraFragment home;
    private MagicFragmentMainBinding binding;

    @Before
    public void openHome() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The cast holds only while this route maps to MagicCameraFragment; navigation returns a
        // new instance that is not attached yet.
        home = (MagicCameraFragment) ARouter.getInstance().build("/magic/camera/home").navigation();
        // commitNow adds the fragment synchronously, so its view exists before the looper is
        // advanced.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Advancing 100 ms runs the work the page posted on creation; the tests expect the loading
        // and tip views to be gone afterwards.
        idle(100);
        binding = home.getBinding();
    }

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs every task that falls due in
     * that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View card(int position) {
        RecyclerView list = binding.magicCameraInc.magicCameraList;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers use only 0 and 1, the two cards shown.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsCardsAndCatalogueTabsThenTheirWallpapers() {
        assertEquals(2, binding.magicCameraInc.magicCameraList.getAdapter().getItemCount());
        assertEquals(View.GONE, binding.magicCameraHomeLoading.getVisibility());
        assertEquals(View.GONE, binding.magicCameraHomeLoadTip.getVisibility());
        TabLayout tabs = binding.magicCameraHomeTabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals("风景", tabs.getTabAt(0).getText().toString());
        assertEquals("夜色", tabs.getTabAt(1).getText().toString());
        // Each tab page's root view is itself the RecyclerView, so the page's item count is read
        // straight from its adapter.
        RecyclerView page = (RecyclerView) home.getTabFragments().get(0).getView();
        assertEquals(2, page.getAdapter().getItemCount());

        // Selecting tab 1 creates its page lazily, and the idle lets it lay out before its adapter
        // is read.
        tabs.getTabAt(1).select();
        idle(100);
        assertTrue(events().contains("Z_wallpaper_flow_tab_click {from=夜色}"));
        assertEquals(2, ((RecyclerView) home.getTabFragments().get(1).getView()).getAdapter().getItemCount());

        binding.magicCameraInc.magicBannerAnim.performClick();
        assertTrue(events().contains("Z_home_banner_click"));

        // a new view of the page (back from the back stack) shows the cards once
        FragmentManager fm = home.getParentFragmentManager();
        // Detaching destroys the fragment's view but keeps the instance; attaching builds a new
        // view, so the binding must be read again from home rather than from the cached field.
        fm.beginTransaction().detach(home).commitNow();
        fm.beginTransaction().attach(home).commitNow();
        assertEquals(2, home.getBinding().magicCameraInc.magicCameraList.getAdapter().getItemCount());
    }

    @Test
    public void cardTapStoresItsModeOncePerSecond() throws InterruptedException {
        // Presetting a different mode lets the next assertion prove that the tap on card 1
        // actually stored SWAP_GENDER.
        Statistics.INSTANCE.setMode(CameraMode.AGE_CHANGE);
        card(1).performClick();
        assertEquals(CameraMode.SWAP_GENDER, Statistics.INSTANCE.currentMode());
        // This tap falls inside the one-second window after the first, so it is ignored and the
        // mode stays SWAP_GENDER.
        card(0).performClick();
        assertEquals(CameraMode.SWAP_GENDER, Statistics.INSTANCE.currentMode());
        // Sleeping 1100 ms moves past the one-second window, so the next tap on card 0 is taken.
        Thread.sleep(1100);
        card(0).performClick();
        assertEquals(CameraMode.BACK_CHILDHOOD, Statistics.INSTANCE.currentMode());
        // Each event is counted exactly once, because the ignored tap on card 0 logged nothing and
        // only the later tap did.
        assertEquals(1, Collections.frequency(events(), "Z_home_gender_click"));
        assertEquals(1, Collections.frequency(events(), "Z_home_childhood_click"));
    }

    @Test
    public void goTopResetsTheHeaderOffset() {
        // The header's offset lives in the AppBarLayout.Behavior held by its CoordinatorLayout
        // params, not in the view itself.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)
                ((CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams()).getBehavior();
        // An offset of -1200 stands for a header scrolled away; the go-top click must bring it
        // back to 0.
        behavior.setTopAndBottomOffset(-1200);
        binding.magicCameraHomeGoTop.performClick();
        assertEquals(0, behavior.getTopAndBottomOffset());
    }
}
