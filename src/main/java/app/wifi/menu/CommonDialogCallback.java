/*
 * Shared singleton callback for the common dialog's result: invoke unboxes the Number with
 * intValue, passes it to onResult and returns Unit, so a null result throws.
 */
package app.wifi.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommonDialogCallback extends Lambda<Unit> implements Function1<Number, Unit> {
    public static final CommonDialogCallback instance = new CommonDialogCallback();

    public CommonDialogCallback() {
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
