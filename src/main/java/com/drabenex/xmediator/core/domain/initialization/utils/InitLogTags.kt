/*
 * Holds the SDK start's log categories in two forms: members of InitLogTags, with static getters
 * named for Java callers, and extension properties on Category's companion that return
 * file-private values.
 */
package com.drabenex.xmediator.core.domain.initialization.utils

import com.drabenex.xmediator.core.utils.logging.Category

/**
 * Categories of the SDK start's logs. TAG_FOR_PUBLIC_LOGS is the one the publisher sees.
 */
object InitLogTags {
    @get:JvmStatic
    @get:JvmName("getTAG")
    val TAG: Category = Category("INIT")

    /**
     * tag and CATEGORY return the same instance held in TAG, so all three name one category.
     */
    @get:JvmStatic
    @get:JvmName("gettag")
    val tag: Category = TAG

    @get:JvmStatic
    @get:JvmName("getCATEGORY")
    val CATEGORY: Category = TAG

    @get:JvmStatic
    @get:JvmName("getSETTINGS")
    val SETTINGS: Category = Category("SETTINGS")

    @get:JvmStatic
    @get:JvmName("getTAG_FOR_PUBLIC_LOGS")
    val TAG_FOR_PUBLIC_LOGS: Category = Category("XMEDIATOR")

    /** The stored mediation network mappings. */
    val mappings: Category = Category("MAPPINGS")
}

/**
 * Each value is created once, and the extensions below return these same instances on every read
 * rather than a new Category.
 */
private val initCategory = Category("INIT")
private val mediationInitCategory = Category("MEDIATION-INIT")
private val initializationCategory = Category("INITIALIZATION")

val Category.Companion.init: Category
    get() = initCategory

val Category.Companion.mediationInit: Category
    get() = mediationInitCategory

val Category.Companion.initialization: Category
    get() = initializationCategory
