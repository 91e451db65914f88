/*
 * Defines a bottom tab routed to "/fmPlay/gamefm" with type code 400.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

public final class PuzzleTab extends BottomTab {

    @Override
    public void trackClick() {
        // The reported event name is "nav_photo_click" rather than one that matches the class
        // name, so this tab's clicks are recorded under that name.
        EventReporter.instance.onEvent("nav_photo_click");
    }

    @Override
    public String getTitle() {
        return "拼图";
    }

    @Override
    public Fragment getFragment() {
        // No fragment is built here; the route supplies the page.
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        return new FragmentRoute("/fmPlay/gamefm");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_puzzle;
    }

    @Override
    public int getType() {
        return 400;
    }
}
