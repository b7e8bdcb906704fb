package com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.action

import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.tracking.DebuggerSettings
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.EventPayload
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.EventViewerRepository
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.ViewerEvent

/**
 * Records an ad event for the event viewer, stamped with the wall clock. The viewer is a tool for
 * test devices: nothing is kept while its toggle is off or on a device not marked for testing.
 */
internal class SaveViewerEvent(
    private val clock: Clock2,
    private val repository: EventViewerRepository,
    private val debuggerSettings: DebuggerSettings,
) {
    suspend fun execute(sessionId: String?, lifecycleId: String?, type: ViewerEvent.Type, payload: EventPayload) {
        if (!XMediatorToggles.isDebuggingSuiteEventViewerEnabled || !debuggerSettings.isTestDevice()) return
        repository.save(ViewerEvent(sessionId, lifecycleId, type, payload, clock.now()))
    }
}
