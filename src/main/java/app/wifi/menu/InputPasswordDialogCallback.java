/*
 * Single shared callback for the password-input dialog's result: invoke converts the Number to an
 * int, hands it to onResult and returns Unit, and a null value fails in intValue.
 */
package app.wifi.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InputPasswordDialogCallback extends Lambda<Unit> implements Function1<Number, Unit> {
    public static final InputPasswordDialogCallback instance = new InputPasswordDialogCallback();

    public InputPasswordDialogCallback() {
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
