/*
 * Load step that hands off directly to the Native's performLoad suspend function.
 */
package com.drabenex.xmediator.core.api

private class LoadStep(private val native: Native) {

    suspend fun step() {
        native.performLoad()
    }
}
