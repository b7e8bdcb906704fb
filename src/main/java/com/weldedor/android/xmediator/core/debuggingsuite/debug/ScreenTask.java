/*
 * Lets a DeveloperSettingsScreen action run later through a Function0. The task keeps the screen
 * and an id, and invoke() passes the screen to whichever of ten static DeveloperSettingsScreen
 * actions that id selects, returning that action's result.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.debug;

import kotlin.jvm.functions.Function0;

public final class ScreenTask implements Function0 {
    public final int $id;
    /**
     * Every action receives this same screen instance, so the task keeps the screen reachable
     * until the task itself is released.
     */
    public final DeveloperSettingsScreen $screen;

    public ScreenTask(DeveloperSettingsScreen developerSettingsScreen, int i) {
        this.$id = i;
        this.$screen = developerSettingsScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$id;
        DeveloperSettingsScreen screen = this.$screen;
        // Ids 0 to 8 each name one action. Id 9 and any out-of-range id, negatives included, run
        // consentSelectionAction.
        switch (i) {
            case 0:
                return DeveloperSettingsScreen.selectHeightAction(screen);
            case 1:
                return DeveloperSettingsScreen.copyApkReportIdAction(screen);
            case 2:
                return DeveloperSettingsScreen.openPrivacyUrlAction(screen);
            case 3:
                return DeveloperSettingsScreen.fetchWaterfallAction(screen);
            case 4:
                return DeveloperSettingsScreen.consentManagementSelectionAction(screen);
            case 5:
                return DeveloperSettingsScreen.fetchCurrentAction(screen);
            case 6:
                return DeveloperSettingsScreen.fetchCachedAction(screen);
            case 7:
                return DeveloperSettingsScreen.fetchMappingAction(screen);
            case 8:
                return DeveloperSettingsScreen.fetchX3mAction(screen);
            default:
                return DeveloperSettingsScreen.consentSelectionAction(screen);
        }
    }
}
