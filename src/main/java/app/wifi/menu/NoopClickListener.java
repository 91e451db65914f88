/*
 * Shared click listener with an empty onClick, used as the report dialog's cancel action.
 */
package app.wifi.menu;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener instance = new NoopClickListener();

    @Override
    public final void onClick(View it) { }
}
