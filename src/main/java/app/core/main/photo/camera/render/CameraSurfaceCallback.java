package app.core.main.photo.camera.render;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES30;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.Consumer;

import app.core.main.photo.camera.gles.egl.EglCore;

/**
 * Saves frames: in a context sharing the renderer's textures, reads a texture's pixels into a
 * Bitmap and hands it to the callback, on the calling (render) thread.
 */
public final class CameraSurfaceCallback {
    private final Consumer<Bitmap> callback;
    private EglCore eglCore;
    private EGLSurface surface;
    private int frameBuffer;
    private int width;
    private int height;

    public CameraSurfaceCallback(EGLContext sharedContext, Consumer<Bitmap> callback) {
        this.callback = callback;
        this.eglCore = new EglCore(sharedContext, 0);
        this.surface = eglCore.createOffscreenSurface(1, 1);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void capture(int textureId) {
        eglCore.makeCurrent(surface);
        if (frameBuffer == 0) {
            int[] buffers = new int[1];
            GLES30.glGenFramebuffers(1, buffers, 0);
            frameBuffer = buffers[0];
        }
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, frameBuffer);
        GLES30.glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0,
                GLES30.GL_TEXTURE_2D, textureId, 0);
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES30.glReadPixels(0, 0, width, height, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, pixels);
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        callback.accept(bitmap);
    }

    public void release() {
        if (eglCore == null) {
            return;
        }
        eglCore.makeCurrent(surface);
        if (frameBuffer != 0) {
            GLES30.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            frameBuffer = 0;
        }
        eglCore.releaseSurface(surface);
        surface = EGL14.EGL_NO_SURFACE;
        eglCore.release();
        eglCore = null;
    }
}
