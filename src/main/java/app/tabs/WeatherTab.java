/*
 * Defines the weather tab routed to "/weather/home/fragment" with type code 500, which reports
 * "nav_weather_click" on click.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

/**
 * 天气
 */
public final class WeatherTab extends BottomTab {

    @Override
    public void trackClick() {
        EventReporter.instance.onEvent("nav_weather_click");
    }

    @Override
    public String getTitle() {
        return "天气";
    }

    @Override
    public Fragment getFragment() {
        // Returns no fragment; the route supplies the page.
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        return new FragmentRoute("/weather/home/fragment");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_weather;
    }

    @Override
    public int getType() {
        // 500 starts the weather codes used here, with WeatherFutureTab at 501 and
        // WeatherRedPackTab at 502.
        return 500;
    }
}
