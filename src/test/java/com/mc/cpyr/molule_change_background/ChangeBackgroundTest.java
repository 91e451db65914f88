/*
 * Robolectric tests drive the change-background screens: the album dialog reached through an
 * ARouter route, the edit activity that cuts out a face and places it as a sticker over a chosen
 * background, and the model preview activity. Each test installs FakeMediaStore from the photo
 * module's tests before it builds an activity, so album queries and content URIs resolve against
 * fake photos. Events reported by the pages are read through MainScreenTest's events(). The shared
 * helpers advance the main looper in 100 ms steps, poll conditions that depend on background work,
 * close ad dialogs by their "Close" text, and count stickers through reflection.
 */
package com.mc.cpyr.molule_change_background;

import static com.mc.cpyr.module_photo.PhotoTests.started;
import static com.vellafen.wifispeed.MainScreenTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.mc.cpyr.common.model.ImageList;
import com.mc.cpyr.module_photo.PhotoTests.FakeMediaStore;
import com.mc.cpyr.molule_change_background.sticker.StickerView;
import com.mc.cpyr.molule_change_background.view.activity.ChangeBgEditActivity;
import com.mc.cpyr.molule_change_background.view.activity.ChangeBgModelShowActivity;
import com.mc.cpyr.molule_change_background.view.dialog.GalleryDialogFragment;
import com.mc.cpyr.molule_change_background.view.viewmodel.MainViewModel;
import com.vellafen.wifispeed.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.background.model.ChangeBgParam;
import core.app.main.changebg.view.popup.FolderPopup;

@RunWith(RobolectricTestRunner.class)
public class ChangeBackgroundTest {
    /**
     * Asset URL prefix for the catalogue images; a file name is appended, for example ASSETS +
     * "beach.png" for the background every edit page opens with.
     */
    private static final String ASSETS = "file:///android_asset/catalog/";

    /**
     * Tears ARouter down after each test so the next test's navigation starts from a fresh router;
     * openDebug comes first because ARouter only destroys itself in debug mode.
     */
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Runs every main-looper task due within the next 100 ms of fake time, so both posted work and
     * short delayed work fire.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Polls at most 60 times, sleeping 50 ms of real time and idling the looper between checks,
     * which gives about 3 s for background work. It returns quietly on timeout, so each caller
     * asserts the same condition afterwards to get a readable failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /**
     * Pending transactions run first so that an ad dialog added with a plain commit can be found
     * by its tag, for example "AdDF#bc_video". The first view whose text contains "Close" is
     * clicked. A missing fragment or a missing close view throws and fails the test.
     */
    private static void closeAd(FragmentManager fm, String name) {
        fm.executePendingTransactions();
        idle();
        ArrayList<View> close = new ArrayList<>();
        fm.findFragmentByTag("AdDF#" + name).requireView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        idle();
    }

