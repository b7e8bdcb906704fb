package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.drabenex.xmediator.core.utils.logging.Category

/** Category of request body compression. */
val Category.Companion.compression: Category
    @JvmName("getCompression") get() = compressionCategory

/** Category of waterfall pacing. */
val Category.Companion.PACING: Category
    get() = pacingCategory

private val compressionCategory = Category("COMPRESSION")
private val pacingCategory = Category("PACING")
