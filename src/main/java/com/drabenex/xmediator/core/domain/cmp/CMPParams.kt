package com.drabenex.xmediator.core.domain.cmp

import com.drabenex.xmediator.core.api.entities.CMPDebugSettings

/**
 * What the CMP needs for a consent update: whether the user is a child, and the debug settings
 * when the publisher tests the form.
 */
data class CMPParams(
    val isChildDirected: Boolean,
    val cmpDebugSettings: CMPDebugSettings?,
)
