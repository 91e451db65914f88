/*
 * Tests the magic camera result page. Setup publishes a successful CameraResult, which holds a
 * 40x40 photo in BACK_CHILDHOOD mode, to the Statistics LiveData before the activity is built, so
 * the page reads it as it starts. The tests then pick items in the results list, save one through
 * a fake media store and open the reward video. They check visibility, save state, analytics
 * events and the activities started. Since the LiveData outlives the page, the activity is
 * destroyed after each test so that its observers are removed.
 */
package com.mc.cpyr.module_magic_camera.view.fragment;

import static com.vellafen.wifispeed.MainScreenTest.events;
import static com.mc.cpyr.module_photo.PhotoTests.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.camera.CameraResult;
import com.mc.cpyr.camera.Statistics;
import com.mc.cpyr.camera.util.ImageCodec;
import com.mc.cpyr.module_magic_camera.databinding.MagicIncludeResultBinding;
import com.mc.cpyr.module_magic_camera.view.activity.MagicCameraResultActivity;
import com.mc.cpyr.module_photo.PhotoTests.FakeMediaStore;
import com.vellafen.wifispeed.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import app.camera.CameraMode;
import app.camera.model.CameraData;

@RunWith(RobolectricTestRunner.class)
public class MagicCameraResultFragmentTest {
    private ActivityController<MagicCameraResultActivity> controller;
    private MagicCameraResultActivity activity;
    private MagicCameraResultFragment result;
    private MagicIncludeResultBinding views;

    @Before
    public void openResult() throws InterruptedException {
        // A blank bitmap is enough here; the same pixels are also encoded through ImageCodec for
        // the CameraData's encoded field.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        CameraData data = new CameraData("content://media/external/images/media/7", photo,
                ImageCodec.INSTANCE.encode(photo), CameraMode.BACK_CHILDHOOD);
        // setValue must run on the main thread, which under Robolectric is the test thread. A
        // value set before the page observes is still delivered once it does.
        Statistics.INSTANCE.getResultLiveData().setValue(new CameraResult(true, data));
        controller = Robolectric.buildActivity(MagicCameraResultActivity.class).setup();
        activity = controller.get();
        // Drains the started intents up to the main screen, so that later started() calls see only
        // activities the page itself starts.
        started(MainActivity.class);
        idle();
        // The activity hosts the fragment directly in android.R.id.content.
        result = (MagicCameraResultFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        views = result.getBinding().cameraResultInc;
    }

    @After
    public void closeAndResetRouter() {
        // the session's result outlives the page: its observers go with it
        controller.destroy();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void select(int position) {
        // Idling first lets adapter changes from the previous step lay out, since an unlaid
        // position would give a null view holder.
        idle();
        views.cameraResultList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void resultShowsTheModesItemsWithTheFirstEffectProcessed() {
        // Four items are shown for the BACK_CHILDHOOD mode set in setup.
        assertEquals(4, views.cameraResultList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, views.cameraResultBtnGroup.getVisibility());
        assertNotNull(views.cameraResultIv.getDrawable());
        assertEquals("看视频马上解锁", views.cameraResultLookVideoBtn.getText().toString());
        FragmentManager ads = result.getChildFragmentManager();
        // The reward video dialog is already a child of the result fragment on first show, under
        // this tag.
        assertNotNull(ads.findFragmentByTag("AdDF#effect_video"));
        assertTrue(events().contains("Z_result_page_show"));
    }

    @Test
    public void selectingAnItemShowsItsResultOrTheOriginalAndItsSaveState() throws Exception {
        // Item 2 hides the button group and shows the tips, and logs its own click event; item 1
        // brings the buttons back with save enabled.
        select(2);
        assertEquals(View.GONE, views.cameraResultBtnGroup.getVisibility());
        assertEquals(View.VISIBLE, views.cameraResultTipsGroup.getVisibility());
        assertTrue(events().contains("Z_childhood_20_click"));

        select(1);
        assertEquals(View.VISIBLE, views.cameraResultBtnGroup.getVisibility());
        assertEquals(View.GONE, views.cameraResultTipsGroup.getVisibility());
        assertTrue(views.cameraResultSaveBtn.isEnabled());

        // install resets the image counter to 0, so the save's first insert returns id 1, which is
        // the URI registered just below.
        FakeMediaStore.install();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The shadow resolver routes writes to that URI into the byte array, so the test can check
        // that bytes were written.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        views.cameraResultSaveBtn.performClick();
        // Polls for up to 40 × 50 ms, about 2 s of real time, for the save to finish, idling the
        // looper each round so the label change posted to the UI can run.
        for (int i = 0; i < 40 && !"已保存".contentEquals(views.cameraResultSaveBtn.getText()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("已保存", views.cameraResultSaveBtn.getText().toString());
        assertTrue(saved.size() > 0);
        // The save confirmation is shown as a dialog in the parent fragment manager.
        assertNotNull(result.getParentFragmentManager().findFragmentByTag("ToastDialog"));

        // Switching to another item and back must keep item 1's saved state: the label stays and
        // the button stays disabled, so it cannot be saved twice.
        select(2);
        select(1);
        assertEquals("已保存", views.cameraResultSaveBtn.getText().toString());
        assertTrue(!views.cameraResultSaveBtn.isEnabled());
    }

    @Test
    public void unlockOpensTheAdAndBackGoesToTheMainScreen() throws Exception {
        views.cameraResultLookVideoBtn.performClick();
        assertTrue(events().contains("Z_result_page_ad_vedio_click"));
        // The ad dialog is looked up under the same tag as on first show.
        assertNotNull(result.getChildFragmentManager().findFragmentByTag("AdDF#effect_video"));

        // Each back route must start the main screen; started() returns null when no such intent
        // is queued, which fails assertNotNull.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertNotNull(started(MainActivity.class));
        views.cameraResultBackBtn.performClick();
        assertNotNull(started(MainActivity.class));
    }
}
