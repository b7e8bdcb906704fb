/*
 * Declares suspending load and save of the segmentation session configuration, where loading may
 * yield null.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats.repository

import com.drabenex.xmediator.core.domain.segmentation.stats.SegmentationSessionConfig

interface SessionConfigRepository {
    suspend fun loadConfig(): SegmentationSessionConfig?
    suspend fun saveConfig(config: SegmentationSessionConfig)
}
