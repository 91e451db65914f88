/*
 * Defines a news tab that reuses NewsTab's click event, title and null fragment but supplies its
 * own route, icon, type 800 and an always-true enabled flag. Its route is produced only when four
 * checks pass in order and channel "4" is registered. The first check that trips returns null;
 * each TabGuard check that trips marks code 13 and logs a message first.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import com.kit.base.core.TabGuard;
import com.kit.base.core.env.AuditMode;
import com.kit.base.route.config.remote.ChannelRegistry;
import com.kit.base.route.fragment.FragmentRoute;
import com.kit.base.service.locate.ServiceLocator;
import com.lib.core.common.app.context.AppContext;
import com.lib.core.common.util.log.Logger;
import com.lib.core.res.text.msg.BlockMessages;
import com.shell.app.main.R;
import com.tz.gg.pipe.kl.KL;

import lib.flow.base.core.Source;

/**
 * 资讯
 */
public final class DazibaoNewsTab extends NewsTab {

    @Override
    public Source<Fragment> getFragmentProvider() {
        if (AuditMode.isOn()) {
            Logger.tag("tab").info("at, ig HFP ns");
            return null;
        }
        // Later checks are not evaluated once one trips, so if both restricted and blocked hold,
        // only markRestricted(13) runs.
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
        if (ChannelRegistry.find("4") != null) {
            // The KL service is activated as a side effect on every successful lookup; the null
            // check covers the case where nothing is registered at "/kls/kl".
            KL kl = (KL) ServiceLocator.get("/kls/kl");
            if (kl != null) {
                kl.setActive(true);
            }
            return new FragmentRoute("/dazibao/fragment/news");
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        // Overrides NewsTab, which returns false.
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_newsx;
    }

    @Override
    public int getType() {
        return 800;
    }
}
