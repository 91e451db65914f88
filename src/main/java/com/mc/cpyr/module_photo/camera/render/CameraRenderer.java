/*
 * Runs a dedicated Looper thread that owns an EGL context and window surface, pulls camera frames
 * from a SurfaceTexture into an OES texture, runs them through a FilterChain and swaps them to the
 * display. Other threads reach it through getHandler, which blocks in waitForLooper until run has
 * published the Looper, and then post tasks or numbered messages to the RenderHandler. setTexture
 * records the SurfaceTexture and raises needsAttach, so the next drawFrame creates and attaches a
 * texture. A capture request sets a flag on the shared CameraParam under frameLock, and drawFrame
 * consumes it after its next swap. Once the looper quits, run releases the handler and all GL
 * resources.
 */
package com.mc.cpyr.module_photo.camera.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES30;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.Surface;

import app.core.main.photo.camera.CameraParam;
import app.core.main.photo.camera.gles.egl.EglCore;
import app.core.main.photo.camera.gles.egl.WindowSurface;
import app.core.main.photo.camera.render.CameraSurfaceCallback;
import app.core.main.photo.camera.render.FilterChain;
import app.core.main.photo.camera.render.RenderHandler;
import app.core.main.photo.utils.GlUtils;

import java.lang.ref.WeakReference;

public class CameraRenderer extends Thread {
    /**
     * Guards settings.captureRequested so that requestCapture's set and drawFrame's
     * check-and-reset cannot interleave.
     */
    public final Object frameLock = new Object();
    /**
     * Set by setTexture and cleared by updateTexture once a new OES texture has been attached to
     * the current SurfaceTexture.
     */
    public volatile boolean needsAttach;
    // 纹理绑定相关
    public WeakReference<SurfaceTexture> textureRef;
    // 渲染组件
    public EglCore eglCore;
    public WindowSurface windowSurface;
    public final FilterChain filterChain; // 滤镜供应商
    public CameraSurfaceCallback frameSaver;
    // 变换矩阵
    public final float[] transformMatrix = new float[16];
    // 状态变量
    public volatile boolean started;
    public int outputTexture; // 输出处理后的纹理ID
    // Looper和线程控制
    public Looper looper;
    public RenderHandler handler;
    /**
     * -1 means no OES texture exists; drawFrame skips filtering and releaseResources skips
     * deletion in that state.
     */
    public int textureId = -1;

    public Context context;
    public int threadPriority = Process.THREAD_PRIORITY_DISPLAY;

    public CameraParam settings;

    /**
     * Only prepares state; the thread is started by startRendering, and GL objects are created by
     * one of the initRender methods.
     */
    public CameraRenderer(Context context) {
        super("CameraRenderer");
        this.context = context;
        settings = CameraParam.getInstance();
        filterChain = new FilterChain();
        this.started = false;
    }

    public void queueTexture(SurfaceTexture texture) {
        // 关键：在GL线程中执行纹理绑定
        postTask(() -> {
            setTextureOnRenderThread(texture);
        });
    }

    private void setTextureOnRenderThread(SurfaceTexture texture) {
        setTexture(texture);

    }

    /**
     * Passed to CameraSurfaceCallback; a bitmap is dropped when CameraParam holds no capture
     * callback.
     */
    private void onBitmapReady(Bitmap bitmap) {
        if (settings.captureCallback != null) {
            settings.captureCallback.onCapture(bitmap);
        }
    }

    /**
     * quitLooper uses quitSafely, so messages already due are still handled before run moves on to
     * cleanup.
     */
    public void quitRenderer() {
        synchronized (this) {
            quitLooper();
        }
    }

    /**
     * Lazily binds the handler to the render thread's Looper; the first call blocks until run has
     * created it.
     */
    public RenderHandler getHandler() {
        if (handler == null) {
            handler = new RenderHandler(waitForLooper(), this);
        }
        return handler;
    }

