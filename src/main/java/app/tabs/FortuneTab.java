/*
 * Defines a bottom tab routed to "/calendar/constellation/fragment" that reports
 * "nav_calendar_lucky_click" on click and uses type code 601.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

/**
 * 星座
 */
public final class FortuneTab extends BottomTab {

    @Override
    public void trackClick() {
        EventReporter.instance.onEvent("nav_calendar_lucky_click");
    }

    @Override
    public String getTitle() {
        return "运势";
    }

    @Override
    public Fragment getFragment() {
        // Returns no fragment; the page is supplied only by the route below.
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        return new FragmentRoute("/calendar/constellation/fragment");
    }

    @Override
    public int getIconRes() {
        // Uses the same calendar selector drawable as CalendarTab, so the two tabs show the same
        // icon.
        return R.drawable.selector_bottom_calendar;
    }

    @Override
    public int getType() {
        return 601;
    }
}
