/*
 * Defines a weather tab routed to "/weather/future/fragment" that reports
 * "nav_weather_future_click" on click and uses type code 501.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

/**
 * 天气预报 fragment
 */
public final class WeatherFutureTab extends BottomTab {

    @Override
    public void trackClick() {
        EventReporter.instance.onEvent("nav_weather_future_click");
    }

    @Override
    public String getTitle() {
        // Same title and icon as WeatherTab and WeatherRedPackTab; only the route and type code
        // 501 set this tab apart.
        return "天气";
    }

    @Override
    public Fragment getFragment() {
        // Returns no fragment; the route supplies the page.
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        return new FragmentRoute("/weather/future/fragment");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_weather;
    }

    @Override
    public int getType() {
        return 501;
    }
}
