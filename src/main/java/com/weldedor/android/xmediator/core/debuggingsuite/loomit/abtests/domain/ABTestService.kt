/*
 * Wraps ABTestRepository for the debugging suite: list and group-map reads run on the IO
 * dispatcher, while forcing, unforcing and getDebugging call the repository on the caller's
 * context.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain

import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.ABTest
import kotlinx.coroutines.withContext

/**
 * Service to get AB test info from the repository and apply changes.
 */
class ABTestService(
    private val repository: ABTestRepository,
    private val dispatchers: DispatcherProvider,
) {
    suspend fun forceGroup(
        abTestId: Int,
        group: String,
    ) {
        repository.saveForceGroup(abTestId, group)
    }

    suspend fun getABTest(id: Int): ABTest? =
        withContext(dispatchers.ioDispatcher.value) {
            // Scans the full list and returns the first test with that id, or null if none
            // matches.
            repository.list().find { it.id == id }
        }

    /**
     * Returns null when the repository has no forced groups; each key must parse as an Int or
     * toInt throws, so the key "12" with group "B" becomes TargetAB(12, "B") and excludeEps is
     * true.
     */
    fun getDebugging(): Debugging? =
        repository.getForcedGroups()?.let { groups ->
            Debugging(
                true,
                groups.map { group -> TargetAB(id = group.key.toInt(), group = group.value) },
            )
        }

    suspend fun getDefaultGroups(): Map<String, String>? =
        withContext(dispatchers.ioDispatcher.value) {
            repository.getDefaultGroups()
        }

    suspend fun getForcedGroups(): Map<String, String>? =
        withContext(dispatchers.ioDispatcher.value) {
            repository.getForcedGroups()
        }

    suspend fun getList(): List<ABTest> =
        withContext(dispatchers.ioDispatcher.value) {
            repository.list()
        }

    suspend fun save(abTests: List<ABTest>) {
        withContext(dispatchers.ioDispatcher.value) {
            repository.save(abTests)
        }
    }

    suspend fun unforceGroup(abTestId: Int) {
        repository.removeForcedGroup(abTestId)
    }
}
