/*
 * Converts dp to pixels using the system display density cached at class load; for example, 10 dp
 * at density 2.0 gives 20.0.
 */
package com.zenvalix.util.helpers;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayMetricsHelper {
    private static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();


    public static float convertDpToPixels(int dp) {
        return dp * displayMetrics.density;
    }
}
