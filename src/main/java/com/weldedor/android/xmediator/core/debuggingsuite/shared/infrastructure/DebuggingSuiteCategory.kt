package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure

import com.drabenex.xmediator.core.utils.logging.Category

/** Log category of the debugging suite and of what the SDK tells it. */
val Category.Companion.debuggingSuite: Category get() = Category("DebuggingSuite")
