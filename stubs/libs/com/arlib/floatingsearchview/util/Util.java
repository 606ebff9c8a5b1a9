// Stand-in for com.github.arimorty:floatingsearchview's Util (served, but pre-AndroidX; only spToPx is used).
package com.arlib.floatingsearchview.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {

    /** Converts sp to pixels with the system's display metrics. */
    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
