/*
 * Robolectric tests for the `WifiMenuHelper.instance` singleton. They cover which dialog `connect`
 * opens for a network, how a typed password reaches the WifiManager, the report confirmation
 * dialog, and the actions of the menu items. Dialogs are located by tag after the main looper has
 * idled. Analytics events are read back from the log entries under `EventReporter.TAG` and
 * filtered by prefix.
 */
package app.wifi.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.analytics.EventReporter;
import app.base.wifi.model.WifiInfo;
import app.wifi.ui.dialog.CommonDialogFragment;
import app.wifi.ui.dialog.ConnectingDialog;
import app.wifi.ui.dialog.InputPasswordDialog;
import app.wifi.ui.dialog.WifiMenuDialogFragment;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class WifiMenuHelperTest {
    /**
     * Recreated by `launch` before each test, so dialogs never carry over between tests.
     */
    private FragmentActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(String tag) {
        ShadowLooper.idleMainLooper();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Keeps log messages in the order they were logged, filtered to those starting with the
     * prefix.
     */
    private static List<String> events(String prefix) {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventReporter.TAG)) {
            if (item.msg.startsWith(prefix)) events.add(item.msg);
        }
        return events;
    }

    @Test
    public void connectOpensTheDialogForTheNetworkState() {
        // A network whose third argument is true opens the menu. With that argument false, the
        // value 1 in the second argument goes straight to connecting, while 3 asks for a password
        // first.
        assertTrue(WifiMenuHelper.instance.connect(activity, new WifiInfo("Home", 3, true, false)));
        assertTrue(shown("WifiMenuDialogFragment") instanceof WifiMenuDialogFragment);
        assertTrue(WifiMenuHelper.instance.connect(activity, new WifiInfo("Open", 1, false, false)));
        assertTrue(shown("ConnectingDialog") instanceof ConnectingDialog);
        assertTrue(WifiMenuHelper.instance.connect(activity, new WifiInfo("Cafe", 3, false, false)));
        assertTrue(shown("InputPasswordDialog") instanceof InputPasswordDialog);
        // Only the menu case reports `wifilist_get_click`; both other branches report
        // `wifilist_no_click`.
        assertEquals(Arrays.asList("wifilist_get_click", "wifilist_no_click", "wifilist_no_click"), events("wifilist"));

        // A null network is rejected: `connect` returns false and only a toast is shown.
        assertFalse(WifiMenuHelper.instance.connect(activity, null));
        assertEquals("wifi信息不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedPasswordReachesTheDevice() {
        WifiMenuHelper.instance.showInputPasswordDialog(activity, new WifiInfo("Cafe", 3, false, false));
        InputPasswordDialog input = shown("InputPasswordDialog");
        input.getBinding().passwordEt.setText("secret");
        input.getBinding().connectBtn.performClick();
        // Confirming the password replaces the input dialog with the connecting dialog, whose
        // title names the network.
        ConnectingDialog connecting = shown("ConnectingDialog");
        assertEquals("正在连接 Cafe", connecting.getBinding().titleTv.getText().toString());

        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Taking entry 0 relies on this test's fresh shadow WifiManager holding only the network
        // just added.
        WifiConfiguration config = wifi.getConfiguredNetworks().get(0);
        // WifiConfiguration expects text SSIDs and passphrases wrapped in double quotes, hence the
        // escaped quotes.
        assertEquals("\"Cafe\"", config.SSID);
        assertEquals("\"secret\"", config.preSharedKey);
        // The shadow records the last `enableNetwork` call as a pair whose first value is the
        // network id, which must match the added configuration.
        assertEquals(config.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }

    @Test
    public void reportDialogCallsTheBlockOnConfirmOnly() {
        WifiInfo info = new WifiInfo("Fake", 3, false, false);
        List<WifiInfo> reported = new ArrayList<>();
        // The block is a Kotlin function type, so the Java lambda must return `Unit.INSTANCE`.
        WifiMenuHelper.instance.showReportDialog(activity, info, it -> {
            reported.add(it);
            return Unit.INSTANCE;
        });
        CommonDialogFragment dialog = shown("CommonDialogFragment");
        assertEquals("举报钓鱼WiFi", dialog.getBinding().titleTv.getText().toString());
        assertEquals("确定要举报 Fake 为钓鱼WiFi吗", dialog.getBinding().messageTv.getText().toString());
        // Cancel dismisses the dialog without calling the block.
        dialog.getBinding().cancelBtn.performClick();
        assertNull(shown("CommonDialogFragment"));
        assertTrue(reported.isEmpty());

        WifiMenuHelper.instance.showReportDialog(activity, info, it -> {
            reported.add(it);
            return Unit.INSTANCE;
        });
        // Confirm calls the block once, with the same WifiInfo instance that was passed in.
        this.<CommonDialogFragment>shown("CommonDialogFragment").getBinding().confirmBtn.performClick();
        assertEquals(Collections.singletonList(info), reported);
    }

    /**
     * Opens the menu for a network that shows it, then clicks the menu child whose view id is
     * given.
     */
    private void chooseFromMenu(int id) {
        WifiMenuHelper.instance.connect(activity, new WifiInfo("Home", 3, true, false));
        this.<WifiMenuDialogFragment>shown("WifiMenuDialogFragment").getBinding().menuList.findViewById(id).performClick();
    }

    @Test
    public void menuItemsActAndAreReported() {
        // In debug mode the router can show a toast naming the path it was asked to open, which is
        // how the first assertion sees where item 1005 leads.
        ARouter.openDebug();
        chooseFromMenu(1005);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/wi/fragment/detail"));
        // Item 1006 opens the report confirmation; confirming it ends with the success toast.
        chooseFromMenu(1006);
        this.<CommonDialogFragment>shown("CommonDialogFragment").getBinding().confirmBtn.performClick();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // Item 1007 closes the menu dialog.
        chooseFromMenu(1007);
        assertNull(shown("WifiMenuDialogFragment"));
        // Each of the three items reports its own event, in the order the items were chosen.
        assertEquals(Arrays.asList("wifilist_getpop_hotspotinfo_click", "wifilist_getpop_accusal_click",
                "wifilist_getpop_disconnect_click"), events("wifilist_getpop"));
    }
}
