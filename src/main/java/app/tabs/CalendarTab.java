/*
 * Defines a bottom navigation tab whose page is reached through the route
 * "/calendar/home/fragment". Each click is reported as "nav_calendar_click", and the tab is
 * identified by type code 600.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

public final class CalendarTab extends BottomTab {

    @Override
    public void trackClick() {
        EventReporter.instance.onEvent("nav_calendar_click");
    }

    @Override
    public String getTitle() {
        return "日历";
    }

    @Override
    public Fragment getFragment() {
        // No fragment is built here; the page comes only from the route returned by
        // getFragmentProvider.
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        return new FragmentRoute("/calendar/home/fragment");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_calendar;
    }

    @Override
    public int getType() {
        return 600;
    }
}
