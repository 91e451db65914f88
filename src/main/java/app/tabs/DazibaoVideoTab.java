/*
 * Defines a video tab that inherits VideoTab's click event, title and null fragment, and replaces
 * only the route provider, the icon and the type code, which is 801.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import com.kit.base.core.TabGuard;
import com.kit.base.core.env.AuditMode;
import com.kit.base.route.config.remote.ChannelRegistry;
import com.kit.base.route.fragment.FragmentRoute;
import com.lib.core.common.app.context.AppContext;
import com.lib.core.common.util.log.Logger;
import com.lib.core.res.text.msg.BlockMessages;
import com.shell.app.main.R;

import lib.flow.base.core.Source;

/**
 * 视频
 */
public final class DazibaoVideoTab extends VideoTab {

    /**
     * Same guard order as VideoTab, marking code 5, and the same channel "3", but it routes to the
     * dazibao video page.
     */
    @Override
    public Source<Fragment> getFragmentProvider() {
        // Each check returns null at once, so only the first tripped TabGuard condition is marked
        // with code 5 and logged, and the checks after it never run.
        if (AuditMode.isOn()) {
            Logger.tag("tab").info("adt, ignore HFP video");
            return null;
        }
        // The restriction check is the only one that takes the application context.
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
        // If channel "3" is not registered, null is returned even though every check passed.
        return ChannelRegistry.find("3") != null ? new FragmentRoute("/dazibao/fragment/video") : null;
    }


    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_videox;
    }

    @Override
    public int getType() {
        return 801;
    }
}
