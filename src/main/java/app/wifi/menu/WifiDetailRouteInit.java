/*
 * Route initializer that puts a WifiInfo on the navigation Postcard as a parcelable under the key
 * wifi_info, so the detail screen has to read that same key.
 */
package app.wifi.menu;

import com.alibaba.android.arouter.facade.Postcard;

import app.base.wifi.model.WifiInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WifiDetailRouteInit extends Lambda<Unit> implements Function1<Object, Unit> {
    public final WifiInfo wifiInfo;

    public WifiDetailRouteInit(WifiInfo wifiInfo) {
        super(1);
        this.wifiInfo = wifiInfo;
    }

    public final void putWifiInfo(Postcard it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.withParcelable("wifi_info", wifiInfo);
    }

    @Override
    public Unit invoke(Object o) {
        // The argument is cast to Postcard, so any other type throws ClassCastException.
        putWifiInfo((Postcard) o);
        return Unit.INSTANCE;
    }
}
