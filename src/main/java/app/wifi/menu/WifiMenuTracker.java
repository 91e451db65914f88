/*
 * Maps Wi-Fi list interactions to WifiStatistics events. A tap on a network reports either the
 * connected or the not-connected click. A menu choice reports the matching pop-up event by menu
 * id.
 */
package app.wifi.menu;

import app.base.menu.MenuItem;
import app.base.wifi.model.WifiInfo;
import app.wifi.stats.WifiStatistics;
import app.wifi.ui.dialog.WifiMenuDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WifiMenuTracker {
    public static final WifiMenuTracker instance = new WifiMenuTracker();

    public final void reportWifiListState(WifiInfo wifiInfo) {
        Intrinsics.checkNotNullParameter(wifiInfo, "wifiInfo");
        // A connected network counts as wifilist_get_click, and any other network counts as
        // wifilist_no_click.
        if (wifiInfo.isConnected()) {
            WifiStatistics.instance.reportWifiListGetClick();
        } else {
            WifiStatistics.instance.reportWifiListNoClick();
        }
    }

    public final void reportMenuAction(MenuItem menu, boolean isConnected) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Only the three ids below are reported, and any other menu id falls to default and sends
        // nothing.
        switch (menu.getId()) {
            case WifiMenuDialogFragment.MENU_HOTSPOT_INFO:
                WifiStatistics.instance.reportWifiListGetPopHotspotInfoClick();
                break;
            case WifiMenuDialogFragment.MENU_REPORT:
                WifiStatistics.instance.reportWifiListGetPopAccusalClick();
                break;
            case WifiMenuDialogFragment.MENU_DISCONNECT:
                WifiStatistics.instance.reportWifiListGetPopDisconnectClick();
                break;
            default:
                break;
        }
    }
}
