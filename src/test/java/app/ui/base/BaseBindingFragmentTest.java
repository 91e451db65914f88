/*
 * Checks that BaseBindingFragment inflates its layout into a binding and calls `loadData` once per
 * created view. `Page` counts the calls. Hiding and showing keep the same view, so the count stays
 * at one. Detaching and attaching destroy and recreate the view, so the count rises to two.
 */
package app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.core.app.databinding.SplashBinding;
import com.uktandroidgic.mlctssquare.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseBindingFragmentTest {
    /**
     * Public and static so the FragmentManager can create it with the no-argument constructor it
     * needs. The layout id supplies what `getBinding` is bound to.
     */
    public static class Page extends BaseBindingFragment<SplashBinding> {
        int loads;

        @Override
        public void loadData() {
            loads++;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_splash;
        }
    }

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void loadsOncePerViewWhenShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // A non-null view from the binding right after `commitNow` shows that the layout was
        // inflated and bound synchronously.
        assertNotNull(page.getBinding().splashIconIv);
        assertEquals(1, page.loads);

        // Hide and show only change visibility and keep the existing view, so `loadData` does not
        // run again.
        activity.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        assertEquals(1, page.loads);

        // a new view loads again
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        // Detach destroyed the view; attach inflates a fresh one, which counts as a new view and
        // loads once more.
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(2, page.loads);
    }
}
