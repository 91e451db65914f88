/*
 * Defines a wifi tab routed to "/v_wi/fragment/home_red_envelope" with type code 101.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

public final class WifiRedEnvelopeTab extends BottomTab {

    @Override
    public void trackClick() {
        // Shares the event name "nav_home_click" with WifiTab and MoneyTab.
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
        // Shares the "/v_wi/fragment/" route prefix with WifiTab, but unlike WifiTab it does not
        // override isEnabled based on state.
        return new FragmentRoute("/v_wi/fragment/home_red_envelope");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_wifi;
    }

    @Override
    public int getType() {
        return 101;
    }
}
