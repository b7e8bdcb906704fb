package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.utils.logging.Category

private val bannerCategory = Category("BANNER")
private val lifecycleCategory = Category("BANNER-LIFECYCLE")

/** Category of the banner's logs. */
val Category.Companion.banner: Category
    get() = bannerCategory

/** Category of the banner's view lifecycle logs. */
val Category.Companion.lifecycle: Category
    get() = lifecycleCategory
