package com.drabenex.xmediator.core.di

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.GestureDetector
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.OneShakeDetector

internal object GestureDetectorProvider : ClassProvider<GestureDetector>(::gestureDetector)

/**
 * A shake of a test device opens the debugging suite.
 */
private fun gestureDetector(): GestureDetector = OneShakeDetector(DIComponent.application)
