package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model

import androidx.annotation.DrawableRes

/**
 * The logo of a mediator the suite lists, as a drawable of the app.
 */
data class MediatorIcon(@DrawableRes val resourceName: Int)
