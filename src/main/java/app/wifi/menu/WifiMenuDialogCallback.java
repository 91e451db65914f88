/*
 * Singleton callback for the Wi-Fi menu dialog's result: invoke unboxes the Number with intValue,
 * forwards the int to onResult and returns Unit, and a null value throws.
 */
package app.wifi.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WifiMenuDialogCallback extends Lambda<Unit> implements Function1<Number, Unit> {
    public static final WifiMenuDialogCallback instance = new WifiMenuDialogCallback();

    public WifiMenuDialogCallback() {
        super(1);
    }

    public final void onResult(int it) {
    }

    @Override
    public Unit invoke(Number number) {
        onResult(number.intValue());
        return Unit.INSTANCE;
    }
}
