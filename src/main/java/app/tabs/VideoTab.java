/*
 * Defines a non-final video tab, extended by DazibaoVideoTab, whose route "/open/tab/video" is
 * returned only when audit mode is off, none of the three TabGuard conditions holds, and channel
 * "3" is registered. A tripped TabGuard condition records code 5 with the matching mark method,
 * logs a BlockMessages text and returns null; audit mode returns null without marking.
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
 * 视频
 */
public class VideoTab extends BottomTab {

    @Override
    public void trackClick() {
        EventReporter.instance.onEvent("nav_video_click");
    }

    @Override
    public String getTitle() {
        return "视频";
    }

    @Override
    public Fragment getFragment() {
        // No fragment is built here; the page comes only from the provider below.
        return null;
    }

    @Override
    public Source<Fragment> getFragmentProvider() {
        if (AuditMode.isOn()) {
            Logger.tag("tab").info("at, ignore HFP ns");
            return null;
        }
        // The checks run in this order and stop at the first that trips, so with both limited and
        // blocked true, only markLimited(5) runs.
        if (TabGuard.isRestricted(AppContext.Companion.get())) {
            TabGuard.markRestricted(5);
            Logger.debug("v " + BlockMessages.restricted());
            return null;
        }
        if (TabGuard.isLimited()) {
            TabGuard.markLimited(5);
            Logger.debug("v " + BlockMessages.limited());
            return null;
        }
        if (TabGuard.isBlocked()) {
            TabGuard.markBlocked(5);
            Logger.debug("v " + BlockMessages.blocked());
            return null;
        }
        // Depends on channel "3", its own type's channel.
        return ChannelRegistry.find("3") != null ? new FragmentRoute("/open/tab/video") : null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_video;
    }

    @Override
    public int getType() {
        return 3;
    }
}
