/*
 * Defines a bottom tab routed to "/mine/fm/main" with type code 202, sharing MineHomeTab's click
 * event "nav_my_click", its title and its icon.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

public final class MineMainTab extends BottomTab {

    @Override
    public void trackClick() {
        EventReporter.instance.onEvent("nav_my_click");
    }

    @Override
    public String getTitle() {
        return "我的";
    }

    @Override
    public Fragment getFragment() {
        // No fragment is built here; the page comes from the route in getFragmentProvider.
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        return new FragmentRoute("/mine/fm/main");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_mine;
    }

    @Override
    public int getType() {
        return 202;
    }
}
