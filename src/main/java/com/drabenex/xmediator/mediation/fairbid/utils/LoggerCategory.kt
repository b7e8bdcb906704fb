/*
 * Defines two log categories and exposes each as an extension property on Category's companion, so
 * every call returns one shared instance.
 */
package com.drabenex.xmediator.mediation.fairbid.utils

import com.drabenex.xmediator.core.utils.logging.Category

private val FAIRBID_CATEGORY = Category("NW-FAIRBID")
private val FAIRBID_POB_CATEGORY = Category("NW-FAIRBID-POB")

internal val Category.Companion.fairBidCategory: Category get() = FAIRBID_CATEGORY
internal val Category.Companion.fairBidPobCategory: Category get() = FAIRBID_POB_CATEGORY
