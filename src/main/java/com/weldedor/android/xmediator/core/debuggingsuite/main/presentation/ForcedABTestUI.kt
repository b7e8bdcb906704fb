package com.weldedor.android.xmediator.core.debuggingsuite.main.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.MediatorIcon

/**
 * The A/B test whose group the tester forced on this device, and the mediators that group uses.
 */
data class ForcedABTestUI(
    val abTestId: Int,
    val group: String,
    val mediators: List<MediatorIcon>,
)
