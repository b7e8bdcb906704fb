package com.galvibex.android.app.common;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The older screens' fonts, named by family (e.g. "sans-serif-medium").
 */
public final class FontUtils {

    private FontUtils() {
    }

    public static Typeface getTypeface(Context context, String family) {
        return Typeface.create(family, Typeface.NORMAL);
    }
}
