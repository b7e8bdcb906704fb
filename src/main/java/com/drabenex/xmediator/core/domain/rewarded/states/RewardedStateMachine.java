/*
 * Builds a StateMachine over RewardedTrigger that starts in LoadingState, pairs rewarded states
 * with an action for the Load and Show triggers, and answers membership checks against the current
 * state. Every Load action uses the fullscreen context, while Show actions use one of three
 * callbacks depending on the state. The constructor reads two toggles from XMediatorToggles: one
 * is handed to the StateMachine as its bypass setting, and the other decides whether the showing
 * and rewarded states get a Load action.
 */
package com.drabenex.xmediator.core.domain.rewarded.states;

import com.drabenex.xmediator.core.domain.StateMachine;
import com.drabenex.xmediator.core.domain.StateMachine.StateHandler;
import com.drabenex.xmediator.core.domain.fullscreen.FullscreenContext;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class RewardedStateMachine {
    @NotNull
    public final StateMachine<RewardedTrigger> stateMachine;

    public RewardedStateMachine(@NotNull final FullscreenContext context,
                                @NotNull final Function0<Unit> showCallback,
                                @NotNull final Function0<Unit> loadingCallback,
                                @NotNull final Function0<Unit> completedCallback) {
        this.stateMachine = new StateMachine<RewardedTrigger>(LoadingState.INSTANCE,
                XMediatorToggles.INSTANCE.getFullscreenByPassStateMachine());

        {
            // LoadingState and CompletedState are never given a Load action here.
            this.stateMachine.register(IdleState.INSTANCE, RewardedTrigger.Load, context);
            this.stateMachine.register(ErrorState.INSTANCE, RewardedTrigger.Load, context);
            // With the relaxed toggle on, Load has no action registered for ShowingState or
            // RewardedState.
            if (!XMediatorToggles.INSTANCE.getFullscreenRelaxedStateMachineEnabled()) {
                this.stateMachine.register(ShowingState.INSTANCE, RewardedTrigger.Load, context);
                this.stateMachine.register(RewardedState.INSTANCE, RewardedTrigger.Load, context);
            }
            this.stateMachine.register(FailedState.INSTANCE, RewardedTrigger.Load, context);
            this.stateMachine.register(ExpiredState.INSTANCE, RewardedTrigger.Load, context);
            this.stateMachine.register(ReadyState.INSTANCE, RewardedTrigger.Load, context);
            this.stateMachine.register(ClosedState.INSTANCE, RewardedTrigger.Load, context);

            // Show uses showCallback for six states; LoadingState and CompletedState get their own
            // callbacks, and ShowingState and RewardedState get none.
            this.stateMachine.register(IdleState.INSTANCE, RewardedTrigger.Show, showCallback);
            this.stateMachine.register(ErrorState.INSTANCE, RewardedTrigger.Show, showCallback);
            this.stateMachine.register(FailedState.INSTANCE, RewardedTrigger.Show, showCallback);
            this.stateMachine.register(ExpiredState.INSTANCE, RewardedTrigger.Show, showCallback);
            this.stateMachine.register(ClosedState.INSTANCE, RewardedTrigger.Show, showCallback);
            this.stateMachine.register(ReadyState.INSTANCE, RewardedTrigger.Show, showCallback);
            this.stateMachine.register(LoadingState.INSTANCE, RewardedTrigger.Show, loadingCallback);
            this.stateMachine.register(CompletedState.INSTANCE, RewardedTrigger.Show, completedCallback);
        }
    }

    public boolean isInState(@NotNull final RewardedStateHandler... check) {
        // The varargs array is copied into a StateHandler array before the bypass check, so the
        // copy is made even when the result is already decided.
        final StateHandler[] states = Arrays.copyOf(check, check.length);
        // With the state machine bypassed every state check passes
        if (this.stateMachine.bypassEnabled) {
            return true;
        }
        // Without bypass, an empty argument list yields false; otherwise the result is true only
        // if the current state is among the given states.
        return ArraysKt.contains(states, this.stateMachine.currentState);
    }
}
