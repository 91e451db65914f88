/*
 * Shows the scenes animation fragment in a host activity and follows its timed stages on the main
 * looper's clock. The factory takes a callback that receives the fragment and a done flag, and the
 * test records each flag. A show event is logged when the view appears, the close icon reports
 * finished at once, and the stage sequence still runs on and reports finished again one second
 * after its last stage.
 */
package app.news.scenes.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sample.main.app.ui.databinding.NewsFragmentScenesAnimBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.analytics.EventReporter;

@RunWith(RobolectricTestRunner.class)
public class ScenesAnimFragmentTest {
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void scenesStepThroughTheirStagesThenReportFinishedAsTheCloseIconDoes() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> finished = new ArrayList<>();
        ScenesAnimFragment scenes = ScenesAnimFragment.Companion.create((fragment, done) -> finished.add(done));
        // commitNow attaches the fragment synchronously, so its binding and first event exist on
        // the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scenes).commitNow();
        NewsFragmentScenesAnimBinding binding = scenes.getBinding();
        assertEquals("scenes_anim_show", ShadowLog.getLogsForTag(EventReporter.TAG).get(0).msg);

        // Tapping the close icon reports true immediately but does not stop the timed stages that
        // follow.
        binding.scenesAnimCloseIv.performClick();
        assertEquals(Arrays.asList(true), finished);

        // Looper time adds up: the first label shows by 400 ms, the second by 1700 ms and the
        // third by 3000 ms, when the loading text hides and the button animation shows.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals("准备中", binding.scenesAnimBtnTv.getText().toString());
        assertTrue(binding.scenesAnimStateLottie.isShown());
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        assertEquals("优化中", binding.scenesAnimBtnTv.getText().toString());
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        assertEquals("优化完成", binding.scenesAnimBtnTv.getText().toString());
        assertEquals(View.GONE, binding.scenesAnimBtnLoadingTv.getVisibility());
        assertTrue(binding.scenesAnimBtnLottie.isShown());
        // Reaching the last stage does not call back by itself; the second true arrives after
        // another 1000 ms, at 4000 ms in all.
        assertEquals(1, finished.size());

        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(true, true), finished);
    }
}
