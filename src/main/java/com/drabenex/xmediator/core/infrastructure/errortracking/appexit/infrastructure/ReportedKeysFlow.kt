package com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stored set of reported exit keys, null while none was written.
 */
internal class ReportedKeysFlow(
    private val upstream: Flow<Preferences>,
    private val reporter: AppExitReporter,
) : Flow<Set<String>?> {

    override suspend fun collect(collector: FlowCollector<Set<String>?>) {
        upstream.collect(ExitReasonCollector(collector, reporter))
    }
}
