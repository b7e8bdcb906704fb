package com.drabenex.xmediator.core.infrastructure.api.cache

import com.drabenex.xmediator.core.utils.logging.Category

/** Category of the waterfall response cache. */
val Category.Companion.responseCache: Category
    get() = responseCacheCategory

private val responseCacheCategory = Category("RESPONSE-CACHE")
