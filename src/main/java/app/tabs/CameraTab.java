/*
 * Defines a bottom tab routed to "/magic/camera/home" with type code 700. It reports
 * "nav_camera_click" on click and always reports itself as not enabled.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

public final class CameraTab extends BottomTab {

    @Override
    public void trackClick() {
        EventReporter.instance.onEvent("nav_camera_click");
    }

    @Override
    public String getTitle() {
        return "修图";
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        // A new route object is created on each call, so no provider state is kept between calls.
        return new FragmentRoute("/magic/camera/home");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_camera;
    }

    @Override
    public boolean isEnabled() {
        // Hard-coded to false, whereas CalendarTab keeps the inherited isEnabled.
        return false;
    }

    @Override
    public int getType() {
        return 700;
    }
}
