/*
 * Hands each action to runOnMainThread, exposed as a function-typed object.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

internal object RunOnMainThreadReference : (() -> Unit) -> Unit {

    override fun invoke(action: () -> Unit) {
        runOnMainThread(action)
    }
}
