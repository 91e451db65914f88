/*
 * Checks the lock task scheduler singleton: a task's priority decides how long it waits before
 * running, the top priority runs at once, and a lower task stays queued until the higher running
 * task is reported finished. Each test ends by reporting its tasks finished so the shared
 * scheduler starts the next test idle.
 */
package app.lock.main.screen.tasks;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class LockTaskSchedulerTest {
    private final List<String> ran = new ArrayList<>();

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private LockScreenTask task(int id, int priority) {
        // Each task records its name when run; the lambda returns Unit because the Kotlin action
        // type expects it.
        return new LockScreenTask(id, "t" + id, priority, t -> {
            ran.add(t.getName());
            return Unit.INSTANCE;
        });
    }

    @Test
    public void theHighestPendingTaskRunsAfterItsDelay() {
        LockTaskScheduler.INSTANCE.addTask(task(1, TaskDelay.TOP_PRIORITY - 2));
        // At two below top priority the task runs after 200 ms: nothing has run at 199 ms, and it
        // runs on the next millisecond.
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
        assertEquals(Collections.emptyList(), ran);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("t1"), ran);
        LockTaskScheduler.INSTANCE.notifyTaskFinished(1);
    }

    @Test
    public void aTaskWaitsWhileAHigherOneIsQueuedAndStartsWhenItFinishes() {
        LockTaskScheduler.INSTANCE.addTask(task(2, TaskDelay.TOP_PRIORITY - 1));
        LockTaskScheduler.INSTANCE.addTask(task(3, TaskDelay.TOP_PRIORITY));
        // The top-priority task ran inside addTask itself, before any looper time passed.
        assertEquals(Arrays.asList("t3"), ran);
        // A full second later t2 has still not run, because t3 has not been reported finished.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("t3"), ran);

        LockTaskScheduler.INSTANCE.notifyTaskFinished(3);
        // Once t3 is reported finished, t2 starts within the next second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("t3", "t2"), ran);
        LockTaskScheduler.INSTANCE.notifyTaskFinished(2);
    }
}
