/*
 * Exercises CameraRenderer, which is a Thread that runs posted tasks in order. The single test
 * starts it twice, sends a surface size, textures and a capture request, and then waits on a latch
 * task queued behind them. It checks that the capture callback ran on the renderer thread with a
 * bitmap of the surface size. It then checks that release frees the GL objects but keeps the
 * thread alive, and that quitting ends the thread for good.
 */
package com.mc.cpyr.module_photo.camera.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import org.robolectric.RuntimeEnvironment;

import app.core.main.photo.camera.CameraParam;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CameraRendererTest {
    /**
     * JUnit creates a new test instance per test, so each test gets its own renderer thread.
     */
    private final CameraRenderer renderer = new CameraRenderer(RuntimeEnvironment.getApplication());

    @After
    public void clearCapture() {
        // captureCallback sits on the CameraParam singleton, so it is cleared to keep this test's
        // lambda from reaching other tests.
        CameraParam.getInstance().captureCallback = null;
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private void awaitQueue() throws InterruptedException {
        // Tasks run in order, so once this latch is counted down, every task posted before it has
        // finished. The test fails after 5 s if the latch is never counted down.
        CountDownLatch done = new CountDownLatch(1);
        renderer.postTask(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void messagesRunInOrderOnTheRenderThreadThenReleaseAndQuit() throws Exception {
        // One-element arrays let the lambda store values that the test thread reads later.
        Bitmap[] captured = new Bitmap[1];
        Thread[] captureThread = new Thread[1];
        CameraParam.getInstance().captureCallback = bitmap -> {
            captured[0] = bitmap;
            captureThread[0] = Thread.currentThread();
        };
        renderer.startRendering();
        // A second start on a running renderer must be harmless; the test goes on as if it had
        // started once.
        renderer.startRendering();
        // The 36 × 64 size set here is the size the captured bitmap must have.
        renderer.onSurfaceChanged(36, 64);
        renderer.sendTexture(new SurfaceTexture(false));
        renderer.queueTexture(new SurfaceTexture(false));
        renderer.requestCapture();
        awaitQueue();
        // The renderer is itself the Thread, so comparing it with the callback's current thread
        // proves the capture ran on the render thread.
        assertSame(renderer, captureThread[0]);
        assertEquals(36, captured[0].getWidth());
        assertEquals(64, captured[0].getHeight());
        // The capture request flag is cleared once the capture has been delivered.
        assertFalse(CameraParam.getInstance().captureRequested);
        assertNotNull(renderer.eglCore);

        // Release drops the EGL core, window surface and frame saver, but the thread keeps running
        // for later work.
        renderer.requestRelease();
        awaitQueue();
        assertNull(renderer.eglCore);
        assertNull(renderer.windowSurface);
        assertNull(renderer.frameSaver);
        assertTrue(renderer.isAlive());

        // quitRenderer stops the loop; join waits up to 5 s for the thread to end.
        renderer.quitRenderer();
        renderer.join(5000);
        assertFalse(renderer.isAlive());
        renderer.startRendering(); // a renderer that has quit is not started again
        assertFalse(renderer.isAlive());
    }
}
