/*
 * Holds the fetched settings: toggle names and logger configuration, plus a segmentation session
 * configuration and a placement set, either of which may be null.
 */
package com.drabenex.xmediator.core.domain.initialization.settings

import com.drabenex.xmediator.core.domain.segmentation.stats.SegmentationSessionConfig
import com.drabenex.xmediator.core.utils.logging.config.LoggersConfiguration

data class Settings(
    val toggles: Set<String>,
    val loggersConfiguration: LoggersConfiguration,
    val segmentationSessionConfiguration: SegmentationSessionConfig?,
    val placements: Set<String>?
)
