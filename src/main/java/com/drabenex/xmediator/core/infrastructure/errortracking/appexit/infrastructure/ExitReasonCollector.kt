/*
 * Adapts a stream of DataStore preferences into the string set stored under the reporter's
 * reportedKeysKey, forwarding null when that key is absent.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ExitReasonCollector(
    private val collector: FlowCollector<Set<String>?>,
    private val reporter: AppExitReporter
) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[reporter.reportedKeysKey])
    }
}
