package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model

/**
 * The mediator whose own debugger the integration report opens for a mediation.
 */
enum class MediatorDebugger { X3M, MAX, LEVELPLAY, ADMOB, FAIRBID }
