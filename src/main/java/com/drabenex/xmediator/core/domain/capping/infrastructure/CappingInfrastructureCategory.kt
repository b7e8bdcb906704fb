/*
 * Gives the capping infrastructure code one shared log category, built once and reached as
 * Category.CappingInfrastructure.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure

import com.drabenex.xmediator.core.utils.logging.Category

private val cappingInfrastructureCategory = Category("CappingInfrastructure")

internal val Category.Companion.CappingInfrastructure: Category
    get() = cappingInfrastructureCategory
