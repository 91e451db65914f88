package app.core.main.photo.camera;

import android.graphics.Bitmap;

/** Camera settings shared by the preview and its renderer: the pending capture and who receives it. */
public final class CameraParam {
    private static final CameraParam instance = new CameraParam();

    public CaptureCallback captureCallback;
    public boolean captureRequested;

    private CameraParam() {
    }

    public static CameraParam getInstance() {
        return instance;
    }

    public interface CaptureCallback {
        void onCapture(Bitmap bitmap);
    }
}
