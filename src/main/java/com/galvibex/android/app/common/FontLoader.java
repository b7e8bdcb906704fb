package com.galvibex.android.app.common;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The custom views' fonts by the name their XML gives ("Roboto-Bold.ttf" is res/font/roboto_bold),
 * each loaded once. An empty or unknown name gives null (the paint's default typeface).
 */
public final class FontLoader {

    private static final Map<String, Typeface> fonts = new HashMap<>();

    private FontLoader() {
    }

    public static synchronized Typeface getTypeface(Context context, String font) {
        if (TextUtils.isEmpty(font)) return null;
        if (fonts.containsKey(font)) return fonts.get(font);
        String name = font.replaceAll("\\.(ttf|otf)$", "").replace('-', '_').toLowerCase(Locale.US);
        int id = context.getResources().getIdentifier(name, "font", context.getPackageName());
        Typeface typeface = id == 0 ? null : ResourcesCompat.getFont(context, id);
        fonts.put(font, typeface);
        return typeface;
    }
}
