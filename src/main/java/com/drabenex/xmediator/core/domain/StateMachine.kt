package com.drabenex.xmediator.core.domain

/**
 * A state machine whose states are handlers: each StateHandler names the state an event leads to
 * (null: the event is not allowed in that state). register ties a callback to an event that brings
 * the machine into a state (BannerStateMachine: the Load event into LoadStateHandler runs onLoad).
 * With bypassEnabled every event is accepted: a refused one leaves the state as it is.
 */
class StateMachine<T : Any>(
    initialState: StateHandler,
    @JvmField val bypassEnabled: Boolean,
) {
    fun interface StateHandler {
        fun transition(event: Any): StateHandler?
    }

    @JvmField
    @Volatile
    var currentState: StateHandler = initialState

    private val callbacks = HashMap<Pair<StateHandler, T>, () -> Unit>()

    fun register(state: StateHandler, event: T, callback: () -> Unit) {
        callbacks[state to event] = callback
    }

    /**
     * Moves on with [event]: false when the current state refuses it (the state stays), else the
     * state it leads to becomes current and that state's callback for the event runs.
     */
    fun transition(event: T): Boolean {
        val next = synchronized(this) {
            val next = currentState.transition(event)
            if (next == null && !bypassEnabled) return false
            if (next != null) currentState = next
            currentState
        }
        callbacks[next to event]?.invoke()
        return true
    }
}
