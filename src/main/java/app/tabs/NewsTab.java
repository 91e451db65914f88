/*
 * Defines a non-final news tab that DazibaoNewsTab extends. Its route to "/open/tab/news" is
 * offered only when an audit-mode check and three TabGuard checks all pass and channel "4" is
 * registered; otherwise getFragmentProvider returns null. Each TabGuard check that trips records
 * code 13 through the matching mark method and logs a message from BlockMessages.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import com.kit.base.core.TabGuard;
import com.kit.base.core.env.AuditMode;
import app.analytics.EventReporter;
import com.kit.base.route.config.remote.ChannelRegistry;
import com.kit.base.route.fragment.FragmentRoute;
import com.lib.core.common.app.context.AppContext;
import com.lib.core.common.util.log.Logger;
import com.lib.core.res.text.msg.BlockMessages;
import com.shell.app.main.R;
import com.shell.app.main.nav.BottomTab;

import lib.flow.base.core.Source;

/**
 * 头条
 */
public class NewsTab extends BottomTab {

    @Override
    public boolean isEnabled() {
        // Always false here; DazibaoNewsTab overrides this to return true.
        return false;
    }

    @Override
    public void trackClick() {
        EventReporter.instance.onEvent("nav_news_click");
    }

    @Override
    public String getTitle() {
        return "头条";
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        // In audit mode, null is returned without marking any TabGuard code.
        if (AuditMode.isOn()) {
            Logger.tag("tab").info("adt, ignore HFP news");
            return null;
        }
        // The order decides which mark runs: a restricted state is recorded even if limited or
        // blocked also hold.
        if (TabGuard.isRestricted(AppContext.Companion.get())) {
            TabGuard.markRestricted(13);
            Logger.debug("n " + BlockMessages.restricted());
            return null;
        }
        if (TabGuard.isLimited()) {
            TabGuard.markLimited(13);
            Logger.debug("n " + BlockMessages.limited());
            return null;
        }
        if (TabGuard.isBlocked()) {
            TabGuard.markBlocked(13);
            Logger.debug("n " + BlockMessages.blocked());
            return null;
        }
        return ChannelRegistry.find("4") != null ?
                new FragmentRoute("/open/tab/news") : null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_news;
    }

    @Override
    public int getType() {
        return 4;
    }
}
