/*
 * Tests that ScanActivity, started with a photo path extra, publishes a CameraResult to the
 * Statistics LiveData, starts the result page and finishes. A readable asset yields a successful
 * result that carries the path, the current mode, a bitmap and a non-empty encoded string. A
 * missing asset still opens the result page, but with a failed result.
 */
package com.mc.cpyr.module_photo.dialog;

import static com.mc.cpyr.module_photo.PhotoTests.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.camera.CameraResult;
import com.mc.cpyr.camera.Statistics;
import com.mc.cpyr.module_magic_camera.view.activity.MagicCameraResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.camera.CameraMode;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private static ScanActivity scan(String path) {
        // ScanActivity reads the photo to process from the path extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class).putExtra("path", path);
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    @Test
    public void scanPublishesTheProcessedPhotoAndOpensTheResultPage() throws Exception {
        // The mode is set before the scan, so the published data carries CARTOON.
        Statistics.INSTANCE.setMode(CameraMode.CARTOON);
        ScanActivity activity = scan("file:///android_asset/catalog/model_a.png");
        assertNotNull(started(MagicCameraResultActivity.class));
        assertTrue(activity.isFinishing());
        CameraResult published = Statistics.INSTANCE.getResultLiveData().getValue();
        assertTrue(published.isSuccess());
        assertEquals("file:///android_asset/catalog/model_a.png", published.getData().path);
        assertEquals(CameraMode.CARTOON, published.getData().getType());
        assertNotNull(published.getData().getBitmap());
        // The published data also holds the photo encoded as a non-empty string.
        assertFalse(published.getData().getBase64().isEmpty());
    }

    @Test
    public void unreadablePhotoPublishesAFailure() throws Exception {
        // Naming an asset that does not exist makes the photo unreadable.
        scan("file:///android_asset/catalog/missing.png");
        assertNotNull(started(MagicCameraResultActivity.class));
        // The result page opens even on failure, and it reads the failure flag from the same
        // LiveData.
        assertFalse(Statistics.INSTANCE.getResultLiveData().getValue().isSuccess());
    }
}
