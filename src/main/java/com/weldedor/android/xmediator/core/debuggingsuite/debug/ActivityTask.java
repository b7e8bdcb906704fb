/*
 * Binds an Activity to one of four DeveloperSettingsScreen actions. invoke() passes the stored
 * activity to the action the id picks and returns its result.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.debug;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class ActivityTask implements Function0 {
    public final int $id;
    /**
     * The activity handed to every action. This field holds a strong reference to it for as long
     * as the task is reachable.
     */
    public final Activity $this_onBackPressedError;

    public ActivityTask(Activity activity, int i) {
        this.$id = i;
        this.$this_onBackPressedError = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$id;
        Activity activity = this.$this_onBackPressedError;
        // Ids 0 to 2 select distinct actions, and any other id runs backPressedErrorAction.
        switch (i) {
            case 0:
                return DeveloperSettingsScreen.openGovernmentRulesAction(activity);
            case 1:
                return DeveloperSettingsScreen.showBlueMessageAction(activity);
            case 2:
                return DeveloperSettingsScreen.aboutXMediatorAction(activity);
            default:
                return DeveloperSettingsScreen.backPressedErrorAction(activity);
        }
    }
}