    // 线程安全的等待机制
    public final Looper waitForLooper() {
        if (!isAlive()) {
            return null;
        }
        synchronized (this) {
            while (isAlive() && looper == null) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
        }
        return looper;
    }

    /**
     * makeCurrent runs before the GL state calls, so that state and filterChain.init apply to this
     * new context on the calling thread.
     */
    public void initRenderWithTexture(SurfaceTexture surfaceTexture) {
        Log.d("CameraRenderer", "initRender: ");
        eglCore = new EglCore(null, 1);
        windowSurface = new WindowSurface(eglCore, surfaceTexture);
        windowSurface.makeCurrent();
        // 设置初始视口和清屏色
        GLES30.glDisable(GLES30.GL_DITHER);
        GLES30.glClearColor(0, 0, 0, 0);
        GLES30.glEnable(GLES30.GL_CULL_FACE);
        GLES30.glEnable(GLES30.GL_DEPTH_TEST);
        // 初始化滤镜链
        filterChain.init(context);
    }

    /**
     * Same setup for a plain Surface, but it returns without creating anything when context is
     * null, since filterChain.init needs it.
     */
    public void initRenderWithSurface(Surface surface) {
        if (context == null)
            return;
        Log.d("CameraRenderer", "initRender: ");
        eglCore = new EglCore(null, 1);
        windowSurface = new WindowSurface(eglCore, surface, false);
        windowSurface.makeCurrent();
        // 设置初始视口和清屏颜色
        GLES30.glDisable(GLES30.GL_DITHER);
        GLES30.glClearColor(0, 0, 0, 0);
        GLES30.glEnable(GLES30.GL_CULL_FACE);
        GLES30.glEnable(GLES30.GL_DEPTH_TEST);
        // 初始化滤镜链
        filterChain.init(context);
    }

    /**
     * Guards Thread.start so a second call, or one after the thread has quit, does not throw
     * IllegalThreadStateException.
     */
    public void startRendering() {
        synchronized (this) {

            if (getState() == State.NEW) {
                start();
                started = true;
            }
        }
    }

    /**
     * Makes no GL calls; it only stores a weak reference and flags attachment. The caller must
     * keep its own strong reference, or drawFrame will find the referent gone and skip frames.
     */
    public final void setTexture(SurfaceTexture texture) {
        synchronized (this) {
            this.textureRef = new WeakReference<>(texture);
            this.needsAttach = true;
        }
    }

    public void drawFrame() {
        if (windowSurface == null || textureRef == null || textureRef.get() == null)
            return;
        // 1.准备渲染环境
        windowSurface.makeCurrent();
        // 2.更新外部纹理
        synchronized (this) {
            SurfaceTexture texture = textureRef.get();
            // Held under this lock so that setTexture cannot replace textureRef or needsAttach
            // partway through the update.
            updateTexture(texture);
        }
        if (textureId == -1)
            return;
        // 3.执行滤镜处理输入纹理
        outputTexture = filterChain.process(textureId, transformMatrix);
        // 4.显示到屏幕
        windowSurface.swapBuffers();
        // 5.截图功能
        synchronized (frameLock) {
            if (settings.captureRequested) {
                // The saver is created on the first capture, shares the EGL context and takes the
                // filter chain's current output size; later size changes reach it through
                // setOutputSize.
                if (frameSaver == null) {
                    frameSaver = new CameraSurfaceCallback(
                            eglCore.getContext(),
                            this::onBitmapReady
                    );
                    frameSaver.setSize(
                            filterChain.getOutputWidth(),
                            filterChain.getOutputHeight()
                    );
                }
                if (frameSaver != null) {
                    frameSaver.capture(outputTexture);
                }
                // Reset after capturing, so each request yields one capture on the next drawn
                // frame.
                settings.captureRequested = false;
            }
        }
    }

    /**
     * Leaves needsAttach and textureId unchanged, so drawFrame returns early until setTexture is
     * called again.
     */
    public void clearTexture() {
        if (textureRef != null) {
            textureRef.clear();
        }
    }

