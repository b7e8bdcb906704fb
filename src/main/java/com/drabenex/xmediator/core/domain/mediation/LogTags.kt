package com.drabenex.xmediator.core.domain.mediation

import com.drabenex.xmediator.core.utils.logging.Category

/** Category of the mediation networks' configuration logs. */
internal object LogTags {
    val CONFIGURATION: Category = Category("MEDIATION-CONFIGURATION")
}
