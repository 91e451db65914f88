package app.core.main.photo.camera.gles.egl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

/** An EGL window surface drawing into a view's Surface or SurfaceTexture. */
public final class WindowSurface {
    private final EglCore eglCore;
    private EGLSurface eglSurface;
    private Surface surface;
    private final boolean releaseSurface;

    public WindowSurface(EglCore eglCore, SurfaceTexture surfaceTexture) {
        this.eglCore = eglCore;
        this.eglSurface = eglCore.createWindowSurface(surfaceTexture);
        this.releaseSurface = false;
    }

    /** With releaseSurface the Surface is released together with this one. */
    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.eglSurface = eglCore.createWindowSurface(surface);
        this.surface = surface;
        this.releaseSurface = releaseSurface;
    }

    public void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        return eglCore.swapBuffers(eglSurface);
    }

    public void release() {
        eglCore.releaseSurface(eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;
        if (releaseSurface && surface != null) {
            surface.release();
        }
        surface = null;
    }
}
