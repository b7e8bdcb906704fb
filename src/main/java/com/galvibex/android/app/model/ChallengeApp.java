/*
 * Pairs a supported app with the activity that handles it, a usage timestamp string and a sort
 * order, and builds an ACTION_SEND intent aimed at that activity.
 */
package com.galvibex.android.app.model;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.galvibex.android.app.common.SupportedApps;

public class ChallengeApp {
    private SupportedApps application;
    private ActivityInfo info;
    private String usedTimestamp;

    public ChallengeApp(SupportedApps application, ActivityInfo info, String usedTimestamp, int order) {
        this.application = application;
        this.info = info;
        this.usedTimestamp = usedTimestamp;
        this.order = order;
    }

    /**
     * Setting both the component and the package makes this an explicit intent that resolves
     * straight to the stored activity. It carries no data or MIME type, so callers add what is to
     * be sent.
     */
    public final Intent buildIntent() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        final String packageName = info.packageName;

        intent.setComponent(new ComponentName(packageName, info.name));
        intent.setPackage(packageName);
        return intent;
    }

    public SupportedApps getApplication() {
        return application;
    }

    public ActivityInfo getInfo() {
        return info;
    }

    public String getUsedTimestamp() {
        return usedTimestamp;
    }

    /**
     * Assigned only in the constructor; getOrder returns that value unchanged.
     */
    private int order;

    public int getOrder() {
        return order;
    }


}
