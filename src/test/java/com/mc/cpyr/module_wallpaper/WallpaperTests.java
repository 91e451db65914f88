/*
 * Drives the wallpaper module under Robolectric. It covers the list fragment reached through the
 * router and the preview activity built from the intent a list tap starts. It also covers
 * unlocking through a reward video, applying static and video wallpapers, the dialog that chooses
 * lock or home screen, and the live wallpaper engine. Loads finish on other threads, so waitFor
 * polls the main looper against real time. The helpers share state in a fixed order: openList or
 * openPreview sets activity, page and binding, and item, unlockText, unlock and settleOn read
 * them.
 */
package com.mc.cpyr.module_wallpaper;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static com.vellafen.wifispeed.MainScreenTest.events;
import static com.vellafen.wifispeed.MainScreenTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.common.log.DebugLogger;
import com.mc.cpyr.module_wallpaper.databinding.WallpaperDialogBinding;
import com.mc.cpyr.module_wallpaper.databinding.WallpaperFragmentDetailBinding;
import com.mc.cpyr.module_wallpaper.dialog.WallpaperDialog;
import com.mc.cpyr.module_wallpaper.service.VideoWallpaper;
import com.mc.cpyr.module_wallpaper.view.activity.WallpaperDetailActivity;
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperDetailFragment;
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperFragment;
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperDetailViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import lib.shared.core.common.WallpaperConfig;
import lib.shared.core.wallpaper.databinding.WallpaperFragmentMainBinding;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTests {
    /**
     * Set by openList, then replaced by openPreview with the detail activity.
     */
    private FragmentActivity activity;
    /**
     * Set inside openPreview's wait once the detail fragment is found; unlock uses its child
     * fragment manager.
     */
    private Fragment page;
    private WallpaperFragmentDetailBinding binding;

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Runs the main looper until done holds, or 3 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 150 rounds of 20 ms, about 3 s. On timeout it returns without failing, so
        // callers assert afterwards.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A final idle runs the tasks posted after the last check.
        ShadowLooper.idleMainLooper();
    }

    private WallpaperFragment openList() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The route is expected to yield a WallpaperFragment; commitNow creates its view at once.
        WallpaperFragment list = (WallpaperFragment) ARouter.getInstance().build("/wallpaper/main").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list;
    }

    /** Opens the list, taps a wallpaper and opens the preview it starts. */
    private Intent tapWallpaper(int tab, int index) throws InterruptedException {
        WallpaperFragment fragment = openList();
        WallpaperFragmentMainBinding list = fragment.getBinding();
        // Right after commit, before any data arrives, the loading tip is showing.
        assertEquals(View.VISIBLE, list.wallpaperLoadingTip.getVisibility());
        waitFor(() -> list.wallpaperTab.getTabCount() > 0);
        assertEquals(View.GONE, list.wallpaperLoadingTip.getVisibility());
        list.wallpaperTab.getTabAt(tab).select();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) fragment.getTabFragments().get(tab).getView()).findViewHolderForAdapterPosition(index).itemView.performClick();
        // The tap starts the preview, and nextStarted hands back its intent.
        return nextStarted();
    }

    private void openPreview(int tab, int index) throws InterruptedException {
        // Building the detail activity from the intent the tap started keeps its extras, such as
        // the image index.
        activity = Robolectric.buildActivity(WallpaperDetailActivity.class, tapWallpaper(tab, index)).setup().get();
        // The lambda assigns page as it checks, so page holds the fragment once the wait ends.
        waitFor(() -> (page = activity.getSupportFragmentManager().findFragmentByTag("WallpaperDetailFragment")) != null);
        binding = ((WallpaperDetailFragment) page).getBinding();
    }

    private View item(int id) {
        // Reads a view inside the item at position 0; after scrolling, this is whichever item is
        // laid out at that position.
        return binding.imageRecycleView.getLayoutManager().findViewByPosition(0).findViewById(id);
    }

    private String unlockText() {
        return binding.btnAdUnlock.getText().toString();
    }

    /** Taps unlock and closes the reward video it shows. */
    private void unlock() throws InterruptedException {
        // Unlocking opens the reward video as a child dialog under this tag, and its first view
        // with the text Close dismisses it.
        binding.btnAdUnlock.performClick();
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("AdDF#wallpaper_unlock") != null);
        ArrayList<View> close = new ArrayList<>();
        page.getChildFragmentManager().findFragmentByTag("AdDF#wallpaper_unlock").requireView()
                .findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        // The button's label turns to the apply text once the wallpaper is unlocked.
        waitFor(() -> unlockText().equals("应用"));
    }

    private void settleOn(int position) {
        // Advancing the looper by 1 s lets the smooth scroll finish and the page update its title
        // and lock.
        binding.imageRecycleView.smoothScrollToPosition(position);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void listOnlineShowsTheCategoriesAsTabsAndATapOpensThePreview() throws InterruptedException {
        Intent detail = tapWallpaper(1, 1);
        assertTrue(events().contains("Z_wallpaper_flow_page_show"));
        assertTrue(events().contains("Z_wallpaper_flow_tab_click {from=夜色}"));
        assertTrue(events().contains("Z_wallpaper_flow_photo_click"));
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The list passes the tapped index to the preview as an int extra; -1 would mean it is
        // missing.
        assertEquals(1, detail.getIntExtra("wp_image_index", -1));
    }

    @Test
    public void listOfflineShowsTheErrorPanelAndRefreshLoadsAgain() throws InterruptedException {
        // The online state is kept so the later resume loop can restore it.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the device look offline to the page.
        shadowOf(network).setActiveNetworkInfo(null);
        WallpaperFragment fragment = openList();
        WallpaperFragmentMainBinding list = fragment.getBinding();
        // waitFor returns after about 3 s even if no tab appears, so the offline checks follow
        // either way.
        waitFor(() -> list.wallpaperTab.getTabCount() > 0);
        assertEquals(View.VISIBLE, list.llNetError.getVisibility());
        assertEquals(View.GONE, list.wallpaperTab.getVisibility());
        assertEquals(View.GONE, list.wallpaperViewPager.getVisibility());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());

        // The network is still unset at this point; the refresh first shows the loading tip and
        // then ends with three tabs.
        list.layoutNetError.btnRefreshNetwork.performClick();
        assertEquals(View.VISIBLE, list.wallpaperLoadingTip.getVisibility());
        waitFor(() -> list.wallpaperLoadingTip.getVisibility() == View.GONE);
        assertEquals(3, list.wallpaperTab.getTabCount());

        // a resume offline drops the pages; the next one online brings them back
        FragmentManager fm = activity.getSupportFragmentManager();
        // Capping the lifecycle at STARTED and then RESUMED pauses and resumes the fragment. The
        // first round runs offline and the second online, so the pages are dropped and then
        // rebuilt.
        for (NetworkInfo state : new NetworkInfo[]{null, online}) {
            shadowOf(network).setActiveNetworkInfo(state);
            fm.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
            fm.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        }
        assertEquals(View.VISIBLE, list.wallpaperViewPager.getVisibility());
        list.wallpaperTab.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        // The third tab's page gets a view again after the online resume.
        assertNotNull(fragment.getTabFragments().get(2).getView());
    }

    @Test
    public void staticWallpaperUnlocksByVideoThenOpensTheWallpaperDialog() throws InterruptedException {
        openPreview(0, 0);
        assertTrue(events().contains("Z_wallpaper_preview_page_show"));
        assertEquals("晴空", binding.title.getText().toString());
        assertEquals(0, ((LinearLayoutManager) binding.imageRecycleView.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.VISIBLE, item(R.id.wallpaper_item_detail_img).getVisibility());

        // Tapping the item container shows the arrows, which the next click needs.
        item(R.id.rl_container).performClick();
        assertEquals(View.VISIBLE, binding.btnArrRight.getVisibility());
        binding.btnArrRight.performClick();
        assertEquals("森林", binding.title.getText().toString());
        assertTrue(events().contains("Z_wallpaper_preview_cut_click {from=right_arrow}"));
        binding.btnArrLeft.performClick();
        assertEquals("晴空", binding.title.getText().toString());

        assertEquals("看视频解锁壁纸", unlockText());
        unlock();
        assertTrue(events().contains("Z_wallpaper_preview_unlock_click"));
        // get returns the model already in the activity's store under this class, so the test
        // reads the same model the page uses.
        WallpaperDetailViewModel model = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(WallpaperDetailViewModel.class);
        // The wallpaper's bitmap arrives only after the unlock, on another thread.
        waitFor(() -> model.getBitmapLiveData().getValue() != null);
        assertNotNull(model.getBitmapLiveData().getValue());
        settleOn(1); // each page shows its own title and lock
        assertEquals("森林", binding.title.getText().toString());
        assertEquals("看视频解锁壁纸", unlockText());
        settleOn(0);
        assertEquals("应用", unlockText());
        // an arrow to a locked wallpaper asks for the video again
        binding.btnArrRight.performClick();
        waitFor(() -> !unlockText().equals("应用"));
        assertEquals("看视频解锁壁纸", unlockText());
        binding.btnArrLeft.performClick();
        waitFor(() -> unlockText().equals("应用"));
        assertEquals("应用", unlockText());

        // Applying an unlocked static wallpaper shows a dialog fragment; executing pending
        // transactions makes it findable at once.
        binding.btnAdUnlock.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("EncodedStringTable.decodeLowerU3"));
        assertTrue(events().contains("Z_wallpaper_preview_use_click"));

        binding.btnBack.performClick();
        assertTrue(events().contains("Z_wallpaper_preview_page_return"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoWallpaperPlaysThenDownloadsAndOpensTheLiveWallpaperPicker() throws InterruptedException {
        // The media player shadow can only prepare sources it knows, so the stream gets a 1000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("file:///android_asset/catalog/stream.mp4")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        openPreview(2, 0);
        assertEquals("流光", binding.title.getText().toString());
        // The still image is hidden once the video starts playing.
        waitFor(() -> item(R.id.wallpaper_item_detail_img).getVisibility() == View.GONE);
        assertTrue(ShadowLog.getLogsForTag(DebugLogger.TAG).stream().anyMatch(l -> l.msg.equals("PlayState.PLAYING")));

        // For a video wallpaper, unlocking downloads the file to the WallpaperConfig video path.
        unlock();
        assertEquals(24, new File(WallpaperConfig.INSTANCE.getVideoPath()).length());
        binding.btnAdUnlock.performClick();
        // Applying opens the system live wallpaper picker preset to the app's VideoWallpaper
        // service.
        Intent picker = nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName live = new ComponentName(activity, VideoWallpaper.class);
        assertEquals(live, picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // once chosen there, applying again only says so
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(activity).setWallpaperComponent(live);
        binding.btnAdUnlock.performClick();
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast());
    }

    private WallpaperDialogBinding showDialog() {
        // A new dialog is shown each time, and pending transactions are executed so its binding
        // exists before it is returned.
        WallpaperDialog dialog = WallpaperDialog.Companion.instance();
        dialog.show(activity.getSupportFragmentManager(), "wallpaper");
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog.getBinding();
    }

    @Test
    public void wallpaperDialogSetsTheDownloadedImageWhereEachChoiceSaysAndReports() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With no bitmap loaded yet, any choice only reports that the download is in progress.
        showDialog().wallpaperLock.performClick();
        assertEquals("壁纸正在下载", ShadowToast.getTextOfLatestToast());
        assertTrue(events().contains("Z_wallpaper_preview_floating_show"));

        // A 4x4 bitmap put into the activity-scoped model gives the dialog an image to set.
        new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(WallpaperDetailViewModel.class)
                .getBitmapLiveData().setValue(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ShadowWallpaperManager manager = shadowOf(WallpaperManager.getInstance(activity));
        String[] choices = {"lock", "desktop", "lockanddesktop"};
        int[] flags = {FLAG_LOCK, FLAG_SYSTEM, FLAG_LOCK | FLAG_SYSTEM};
        // Choice i sets the flags at index i: lock sets only FLAG_LOCK, desktop only FLAG_SYSTEM,
        // and both sets both. Each round checks that exactly those slots received a bitmap.
        for (int i = 0; i < 3; i++) {
            // Clears the shadow's stored wallpapers, so bitmaps from the earlier rounds don't
            // count.
            ShadowWallpaperManager.reset();
            WallpaperDialogBinding dialog = showDialog();
            new View[]{dialog.wallpaperLock, dialog.wallpaperDesktop, dialog.wallpaperBoth}[i].performClick();
            assertEquals((flags[i] & FLAG_LOCK) != 0, manager.getBitmap(FLAG_LOCK) != null);
            assertEquals((flags[i] & FLAG_SYSTEM) != 0, manager.getBitmap(FLAG_SYSTEM) != null);
            assertTrue(events().contains("Z_wallpaper_preview_floating_" + choices[i] + "_click"));
            activity.getSupportFragmentManager().executePendingTransactions();
            // The dialog dismisses itself after any choice, so its root leaves the window.
            assertFalse(dialog.getRoot().isAttachedToWindow());
        }
        showDialog().wallpaperCancel.performClick();
        // The event name is spelt as the dialog logs it.
        assertTrue(events().contains("Z_wallpaper_preview_floating_cannel_click"));
    }

    @Test
    public void liveWallpaperEngineLoopsTheDownloadedVideoMutedWhileShown() {
        VideoWallpaper service = Robolectric.setupService(VideoWallpaper.class);
        // The engine plays the file at the configured video path, so that source must be known to
        // the shadow before the player is created.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, Uri.parse(WallpaperConfig.INSTANCE.getVideoPath())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoWallpaper.LiveEngine engine = (VideoWallpaper.LiveEngine) service.onCreateEngine();
        // The surface callbacks create and prepare the engine's media player.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        assertTrue(engine.mediaPlayer.isLooping());
        // A volume sum of 0 means both channels are muted.
        assertEquals(0f, player.getLeftVolume() + player.getRightVolume(), 0f);

        // Becoming visible plays the video, becoming hidden pauses it, and visible again resumes
        // it. onDestroy releases the player, leaving it in END.
        engine.onVisibilityChanged(true);
        assertTrue(engine.mediaPlayer.isPlaying());
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        engine.onVisibilityChanged(true);
        assertTrue(engine.mediaPlayer.isPlaying());
        engine.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
