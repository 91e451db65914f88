/*
 * Defines a weather tab routed to "/weather/redPack/fragment" with type code 502.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

/**
 *  天气红包 fragment
 */
public final class WeatherRedPackTab extends BottomTab {

    @Override
    public void trackClick() {
        // Reports the same event as WeatherTab, so clicks on the two tabs share one event name.
        EventReporter.instance.onEvent("nav_weather_click");
    }

    @Override
    public String getTitle() {
        return "天气";
    }

    @Override
    public Fragment getFragment() {
        // No fragment is built here; the page comes from the route below.
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        return new FragmentRoute("/weather/redPack/fragment");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_weather;
    }

    @Override
    public int getType() {
        return 502;
    }
}
