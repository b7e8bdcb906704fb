/*
 * Show step that holds a target view group, render configuration, text and flag, and passes them
 * unchanged to the Native's performShow.
 */
package com.drabenex.xmediator.core.api

import android.view.ViewGroup
import com.drabenex.xmediator.core.domain.native_.NativeRenderConfiguration

private class ShowStep(
    private val native: Native,
    private val group: ViewGroup,
    private val configuration: NativeRenderConfiguration,
    private val text: String,
    private val flag: Boolean,
) {

    suspend fun step() {
        native.performShow(group, configuration, text, flag)
    }
}
