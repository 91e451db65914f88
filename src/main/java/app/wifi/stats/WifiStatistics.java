/*
 * Events are grouped by name prefix: home_ for the home page and wifilist_ for the network list.
 * WifiMenuTracker sends wifilist_get_click for a connected network and wifilist_no_click
 * otherwise. Each method makes exactly one onEvent call with no extra data.
 */
package app.wifi.stats;

import app.analytics.EventReporter;

/**
 * Singleton that forwards each UI event to EventReporter under a fixed event name; the names are
 * the keys the analytics side counts by, so renaming one splits its history.
 */
public final class WifiStatistics {
    public static final WifiStatistics instance = new WifiStatistics();

    public final void reportHomeLocationClick() {
        EventReporter.instance.onEvent("home_location_click");
    }

    public final void reportHomeLocationSuccess() {
        EventReporter.instance.onEvent("home_location_success");
    }

    public final void reportHomeWifiSwitchClick() {
        EventReporter.instance.onEvent("home_wifi_switch_click");
    }

    /**
     * Sent from WifiMenuTracker.reportWifiListState when the tapped network is connected.
     */
    public final void reportWifiListGetClick() {
        EventReporter.instance.onEvent("wifilist_get_click");
    }

    /**
     * Sent by WifiMenuTracker.reportMenuAction for MENU_HOTSPOT_INFO, and the next two methods
     * cover MENU_REPORT and MENU_DISCONNECT.
     */
    public final void reportWifiListGetPopHotspotInfoClick() {
        EventReporter.instance.onEvent("wifilist_getpop_hotspotinfo_click");
    }

    public final void reportWifiListGetPopAccusalClick() {
        EventReporter.instance.onEvent("wifilist_getpop_accusal_click");
    }

    public final void reportWifiListGetPopDisconnectClick() {
        EventReporter.instance.onEvent("wifilist_getpop_disconnect_click");
    }

    public final void reportWifiListGetPopShow() {
        EventReporter.instance.onEvent("wifilist_getpop_show");
    }

    public final void reportWifiListGetPopCloseClick() {
        EventReporter.instance.onEvent("wifilist_getpop_close_click");
    }

    /**
     * Counterpart of reportWifiListGetClick, sent for a tapped network that is not connected.
     */
    public final void reportWifiListNoClick() {
        EventReporter.instance.onEvent("wifilist_no_click");
    }

    public final void reportWifiListNoPopShow() {
        EventReporter.instance.onEvent("wifilist_nopop_show");
    }

    public final void reportWifiListNoPopGetClick() {
        EventReporter.instance.onEvent("wifilist_nopop_get_click");
    }

    public final void reportWifiListNoPopCloseClick() {
        EventReporter.instance.onEvent("wifilist_nopop_close_click");
    }
}