    /**
     * Width travels as arg1 and height as arg2 of the message.
     */
    public void onSurfaceChanged(int width, int height) {
        Log.d("CameraRenderer", "onSurfaceChanged: 预览width = " + width + ",高度height = " + height);
        RenderHandler handler = getHandler();
        // 消息 2：画面尺寸变化
        handler.sendMessage(handler.obtainMessage(
                2, width, height
        ));
    }

    public void sendTexture(SurfaceTexture texture) {
        RenderHandler handler = getHandler();
        // 消息 1：设置纹理
        handler.sendMessage(handler.obtainMessage(
                1, texture
        ));
    }

    public void requestRelease() {
        RenderHandler handler = getHandler();
        // 消息 3：释放
        handler.sendMessage(handler.obtainMessage(3));
    }

    public void postTask(Runnable task) {
        getHandler().queueEvent(task);
    }

    @Override
    public void run() {
        Looper.prepare();
        // Publishing the Looper under this lock, followed by notifyAll, is what releases threads
        // blocked in waitForLooper.
        synchronized (this) {
            looper = Looper.myLooper();
            notifyAll(); // 通知所有等待者
        }
        Process.setThreadPriority(threadPriority);
        // 阻塞进入消息循环
        Looper.loop();
        // 线程退出后清除消息
        getHandler().release();
        getHandler().removeCallbacksAndMessages(null);
        // 释放所有的资源
        releaseResources();
        started = false;
        Log.d("CameraRenderer", "Thread has delete!");
    }

    /**
     * Returns false when the thread is not alive, because waitForLooper then yields null.
     */
    public final boolean quitLooper() {
        Looper looper = waitForLooper();
        if (looper != null) {
            looper.quitSafely();
            return true;
        }
        return false;
    }

    public void releaseResources() {
        Log.d("CameraRenderer", "release: 释放所有资源");
        if (frameSaver != null) {
            frameSaver.release();
            frameSaver = null;
        }
        // Made current first, so the texture and filter deletions below act on this context.
        if (windowSurface != null)
            windowSurface.makeCurrent();
        if (textureId != -1) {
            GlUtils.deleteTexture(textureId);
            textureId = -1;
        }
        filterChain.release();
        if (textureRef != null)
            textureRef.clear();
        // The surface and the EGL core are released last, after the GL objects created in them.
        if (windowSurface != null) {
            windowSurface.release(); // 释放窗口表面
            windowSurface = null;
        }
        if (eglCore != null) {
            eglCore.release(); // 释放EGL环境
            eglCore = null;
        }
    }

    public void sendCaptureMessage() {
        // 消息 4：截图
        getHandler().sendEmptyMessage(4);
    }

    public void setPreviewSize(int width, int height) {
        filterChain.setPreviewSize(width, height);
    }

    /**
     * An existing frame saver is resized too; one created later takes the filter chain's size when
     * it is made.
     */
    public void setOutputSize(int width, int height) {
        filterChain.setOutputSize(width, height);
        if (frameSaver != null) {
            frameSaver.setSize(width, height);
        }
    }


    /**
     * The flag is set under frameLock before message code 4 is sent; drawFrame performs the
     * capture and resets the flag.
     */
    public void requestCapture() {
        synchronized (frameLock) {
            settings.captureRequested = true;
        }
        sendCaptureMessage();
    }

    /**
     * Needs a current GL context. On a new texture, the old OES texture is deleted and a fresh one
     * attached. updateTexImage then latches the latest frame, and the transform matrix is
     * refreshed for filterChain.process.
     */
    public final void updateTexture(SurfaceTexture texture) {
        if (needsAttach) {
            if (textureId != -1) {
                GlUtils.deleteTexture(textureId);
            }
            textureId = GlUtils.createOESTexture();
            texture.attachToGLContext(textureId);
            needsAttach = false;
        }
        texture.updateTexImage();
        texture.getTransformMatrix(transformMatrix);
    }
}
