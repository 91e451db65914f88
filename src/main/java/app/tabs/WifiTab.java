/*
 * Defines the wifi tab with type code 100, routed to "/v_wi/fragment/home", whose enabled flag
 * follows the state TabStates holds for that type.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;
import com.shell.app.main.nav.state.TabStates;

import lib.flow.base.core.Source;
import util.collect.Lists;

public final class WifiTab extends BottomTab {

    @Override
    public boolean isEnabled() {
        // disabled while the tab's state is one of these values
        int state = TabStates.getInstance().getState(getType());
        // The state is boxed and matched by equals, so state 12 gives false and state 10 gives
        // true.
        return !Lists.of(new Integer[]{9, 12, 14}).contains(state);
    }

    @Override
    public void trackClick() {
        EventReporter.instance.onEvent("nav_home_click");
    }

    @Override
    public String getTitle() {
        return "wifi";
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        return new FragmentRoute("/v_wi/fragment/home");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_wifi;
    }

    @Override
    public int getType() {
        return 100;
    }
}
