/*
 * Marks one exit report as tracked by adding its timestamp, as text, to the string set under the
 * reporter's reportedKeysKey.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure

import androidx.datastore.preferences.core.MutablePreferences
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import kotlin.collections.plus

internal class TrackedExitsUpdater(
    private val dataSource: AppExitReporter,
    private val exitInfo: ErrorReport,
) {
    /**
     * A missing set counts as empty, and a timestamp already present leaves the set unchanged.
     */
    suspend fun update(preferences: MutablePreferences) {
        preferences[dataSource.reportedKeysKey] = (
            preferences[dataSource.reportedKeysKey]
                ?: emptySet()
            ) + exitInfo.timestamp.toString()
    }
}
