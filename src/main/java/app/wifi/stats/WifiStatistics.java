package app.wifi.stats;

import analytics.core.StatAgent;

/**
 * Singleton that forwards each UI event to StatAgent under a fixed event name; the names are the
 * keys the analytics side counts by, so renaming one splits its history.
 */
public final class WifiStatistics {
    public static final WifiStatistics instance = new WifiStatistics();

    public final void reportHomeLocationClick() {
        StatAgent.Companion.onEvent("home_location_click");
    }

    public final void reportHomeLocationSuccess() {
        StatAgent.Companion.onEvent("home_location_success");
    }

    public final void reportHomeWifiSwitchClick() {
        StatAgent.Companion.onEvent("home_wifi_switch_click");
    }

    /**
     * "get" events fire when the tapped network is already connected, "no" events when it is not;
     * see WifiMenuTracker.reportWifiListState.
     */
    public final void reportWifiListGetClick() {
        StatAgent.Companion.onEvent("wifilist_get_click");
    }

    /**
     * The getpop events come from the menu shown for a connected network.
     */
    public final void reportWifiListGetPopHotspotInfoClick() {
        StatAgent.Companion.onEvent("wifilist_getpop_hotspotinfo_click");
    }

    public final void reportWifiListGetPopAccusalClick() {
        StatAgent.Companion.onEvent("wifilist_getpop_accusal_click");
    }

    public final void reportWifiListGetPopDisconnectClick() {
        StatAgent.Companion.onEvent("wifilist_getpop_disconnect_click");
    }

    public final void reportWifiListGetPopShow() {
        StatAgent.Companion.onEvent("wifilist_getpop_show");
    }

    public final void reportWifiListGetPopCloseClick() {
        StatAgent.Companion.onEvent("wifilist_getpop_close_click");
    }

    public final void reportWifiListNoClick() {
        StatAgent.Companion.onEvent("wifilist_no_click");
    }

    public final void reportWifiListNoPopShow() {
        StatAgent.Companion.onEvent("wifilist_nopop_show");
    }

    public final void reportWifiListNoPopGetClick() {
        StatAgent.Companion.onEvent("wifilist_nopop_get_click");
    }

    public final void reportWifiListNoPopCloseClick() {
        StatAgent.Companion.onEvent("wifilist_nopop_close_click");
    }
}
