/*
 * Contract for starting SDK initialization from an activity with an app key and settings. It
 * reports through two callbacks, one receiving an InitResult and one receiving a MediationResult,
 * and exposes the current status through getInitState.
 */
package com.drabenex.xmediator.core.domain.initialization;

import android.app.Activity;

import com.drabenex.xmediator.core.api.entities.InitResult;
import com.drabenex.xmediator.core.api.entities.InitSettings;
import com.drabenex.xmediator.core.api.entities.MediationResult;
import com.drabenex.xmediator.core.domain.initialization.entities.InitStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface SdkInitializer2 {
    void initialize(@NotNull Activity activity, @NotNull String appKey, @NotNull InitSettings initSettings,
            @NotNull Function1<? super InitResult, Unit> onInitResult,
            @NotNull Function1<? super MediationResult, Unit> onMediationResult);
    @NotNull
    InitStatus getInitState();
}
