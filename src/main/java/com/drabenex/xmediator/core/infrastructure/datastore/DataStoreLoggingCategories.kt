package com.drabenex.xmediator.core.infrastructure.datastore

import com.drabenex.xmediator.core.utils.logging.Category

/** Category of the preferences data stores. */
val Category.Companion.dataStore: Category
    get() = dataStoreCategory

/** Category of the stored remote configuration. */
val Category.Companion.remoteConfigRepository: Category
    get() = remoteConfigRepositoryCategory

private val dataStoreCategory = Category("DATA-STORE")
private val remoteConfigRepositoryCategory = Category("REMOTE-CONFIG")
