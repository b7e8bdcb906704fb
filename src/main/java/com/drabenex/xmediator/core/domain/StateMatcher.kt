/*
 * Acts as a listener for state changes and calls a stored callback only when the incoming state
 * and value both equal fixed ones.
 */
package com.drabenex.xmediator.core.domain

internal class StateMatcher(
    private val state: StateMachine.StateHandler,
    private val value: Any?,
    private val callback: () -> Unit
) : (StateMachine.StateHandler, Any?) -> Unit {
    override fun invoke(currentState: StateMachine.StateHandler, value: Any?) {
        onStateMatch(currentState, value)
    }

    fun onStateMatch(currentState: StateMachine.StateHandler, value: Any?) {
        // Both checks use equals, so a null stored value matches only a null argument.
        if (state == currentState && this.value == value) callback()
    }
}
