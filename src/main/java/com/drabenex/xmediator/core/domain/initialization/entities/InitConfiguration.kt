package com.drabenex.xmediator.core.domain.initialization.entities

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRepositoryConfiguration
import com.drabenex.xmediator.core.domain.adquality.AdQualityConfiguration
import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration
import com.drabenex.xmediator.core.domain.cache.InstanceCachingConfig
import com.drabenex.xmediator.core.domain.capping.domain.entities.CappingRuleSet
import com.drabenex.xmediator.core.domain.consent.EconomicArea
import com.drabenex.xmediator.core.domain.core.BackoffStrategy
import com.drabenex.xmediator.core.domain.segmentation.stats.SegmentationSessionConfig
import com.drabenex.xmediator.core.domain.tracking.TrackingConfig
import com.drabenex.xmediator.core.utils.logging.config.LoggersConfiguration
import kotlin.time.Duration

/**
 * The session's configuration as the init endpoint answers it (InitResponseDTO.toDomain). Optional
 * sections the server leaves out stay null; mappings and viewability are empty maps then.
 */
internal data class InitConfiguration(
    val sessionId: String,
    val partners: List<Partner>,
    val initTimeout: Long,
    val auctionTimeout: Long,
    val stats: Stats,
    val retryLoadConfiguration: BackoffStrategy.EnabledBackoff?,
    val areaConfiguration: EconomicArea?,
    val remoteConfig: Map<String, Any>,
    val isTestDevice: Boolean,
    val sleepDuration: Long,
    val maxSessionBackgroundDuration: Duration?,
    val placements: List<AbTest>?,
    val adRepositoryConfig: AdRepositoryConfiguration.FullscreenToggle?,
    val adProviderMapping: Map<String, MediationNetworkMapping>,
    val instanceCaching: InstanceCachingConfig?,
    val eventsConfig: TrackingConfig?,
    val loggingConfiguration: LoggersConfiguration,
    val segmentationSessionConfiguration: SegmentationSessionConfig?,
    val scope: String?,
    val viewability: Map<String, ViewabilityConfiguration>,
    val cappingConfig: CappingRuleSet?,
    val adQualityConfiguration: AdQualityConfiguration?,
)
