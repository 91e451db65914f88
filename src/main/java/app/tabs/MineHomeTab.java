/*
 * Defines a bottom tab routed to "/mine/fragment/home" with type code 102. Its click event, title
 * and icon match MineMainTab's, so only the route and the type tell the two apart.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

public final class MineHomeTab extends BottomTab {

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
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        // A new route object is built on each call.
        return new FragmentRoute("/mine/fragment/home");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_mine;
    }

    @Override
    public int getType() {
        return 102;
    }
}
