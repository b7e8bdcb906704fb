/*
 * Holds an InitSettings and an id, and on invoke() hands the settings to one of two XMediatorAds
 * methods chosen by that id, returning its result.
 */
package com.weldedor.android.xmediator.core.api;

import com.drabenex.xmediator.core.api.entities.InitSettings;

import kotlin.jvm.functions.Function0;

public final class InitAdsTask implements Function0 {
    public final int $id;
    public final InitSettings $settings;

    public InitAdsTask(InitSettings initSettings, int i) {
        this.$id = i;
        this.$settings = initSettings;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$id;
        InitSettings settings = this.$settings;
        // Only id 0 selects initializeMessage, and every other id, negative or large, uses
        // initSettingsMessage.
        switch (i) {
            case 0:
                return XMediatorAds.initializeMessage(settings);
            default:
                return XMediatorAds.initSettingsMessage(settings);
        }
    }
}
