package com.drabenex.xmediator.core.domain

internal class StateMatcher(
    private val state: StateMachine.BaseState,
    private val value: Any?,
    private val callback: () -> Unit
) : (StateMachine.BaseState, Any?) -> Unit {
    override fun invoke(currentState: StateMachine.BaseState, value: Any?) {
        onStateMatch(currentState, value)
    }

    fun onStateMatch(currentState: StateMachine.BaseState, value: Any?) {
        // Fires only when both the state and the accompanying value equal the ones given at
        // construction.
        if (state == currentState && this.value == value) callback()
    }
}
