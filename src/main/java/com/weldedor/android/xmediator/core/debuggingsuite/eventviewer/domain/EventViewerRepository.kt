package com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain

/** The events the viewer lists, oldest first. */
interface EventViewerRepository {
    fun save(event: ViewerEvent)
    fun list(): List<ViewerEvent>
}
