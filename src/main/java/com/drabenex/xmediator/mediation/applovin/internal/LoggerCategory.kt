package com.drabenex.xmediator.mediation.applovin.internal

import com.drabenex.xmediator.core.utils.logging.Category

private val APPLOVIN_CATEGORY = Category("NW-APPLOVIN")
private val MAX_WATERFALL_CATEGORY = Category("NW-APPLOVIN-WATERFALL")
private val REGISTRY_CATEGORY = Category("NW-APPLOVIN-REGISTRY")
private val CLASS_LOADER_CATEGORY = Category("NW-APPLOVIN-CLASSLOADER")

internal val Category.Companion.appLovin: Category get() = APPLOVIN_CATEGORY

/** The MAX waterfall each load went through. */
internal val Category.Companion.maxWaterfall: Category get() = MAX_WATERFALL_CATEGORY

/** Which preloaded ad holds a key. */
internal val Category.Companion.registry: Category get() = REGISTRY_CATEGORY

/** Classes the adapter's class loader is asked for. */
internal val Category.Companion.classLoaderTag: Category get() = CLASS_LOADER_CATEGORY
