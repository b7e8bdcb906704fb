package com.drabenex.xmediator.consent

import com.drabenex.xmediator.core.utils.logging.Category

/** Category of the consent classes' logs. */
val Category.Companion.consent: Category
    get() = Category(ConsentLog.TAG)
