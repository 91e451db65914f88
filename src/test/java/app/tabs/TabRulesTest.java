/*
 * Checks tab rules that depend on global switches: feed tabs build a page route only when their
 * channel is configured and no guard is raised, each guard that stops a tab leaves a code, and
 * audit mode stops them all. Other tabs' enabled state follows numeric states kept under ids 100
 * and 300, and the clean tab starts a scan. All these switches are static and shared, so the
 * teardown clears each one.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kit.base.core.TabGuard;
import com.kit.base.core.env.AuditMode;
import com.kit.base.route.config.remote.ChannelRegistry;
import com.kit.base.route.fragment.FragmentRoute;
import com.kit.base.service.clean.scan.ScanManager;
import com.shell.app.main.nav.state.TabStates;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabRulesTest {
    @After
    public void reset() {
        // Every flag, code, channel and state the tests set is reset here; otherwise it would
        // carry into the next test in the same process.
        AuditMode.setOn(false);
        TabGuard.setRestricted(false);
        TabGuard.setLimited(false);
        TabGuard.setBlocked(false);
        TabGuard.markRestricted(0);
        TabGuard.markLimited(0);
        TabGuard.markBlocked(0);
        ChannelRegistry.put("4", null);
        ChannelRegistry.put("3", null);
        TabStates.getInstance().setState(100, 0);
        TabStates.getInstance().setState(300, 0);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void feedGuardsRunInOrderAndMarkTheirTabCode() {
        // no channel configured: no page
        assertNull(new DazibaoNewsTab().getFragmentProvider());
        // Channel "3" alone gives the video tab a route but not the news tab.
        ChannelRegistry.put("3", "video"); // each tab follows its own type's channel
        assertTrue(new VideoTab().getFragmentProvider() instanceof FragmentRoute);
        assertNull(new NewsTab().getFragmentProvider());
        ChannelRegistry.put("4", "news");
        // Both Dazibao tabs get a route once channel "4" is set.
        assertTrue(new DazibaoNewsTab().getFragmentProvider() instanceof FragmentRoute);
        assertTrue(new DazibaoVideoTab().getFragmentProvider() instanceof FragmentRoute);

        // With blocked on, the tab yields no page and code 5 is left on the blocked guard.
        TabGuard.setBlocked(true);
        assertNull(new DazibaoVideoTab().getFragmentProvider());
        assertEquals(5, TabGuard.getBlockedCode());
        // With limited also on, the news tab stops at the limited guard, which records code 13.
        TabGuard.setLimited(true);
        assertNull(new NewsTab().getFragmentProvider());
        assertEquals(13, TabGuard.getLimitedCode());
        assertEquals(5, TabGuard.getBlockedCode()); // the limited guard came first
        TabGuard.setRestricted(true);
        // Restricted now stops the video tab and records 5 on its own code.
        assertNull(new VideoTab().getFragmentProvider());
        assertEquals(5, TabGuard.getRestrictedCode());
        // audit mode comes before every guard and marks nothing
        TabGuard.markRestricted(0);
        // The restricted code is zeroed first so that a 0 afterwards shows audit mode left it
        // untouched.
        AuditMode.setOn(true);
        assertNull(new DazibaoNewsTab().getFragmentProvider());
        assertEquals(0, TabGuard.getRestrictedCode());
    }

    @Test
    public void enabledTabsFollowTheirStates() {
        // With every state at 0, the News, Camera and VestClean tabs are disabled while
        // DazibaoNews and Video are enabled.
        assertFalse(new NewsTab().isEnabled());
        assertFalse(new CameraTab().isEnabled());
        assertFalse(new VestCleanTab().isEnabled());
        assertTrue(new DazibaoNewsTab().isEnabled());
        assertTrue(new VideoTab().isEnabled());

        // States 100 and 300 change together here: both at 4 enable Wifi and not Clean, while 12
        // and 9 flip that.
        TabStates.getInstance().setState(100, 4);
        TabStates.getInstance().setState(300, 4);
        assertTrue(new WifiTab().isEnabled());
        assertFalse(new CleanTab().isEnabled());
        TabStates.getInstance().setState(100, 12);
        TabStates.getInstance().setState(300, 9);
        assertFalse(new WifiTab().isEnabled());
        assertTrue(new CleanTab().isEnabled());
    }

    @Test
    public void cleanTabsStartAScanForTheirPage() {
        // Asking the clean tab for its fragment returns null but starts a scan, recorded with
        // flags 0x02.
        assertNull(new CleanTab().getFragment());
        assertEquals(0x02, ScanManager.getInstance().getLastFlags());
    }
}
