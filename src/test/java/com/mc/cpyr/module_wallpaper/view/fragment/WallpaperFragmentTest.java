package com.mc.cpyr.module_wallpaper.view.fragment;

import static com.vellafen.wifispeed.MainScreenTest.events;
import static com.vellafen.wifispeed.MainScreenTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import lib.shared.core.wallpaper.databinding.WallpaperFragmentMainBinding;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFragmentTest {
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    static WallpaperFragment open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WallpaperFragment page = (WallpaperFragment) ARouter.getInstance().build("/wallpaper/main").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** Runs the main looper until [done] holds, or 3 s. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Opens the list and taps wallpaper [index] of tab [tab]: the preview's start intent. */
    public static Intent tapWallpaper(int tab, int index) throws InterruptedException {
        WallpaperFragment page = open();
        // the loading tip shows until the catalogue answers
        assertEquals(View.VISIBLE, page.getBinding().wallpaperLoadingTip.getVisibility());
        waitFor(() -> page.getBinding().wallpaperTab.getTabCount() > 0);
        assertEquals(View.GONE, page.getBinding().wallpaperLoadingTip.getVisibility());
        page.getBinding().wallpaperTab.getTabAt(tab).select();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) page.getTabFragments().get(tab).getView();
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        return nextStarted();
    }

    @Test
    public void onlineTheCategoriesBecomeTabsAndATapOpensThePreview() throws InterruptedException {
        Intent detail = tapWallpaper(1, 1);
        assertTrue(events().contains("Z_wallpaper_flow_page_show"));
        assertTrue(events().contains("Z_wallpaper_flow_tab_click {from=夜色}"));
        assertTrue(events().contains("Z_wallpaper_flow_photo_click"));
        assertEquals("com.mc.cpyr.module_wallpaper.view.activity.WallpaperDetailActivity", detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("wp_image_index", -1));
    }

    @Test
    public void offlineShowsTheErrorPanelAndRefreshLoadsAgain() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        WallpaperFragmentMainBinding binding = open().getBinding();
        waitFor(() -> binding.wallpaperTab.getTabCount() > 0);
        assertEquals(View.VISIBLE, binding.llNetError.getVisibility());
        assertEquals(View.GONE, binding.wallpaperTab.getVisibility());
        assertEquals(View.GONE, binding.wallpaperViewPager.getVisibility());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());

        binding.layoutNetError.btnRefreshNetwork.performClick();
        assertEquals(View.VISIBLE, binding.wallpaperLoadingTip.getVisibility());
        waitFor(() -> binding.wallpaperLoadingTip.getVisibility() == View.GONE);
        assertEquals(3, binding.wallpaperTab.getTabCount());
        assertEquals(View.GONE, binding.wallpaperTab.getVisibility());
    }
}
