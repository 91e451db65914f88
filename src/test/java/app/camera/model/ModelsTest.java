/*
 * Checks two camera models: a WallpaperParam written to a Parcel and rebuilt through its CREATOR
 * must equal the original, and CameraData's equals and hashCode must agree for equal field values
 * and differ when one field changes.
 */
package app.camera.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.camera.CameraMode;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void wallpaperParamSurvivesAParcel() {
        WallpaperParam param = new WallpaperParam("t", "s", "url", "pre", "2", "text", "7", "9", 720, 1280, true);
        Parcel parcel = Parcel.obtain();
        param.writeToParcel(parcel, 0);
        // Rewinds the parcel; without this the CREATOR would start reading at the end of the
        // written data.
        parcel.setDataPosition(0);
        WallpaperParam copy = WallpaperParam.CREATOR.createFromParcel(parcel);
        assertEquals(param, copy);
    }

    @Test
    public void cameraDataEqualityAndHash() {
        CameraData data = new CameraData("p", null, "b64", CameraMode.BACK_CHILDHOOD);
        CameraData same = new CameraData("p", null, "b64", CameraMode.BACK_CHILDHOOD);
        assertEquals(data, same);
        assertEquals(data.hashCode(), same.hashCode());
        assertNotEquals(data, new CameraData("p", null, "other", CameraMode.BACK_CHILDHOOD));
        // With the other three fields null, the hash is expected to equal the mode's own hash, so
        // null fields add nothing to it.
        assertEquals(CameraMode.BACK_CHILDHOOD.hashCode(), new CameraData(null, null, null, CameraMode.BACK_CHILDHOOD).hashCode());
    }
}
