/*
 * Wraps a retry so that it removes its entry from the manager's list first, then launches the
 * retry.
 */
package com.drabenex.xmediator.core.domain.buffer

import com.drabenex.xmediator.core.domain.adprovider.adrepository.RetryLauncher
import com.drabenex.xmediator.core.domain.buffer.utils.BufferEntry

internal class EntryRemovalAction(
    private val buffer: BufferManager,
    private val entry: BufferEntry,
    private val action: RetryLauncher
) {
    suspend operator fun invoke() {
        buffer.buffers.remove(entry)
        action()
    }
}
