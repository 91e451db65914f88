/*
 * Click listener that binds a callback to one WifiInfo: each click calls block with that same
 * wifiInfo, and it serves as the report dialog's confirm action.
 */
package app.wifi.menu;

import android.view.View;

import app.base.wifi.model.WifiInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportClickListener implements View.OnClickListener {
    public final Function1<? super WifiInfo, Unit> block;
    public final WifiInfo wifiInfo;

    public ReportClickListener(Function1<? super WifiInfo, Unit> block, WifiInfo wifiInfo) {
        this.block = block;
        this.wifiInfo = wifiInfo;
    }

    @Override
    public final void onClick(View it) {
        block.invoke(wifiInfo);
    }
}
