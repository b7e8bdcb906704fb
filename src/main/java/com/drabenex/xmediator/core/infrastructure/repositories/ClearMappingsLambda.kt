/*
 * Removes the repository's mappings key from a caller-supplied mutable preferences object and
 * leaves every other key untouched.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearMappingsLambda(
    private val repository: MediationMappingsRepository,
) {

    suspend operator fun invoke(
        preferences: MutablePreferences,
    ) {
        preferences.remove(repository.mappingsKey)
    }
}