    /**
     * Reads the size of StickerView's private "stickers" list. A renamed field or any other
     * reflection error becomes an AssertionError, so the test fails instead of counting zero.
     */
    private static int stickers(StickerView view) {
        try {
            Field stickers = StickerView.class.getDeclaredField("stickers");
            stickers.setAccessible(true);
            return ((List<?>) stickers.get(view)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Casts the found view to TextView, so the id must name a text view in the page's layout.
     */
    private static String text(AppCompatActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Opens the edit page on the beach background with the given face image. setup() takes the
     * activity through create, start and resume, and the idle lets work posted during those steps
     * run.
     */
    private static ChangeBgEditActivity openEdit(String face) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeBgEditActivity.class)
                .putExtra("current_image_url", ASSETS + "beach.png")
                .putExtra("current_image_name", "沙滩")
                .putExtra("select_face_image", face);
        ChangeBgEditActivity edit = Robolectric.buildActivity(ChangeBgEditActivity.class, intent).setup().get();
        idle();
        return edit;
    }

    @Test
    public void albumListsTheDevicePhotosByFolderAndAPickOpensTheEditPage() throws Exception {
        FakeMediaStore.install();
        // Three fake photos; the assertions below see them split as all three in the album's
        // default list and two under DCIM.
        FakeMediaStore.images = 3;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // navigation() on a fragment route returns a new instance carrying the extras, which is
        // why it can be cast and shown in the host.
        GalleryDialogFragment album = (GalleryDialogFragment) ARouter.getInstance().build("/change/background/gallery")
                .withString("current_image_url", ASSETS + "beach.png").withString("current_image_name", "沙滩").navigation();
        album.show(host.getSupportFragmentManager(), "album");
        idle();
        RecyclerView photos = album.binding.photoList;
        assertEquals(3, photos.getAdapter().getItemCount());

        // Tapping the title opens the folder popup.
        album.binding.titleLayout.performClick();
        FolderPopup folders = album.folderPopup;
        assertTrue(folders.isShowing());
        idle();
        ((RecyclerView) folders.getContentView()).findViewHolderForAdapterPosition(2).itemView.performClick(); // all, Download, DCIM
        idle();
        assertFalse(folders.isShowing());
        assertEquals(1f, host.getWindow().getAttributes().alpha, 0f); // the dimmed page is bright again
        assertEquals("DCIM", album.binding.title.getText().toString());
        // Choosing DCIM narrows the list from 3 photos to 2.
        assertEquals(2, photos.getAdapter().getItemCount());

        // Picking a photo first shows the "avatar_video" ad inside the album. The edit page starts
        // only after the ad is closed.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        closeAd(album.getChildFragmentManager(), "avatar_video");
        Intent edit = started(ChangeBgEditActivity.class);
        // The first DCIM photo is media id 2, so its content URI ends in /2.
        assertEquals("content://media/external/images/media/2", edit.getStringExtra("select_face_image"));
        assertEquals("沙滩", edit.getStringExtra("current_image_name"));
        // The plain host activity finishes once the edit page is launched.
        assertTrue(host.isFinishing());
        assertTrue(events().containsAll(Arrays.asList("Z_backgroud_photo_page_show", "Z_backgroud_photo_page_photo_click")));
    }

    @Test
    public void editPageCutsOutTheFaceSwitchesBackgroundsAndSavesTheResult() throws Exception {
        FakeMediaStore.install();
        ChangeBgEditActivity edit = openEdit(ASSETS + "model_a.png");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Media id 1 is the first image URI written to. Capturing its stream lets the test check
        // that the save really wrote bytes.
        shadowOf(edit.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        StickerView stickerView = edit.findViewById(R.id.sticker_view);
        // The cut-out is finished once exactly one sticker is on the view.
        waitFor(() -> stickers(stickerView) == 1);
        assertEquals(1, stickers(stickerView));
        // The loading animation fragment is gone once the cut-out is done.
        assertNull(edit.getSupportFragmentManager().findFragmentByTag("imageHandleAni"));
        assertEquals("沙滩", text(edit, R.id.title));
        assertTrue(events().containsAll(Arrays.asList("Z_backgroud_cutout_page_show", "Z_backgroud_cutout_loading_show")));

        // the tabs are the categories; a tab scrolls the thumbnails to its first background
        RecyclerView thumbs = edit.findViewById(R.id.thumbnail_recycle_view);
        TabLayout tabs = edit.findViewById(R.id.tab_layout);
        // The catalogue holds five backgrounds in two categories, so one tab per category.
        assertEquals(5, thumbs.getAdapter().getItemCount());
        assertEquals(2, tabs.getTabCount());
        LinearLayoutManager layout = (LinearLayoutManager) thumbs.getLayoutManager();
        // Position 4 is not yet laid out. Selecting tab 1 scrolls to that category's first
        // background, which brings it on screen.
        assertNull(layout.findViewByPosition(4));
        tabs.getTabAt(1).select();
        idle();
        assertNotNull(layout.findViewByPosition(4));
        assertTrue(events().contains("Z_backgroud_cutout_tab_click {from=城市}"));

        // a thumbnail changes the background and the title; tapping it again changes nothing
        for (int tap = 0; tap < 2; tap++) {
            // Two taps on the same thumbnail. The second one reports no click, so the event count
            // stays at one.
            thumbs.findViewHolderForAdapterPosition(4).itemView.performClick();
            idle();
        }
        assertEquals("街景", text(edit, R.id.title));
        assertTrue(thumbs.findViewHolderForAdapterPosition(4).itemView.isSelected());
        assertEquals(1, Collections.frequency(events(), "Z_backgroud_cutout_photo_click {from=街景}"));

        // save: after the reward ad, the composed picture goes to the album and the result shows
        edit.findViewById(R.id.btn_save_picture).performClick();
        // Saving first shows the "bc_video" reward ad. Composing and writing the picture happen
        // only after the ad is closed.
        closeAd(edit.getSupportFragmentManager(), "bc_video");
        View result = edit.findViewById(R.id.ll_part3);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertTrue(saved.size() > 0);
        assertEquals("已保存在系统相册", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.btn_share_picture).performClick();
        assertEquals("暂不支持分享功能", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.btn_go_on_edit).performClick();
        assertEquals(View.INVISIBLE, result.getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_part2).getVisibility());

        // a catalogue with no backgrounds leaves the list empty
        new ViewModelProvider(edit).get(MainViewModel.class).getImageList().setValue(new ImageList(new ArrayList<>()));
        assertEquals(0, thumbs.getAdapter().getItemCount());
    }

    @Test
    public void aPhotoThatCannotBeCutOutOffersTheAlbumWhosePickReachesTheEditPage() throws Exception {
        FakeMediaStore.install();
        FakeMediaStore.images = 2;
        // Only media id 2 gets readable bytes. The face at id 1 cannot be read, which is the path
        // that leads to the error dialog.
        Uri readable = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2);
        ChangeBgEditActivity edit = openEdit("content://media/external/images/media/1");
        shadowOf(edit.getContentResolver()).registerInputStream(readable,
                new ByteArrayInputStream(edit.getAssets().open("catalog/model_b.png").readAllBytes()));
        FragmentManager fm = edit.getSupportFragmentManager();
        // The error dialog appears after the failed cut-out, so the test polls for it before using
        // it.
        waitFor(() -> fm.findFragmentByTag("ImageErrorDialog") != null);
        ((DialogFragment) fm.findFragmentByTag("ImageErrorDialog")).requireView().findViewById(R.id.tips_button).performClick();
        idle();

        GalleryDialogFragment album = (GalleryDialogFragment) fm.findFragmentByTag("GalleryDialogFragment");
        album.binding.photoList.findViewHolderForAdapterPosition(0).itemView.performClick();
        closeAd(album.getChildFragmentManager(), "avatar_video");
        // The album is dismissed after the ad. Unlike the first test, the edit page stays open and
        // reloads with the new face.
        assertNull(fm.findFragmentByTag("GalleryDialogFragment"));
        StickerView stickerView = edit.findViewById(R.id.sticker_view);
        waitFor(() -> stickers(stickerView) == 1);
        assertEquals(1, stickers(stickerView));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void backAsksWhileEditingAndLeavesAtOnceFromTheResult() {
        ChangeBgEditActivity edit = openEdit(ASSETS + "model_a.png");
        // While editing, back shows the exit confirmation dialog tagged "TipsDialog2" instead of
        // leaving.
        edit.findViewById(R.id.btn_back).performClick();
        idle();
        DialogFragment exit = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("TipsDialog2");
        assertEquals("确定退出编辑吗？", ((TextView) exit.requireView().findViewById(R.id.tips_title)).getText().toString());
        // Dismissing the dialog keeps the page open.
        exit.dismiss();
        idle();
        assertFalse(edit.isFinishing());
        assertTrue(events().containsAll(Arrays.asList("Z_backgroud_cutout_page_return", "Z_backgroud_cutout_quitpopups_show")));

        // A visible result panel puts the page in the saved state, where back finishes it at once
        // with no dialog.
        edit.findViewById(R.id.ll_part3).setVisibility(View.VISIBLE);
        edit.findViewById(R.id.btn_back).performClick();
        assertTrue(edit.isFinishing());
        assertTrue(events().contains("Z_backgroud_save_page_return"));
    }

    @Test
    public void modelPreviewShowsTheChosenPicture() {
        ArrayList<ChangeBgParam> images = new ArrayList<>(Arrays.asList(
                new ChangeBgParam("模特一", ASSETS + "model_a.png"), new ChangeBgParam("模特二", ASSETS + "model_b.png")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeBgModelShowActivity.class)
                .putExtra("big_image_index", 1).putParcelableArrayListExtra("big_image_show_list", images);
        ChangeBgModelShowActivity page = Robolectric.buildActivity(ChangeBgModelShowActivity.class, intent).setup().get();
        idle();
        // The preview fragment fills the content area, and its root view carries the chosen
        // model's name as content description.
        View shown = page.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
        assertEquals("模特二", shown.getContentDescription());
        assertTrue(events().contains("Z_backgroud_preview_page_show"));
    }
}
