package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.consent.EconomicArea
import com.drabenex.xmediator.core.domain.initialization.entities.InitConfiguration
import com.drabenex.xmediator.core.utils.logging.config.LoggersConfiguration
import com.google.gson.annotations.SerializedName
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Every field is a private var bound to a JSON key, and several keys are short codes such as "ar",
 * "sbic" and "ssc". Renaming a property is harmless, but changing the string in its SerializedName
 * changes which part of the response fills it.
 */
internal data class InitResponseDTO(
    @SerializedName("session_id")
    private var sessionId: String,
    @SerializedName("partners")
    private var partners: List<PartnerDto>,
    @SerializedName("init_timeout")
    private var initTimeout: Long,
    @SerializedName("auction_timeout")
    private var auctionTimeout: Long,
    @SerializedName("stats")
    private var stats: StatsDto,
    @SerializedName("retry_load")
    private var retryLoadConfigurationDTO: RetryLoadConfigDto?,
    @SerializedName("toggles")
    private var toggles: Set<String>,
    @SerializedName("economic_area")
    private var economicArea: String?,
    @SerializedName("remote_config")
    private var remoteConfig: Map<String, Any>,
    @SerializedName("is_test_device")
    private var isTestDevice: Boolean,
    @SerializedName("sleep_duration")
    private var sleepDuration: Long?,
    @SerializedName("max_session_background_time")
    private var maxSessionBackgroundTime: Long?,
    @SerializedName("ab_tests")
    private var abTests: List<PlacementDTO>?,
    @SerializedName("ar")
    private var adRepositoryConfig: AdRepoGenericConfigDTO?,
    @SerializedName("mappings")
    private var mappings: Map<String, AdProviderDTO>?,
    @SerializedName("sbic")
    private var instanceCachingConfig: InstanceCachingConfigDTO?,
    @SerializedName("events_config")
    private var eventsConfig: EventsConfigDto?,
    @SerializedName("loggers")
    private var loggersConfiguration: LoggersConfigDTO?,
    @SerializedName("ssc")
    private var segmentationSessionConfiguration: StatsConfigDto?,
    @SerializedName("scope")
    private var scope: String?,
    @SerializedName("viewability")
    private var viewability: Map<String, BannerConfigDto>?,
    @SerializedName("capping")
    private var cappingConfiguration: CappingConfigDto?,
    @SerializedName("ad_quality")
    private var adQualityConfiguration: AdQualityConfigDto?
) {
    fun getToggles() = toggles

    // Each local below shadows the property of the same name. On the right-hand side the name
    // still refers to the property, because a local is not in scope until its declaration ends.
    // Moving a line or renaming a local can therefore change which value is read.
    fun toDomain(): InitConfiguration {
        val partners = partners.map { it.toDomain() }

        val stats = stats.toDomain()

        val retryLoadConfiguration = retryLoadConfigurationDTO?.toDomain()

        // The raw string is wrapped without any checks, and a missing economic area reaches the
        // configuration as a null areaConfiguration.
        val economicArea = economicArea?.let { EconomicArea(it) }

        // Default used when the server sends no sleep duration
        val sleepDuration = sleepDuration ?: 10000L

        // The value is read as milliseconds, so 30000 becomes a 30-second Duration. A missing
        // value stays null instead of getting a default.
        val sessionDuration = maxSessionBackgroundTime?.toDuration(DurationUnit.MILLISECONDS)

        val abTests = abTests?.map { it.toDomain() }

        val adRepositoryConfig = adRepositoryConfig?.toDomain()

        // Keys are kept unchanged and only the values are converted. A missing mappings object
        // becomes an empty map, so adProviderMapping is never null.
        val mappings = mappings?.mapValues {
            it.value.toDomain()
        } ?: mapOf()

        val instanceCachingConfig = instanceCachingConfig?.toDomain()

        val eventsConfig = eventsConfig?.toDomain()

        // Without a loggers section, logging falls back to the disabled configuration instead of
        // null.
        val loggersConfiguration = loggersConfiguration?.toDomain() ?: LoggersConfiguration.disabled

        val segmentationSessionConfiguration = segmentationSessionConfiguration?.toDomain()

        val viewability = viewability?.mapValues { it.value.toDomain() } ?: mapOf()

        val cappingConfiguration = cappingConfiguration?.toDomain()

        val adQualityConfiguration = adQualityConfiguration?.toDomain()

        // Named arguments carry several renames: abTests becomes placements, economicArea becomes
        // areaConfiguration, mappings becomes adProviderMapping and the logger config becomes
        // loggingConfiguration.
        return InitConfiguration(
            sessionId = sessionId,
            partners = partners,
            initTimeout = initTimeout,
            auctionTimeout = auctionTimeout,
            stats = stats,
            retryLoadConfiguration = retryLoadConfiguration,
            areaConfiguration = economicArea,
            remoteConfig = remoteConfig,
            isTestDevice = isTestDevice,
            sleepDuration = sleepDuration,
            maxSessionBackgroundDuration = sessionDuration,
            placements = abTests,
            adRepositoryConfig = adRepositoryConfig,
            adProviderMapping = mappings,
            instanceCaching = instanceCachingConfig,
            eventsConfig = eventsConfig,
            loggingConfiguration = loggersConfiguration,
            segmentationSessionConfiguration = segmentationSessionConfiguration,
            scope = scope,
            viewability = viewability,
            cappingConfig = cappingConfiguration,
            adQualityConfiguration = adQualityConfiguration
        )
    }
}
