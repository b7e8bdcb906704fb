/*
 * Adds an AD-REPOSITORY logging category, reached as Category.adRepository.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository.utils

import com.drabenex.xmediator.core.utils.logging.Category

private val adRepositoryCategory = Category("AD-REPOSITORY")

/**
 * Every read returns the same Category object.
 */
val Category.Companion.adRepository: Category
    get() = adRepositoryCategory
