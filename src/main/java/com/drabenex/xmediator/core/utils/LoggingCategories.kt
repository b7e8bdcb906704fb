package com.drabenex.xmediator.core.utils

import com.drabenex.xmediator.core.utils.logging.Category

/** Category of the SDK's HTTP requests. */
val Category.Companion.apiRequest: Category
    @JvmName("getApiRequest") get() = apiRequestCategory

private val apiRequestCategory = Category("API-REQUEST")
