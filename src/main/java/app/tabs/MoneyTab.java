/*
 * Defines a bottom tab routed to "/vest/cornucopia/fm/home" with type code 200.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

/**
 * 赚钱
 */
public final class MoneyTab extends BottomTab {

    @Override
    public void trackClick() {
        // Reports the same event name as WifiTab and WifiRedEnvelopeTab, so clicks on these tabs
        // cannot be told apart by event name alone.
        EventReporter.instance.onEvent("nav_home_click");
    }

    @Override
    public String getTitle() {
        return "赚钱";
    }

    @Override
    public Fragment getFragment() {
        // Returns no fragment; the route below supplies the page.
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        return new FragmentRoute("/vest/cornucopia/fm/home");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_money;
    }

    @Override
    public int getType() {
        return 200;
    }
}
