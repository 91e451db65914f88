/*
 * Converts dp to px; for example, 10 dp at density 2.75 is 27.5, rounded to 28.
 */
package org.common.dimen;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
