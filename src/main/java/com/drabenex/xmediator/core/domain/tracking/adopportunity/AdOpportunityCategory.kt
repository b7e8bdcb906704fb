/*
 * Provides the ad-opportunity logging category, created once and returned through a Category
 * companion extension.
 */
package com.drabenex.xmediator.core.domain.tracking.adopportunity

import com.drabenex.xmediator.core.utils.logging.Category

private val adOpportunityCategory = Category("AD-OPPORTUNITY")

internal val Category.Companion.adOpportunity: Category
    get() = adOpportunityCategory
