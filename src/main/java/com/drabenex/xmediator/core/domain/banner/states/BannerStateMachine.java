/*
 * Builds a banner StateMachine that starts in IdleHandler with its flag set to false, and
 * registers onLoad against LoadStateHandler and BannerEvent.Load. The machine is exposed for
 * callers to drive.
 */
package com.drabenex.xmediator.core.domain.banner.states;

import com.drabenex.xmediator.core.domain.StateMachine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class BannerStateMachine {
    @NotNull
    public final StateMachine<BannerEvent> machine;

    public BannerStateMachine(@NotNull Function0<Unit> onLoad) {
        this.machine = new StateMachine<BannerEvent>(IdleHandler.INSTANCE, false);
        this.machine.register(LoadStateHandler.INSTANCE, BannerEvent.Load, onLoad);
    }
}
