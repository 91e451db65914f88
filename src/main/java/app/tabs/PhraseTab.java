/*
 * Defines a bottom tab routed to "/phrase/new" that reports "nav_phrase_click" on click and uses
 * type code 201, between MoneyTab's 200 and MineMainTab's 202.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.analytics.EventReporter;
import com.kit.base.route.fragment.FragmentRoute;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

/**
 * 成语
 */
public final class PhraseTab extends BottomTab {

    @Override
    public void trackClick() {
        EventReporter.instance.onEvent("nav_phrase_click");
    }

    @Override
    public String getTitle() {
        return "成语";
    }

    @Override
    public Fragment getFragment() {
        // Returns no fragment; the page is supplied by the route below.
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        return new FragmentRoute("/phrase/new");
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_phrase;
    }

    @Override
    public int getType() {
        return 201;
    }
}
