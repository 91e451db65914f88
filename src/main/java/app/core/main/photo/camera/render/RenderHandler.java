package app.core.main.photo.camera.render;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mc.cpyr.module_photo.camera.render.CameraRenderer;

/**
 * The render thread's messages: 1 the display surface is ready (obj), 2 its size changed
 * (arg1 x arg2), 3 release the GL resources, 4 draw a frame (a pending capture is taken).
 */
public final class RenderHandler extends Handler {
    private CameraRenderer renderer;

    public RenderHandler(Looper looper, CameraRenderer renderer) {
        super(looper);
        this.renderer = renderer;
    }

    public void queueEvent(Runnable event) {
        post(event);
    }

    /** Detaches the renderer; later messages do nothing. */
    public void release() {
        renderer = null;
    }

    @Override
    public void handleMessage(Message msg) {
        CameraRenderer renderer = this.renderer;
        if (renderer == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                renderer.initRenderWithTexture((SurfaceTexture) msg.obj);
                break;
            case 2:
                renderer.setOutputSize(msg.arg1, msg.arg2);
                break;
            case 3:
                renderer.releaseResources();
                break;
            case 4:
                renderer.drawFrame();
                break;
        }
    }
}
