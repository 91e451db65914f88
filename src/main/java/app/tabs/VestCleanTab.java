/*
 * Defines a clean tab with type code 1000 that is always disabled and routes to
 * "/vest_cleanupx/fragment/home". It starts a ScanManager scan whenever its fragment is requested.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.kit.base.service.clean.scan.ScanManager;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

public final class VestCleanTab extends BottomTab {

    @Override
    public boolean isEnabled() {
        // Unlike CleanTab, this makes no TabStates lookup; the result is false in every state.
        return false;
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
        // The scan is started before null is returned, and again on every later call.
        runCleanScan();
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        return new FragmentRoute("/vest_cleanupx/fragment/home");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_clean;
    }

    @Override
    public int getType() {
        return 1000;
    }

    public final void runCleanScan() {
        ScanManager.getInstance().start(0x02);
    }
}
