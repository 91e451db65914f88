/*
 * Turns a tapped Wi-Fi entry into the right dialog or screen. Every method first rejects a null
 * WifiInfo by showing a toast and returning false. Otherwise it shows a dialog on the activity's
 * support FragmentManager, subscribes a shared callback to the dialog's result and returns true.
 * connect is the dispatcher: it logs the tap through WifiMenuTracker, then chooses the menu
 * dialog, the connecting dialog or the password dialog from the network's state.
 */
package app.wifi.menu;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.base.wifi.model.WifiInfo;
import app.core.util.ContextHelper;
import app.router.core.RouteNavigator;
import app.wifi.ui.dialog.CommonDialogFragment;
import app.wifi.ui.dialog.ConnectingDialog;
import app.wifi.ui.dialog.InputPasswordDialog;
import app.wifi.ui.dialog.WifiMenuDialogFragment;
import app.wifi.util.log.WifiLog;
import com.lib.common.ui.dialog.BaseBindingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WifiMenuHelper {
    public static final WifiMenuHelper instance = new WifiMenuHelper();

    public final boolean showInputPasswordDialog(FragmentActivity activity, WifiInfo wifiInfo) {
        // A null activity throws from this Kotlin parameter check before the WifiInfo test runs.
        Intrinsics.checkNotNullParameter(activity, "activity");

        if (wifiInfo == null) {
            ContextHelper.showToast("wifi信息不能为空");
            return false;
        }
        BaseBindingDialog<?> dialog = InputPasswordDialog.Companion.newInstance(wifiInfo);
        FragmentManager fm = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "activity.supportFragmentManager");
        // The string is the fragment tag the dialog is shown under, and the shared callback
        // receives the dialog's numeric result.
        dialog.showForResult(fm, "InputPasswordDialog").subscribe(InputPasswordDialogCallback.instance::invoke);
        return true;
    }

    public final boolean showConnectingDialog(FragmentActivity activity, WifiInfo wifiInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (wifiInfo == null) {
            ContextHelper.showToast("wifi信息不能为空");
            return false;
        }
        // Reached directly or from connect when no password is needed, and this helper leaves the
        // second argument empty.
        BaseBindingDialog<?> dialog = ConnectingDialog.Companion.newInstance(wifiInfo, "");
        FragmentManager fm = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "activity.supportFragmentManager");
        dialog.showForResult(fm, "ConnectingDialog").subscribe(ConnectingDialogCallback.instance::invoke);
        return true;
    }

    public final boolean openWifiDetail(FragmentActivity activity, WifiInfo wifiInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (wifiInfo == null) {
            ContextHelper.showToast("wifi信息不能为空");
            return false;
        }



        // WifiDetailRouteInit carries the WifiInfo along and puts it on the Postcard under
        // wifi_info.
        RouteNavigator.navigate(activity, "/wi/fragment/detail", new WifiDetailRouteInit(wifiInfo));
        return true;
    }

    /**
     * The message includes the SSID. Confirming invokes block with this WifiInfo and cancelling
     * does nothing, and block is checked for null even when wifiInfo is null.
     */
    public final boolean showReportDialog(FragmentActivity activity, WifiInfo wifiInfo, Function1<? super WifiInfo, Unit> block) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(block, "block");
        if (wifiInfo == null) {
            ContextHelper.showToast("wifi信息不能为空");
            return false;
        }
        CommonDialogFragment dialog = CommonDialogFragment.Companion.newInstance();
        dialog.setTitle("举报钓鱼WiFi");
        dialog.setMessage("确定要举报 " + wifiInfo.getSsid() + " 为钓鱼WiFi吗");
        dialog.setCancelListener(NoopClickListener.instance);
        dialog.setConfirmButton("确定举报", new ReportClickListener(block, wifiInfo));
        FragmentManager fm = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "activity.supportFragmentManager");
        dialog.showForResult(fm, "CommonDialogFragment").subscribe(CommonDialogCallback.instance::invoke);
        return true;
    }

    public final boolean connect(FragmentActivity activity, WifiInfo wifiInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (wifiInfo == null) {
            ContextHelper.showToast("wifi信息不能为空");
            return false;
        }

        // This is reported before branching, so each non-null tap is counted once, whichever
        // dialog follows.
        WifiMenuTracker.instance.reportWifiListState(wifiInfo);

        // An already connected network opens the per-network menu dialog instead of reconnecting.
        if (wifiInfo.isConnected()) {
            WifiLog.debug("WifiMenuHelper", "connect: 已连接,弹出详情");
            BaseBindingDialog<?> dialog = WifiMenuDialogFragment.Companion.newInstance(wifiInfo);
            FragmentManager fm = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fm, "activity.supportFragmentManager");
            dialog.showForResult(fm, "WifiMenuDialogFragment").subscribe(WifiMenuDialogCallback.instance::invoke);

            return true;
        } else if (wifiInfo.isSaved() || wifiInfo.getSecurityType() == 1) {
            WifiLog.info("WifiMenuHelper", "connect: 不需要密码连接");
            // This cannot return false here because wifiInfo is already known to be non-null.
            return showConnectingDialog(activity, wifiInfo);
        } else {
            WifiLog.info("WifiMenuHelper", "connect: 需要密码连接");
            return showInputPasswordDialog(activity, wifiInfo);
        }
    }
}
