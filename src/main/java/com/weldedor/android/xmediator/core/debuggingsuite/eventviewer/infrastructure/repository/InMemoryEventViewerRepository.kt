package com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.infrastructure.repository

import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.EventViewerRepository
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.ViewerEvent

/** Keeps the events of this app run only; ads save from several threads. */
class InMemoryEventViewerRepository : EventViewerRepository {
    private val events = mutableListOf<ViewerEvent>()

    override fun save(event: ViewerEvent) {
        synchronized(events) { events.add(event) }
    }

    override fun list(): List<ViewerEvent> = synchronized(events) { events.toList() }
}
