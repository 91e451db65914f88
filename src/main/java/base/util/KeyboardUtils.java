/*
 * Asks the input method manager to show the soft keyboard for a view. SHOW_IMPLICIT marks the
 * request as one the user did not make explicitly.
 */
package base.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** Opens the soft keyboard on the given (focused) view. */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
