/*
 * Singleton result callback for the connecting dialog: invoke turns the emitted Number into an int
 * through intValue, calls onResult with it and returns Unit, and a null value throws.
 */
package app.wifi.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConnectingDialogCallback extends Lambda<Unit> implements Function1<Number, Unit> {
    public static final ConnectingDialogCallback instance = new ConnectingDialogCallback();

    public ConnectingDialogCallback() {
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
