package com.galvibex.android.app.util;

import com.galvibex.android.app.common.SupportedApps;

import java.util.Locale;

/**
 * Names of the apps a game or battle is shared to, as the share events log them
 * ("whatsapp", "copy-link", "more" ...).
 */
public final class ShareTextHelper {

    private ShareTextHelper() {
    }

    public static String format(SupportedApps application) {
        return application == null ? "" : application.name().toLowerCase(Locale.ENGLISH).replace('_', '-');
    }
}
