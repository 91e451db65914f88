/*
 * Defines the clean bottom tab, whose enabled flag follows a per-type state read from TabStates.
 * Asking it for a fragment starts a scan through ScanManager and then returns null, leaving the
 * page to the route "/v_cl/fragment/home".
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.kit.base.service.clean.scan.ScanManager;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;
import com.shell.app.main.nav.state.TabStates;

import lib.flow.base.core.Source;
import util.collect.Lists;

public final class CleanTab extends BottomTab {

    @Override
    public boolean isEnabled() {
        // disabled while the tab's state is one of these values
        int state = TabStates.getInstance().getState(getType());
        // The int state is boxed and compared with equals against the boxed list, so state 5 gives
        // false and state 3 gives true.
        return !Lists.of(new Integer[]{4, 5, 6, 7, 8}).contains(state);
    }

    @Override
    public void trackClick() {
        EventReporter.instance.onEvent("nav_clean_click");
    }

    @Override
    public String getTitle() {
        return "清理";
    }

    @Override
    public Fragment getFragment() {
        // The scan is started on every call, so repeated calls invoke start again each time.
        runCleanScan();
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        return new FragmentRoute("/v_cl/fragment/home");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_clean;
    }

    @Override
    public int getType() {
        return 300;
    }

    public final void runCleanScan() {
        ScanManager.getInstance().start(0x02);
    }
}
