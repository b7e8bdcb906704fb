/*
 * Lists the share targets, each with a package-name fragment. COPY_LINK and MORE have no app, so
 * the no-argument constructor gives them an empty string.
 */
package com.galvibex.android.app.common;

/**
 * Keeps all supported apps
 */
public enum SupportedApps {

    FACEBOOK("facebook.katana"),
    MESSENGER("facebook.orca"),
    MESSAGE("mms"),
    TELEGRAM("telegram"),
    WHATSAPP("whatsapp"),
    KIK("kik"),
    TWITTER("twitter"),
    VIBER("viber"),
    COPY_LINK,
    MORE;

    private final String packageName;

    SupportedApps() {
        packageName = "";
    }

    SupportedApps(final String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return packageName;
    }

}
