/*
 * Keeps the server-sent switch names as a single set and answers each feature question with an
 * exact, case-sensitive membership test. The set is read afresh on every access, so a newly
 * assigned set takes effect on the next check. Writers replace the set reference as a whole,
 * through setInternalToggles or the renamed property setter. Most switches are properties; a few
 * are functions or property/function pairs with renamed JVM getters, and the two per-network
 * checks at the end build a name from a base switch plus the lowercased network name. Each
 * accessor tests only its own name.
 */
package com.drabenex.xmediator.core.utils

/**
 * Feature switches sent by the server as a set of names ("toggles" in the init and settings
 * responses). A switch is on while its name is in the set; before any response every switch is
 * off. The switches named "..._disabled" turn a behaviour off.
 */
object XMediatorToggles {

    /**
     * Volatile, so a set assigned on one thread is seen by readers on other threads. The setter is
     * renamed on the JVM because its default name, setInternalToggles(Set), would clash with the
     * function of the same signature below.
     */
    @Volatile
    @set:JvmName("assignInternalToggles")
    var internalToggles: Set<String> = emptySet()

    /**
     * Returns the stored reference, the same object that was assigned, not a copy.
     */
    val all: Set<String> get() = internalToggles

    /**
     * Replaces the whole set. An empty set turns every switch off, and with it isAppEnabled reads
     * true again.
     */
    fun setInternalToggles(toggles: Set<String>) {
        internalToggles = toggles
    }

    /**
     * Exact match only: "Capping" or "capping " would not turn on isCappingEnabled.
     */
    private fun has(name: String): Boolean = name in internalToggles

    /**
     * Each property below is true exactly when its quoted name is in the set. Property names do
     * not always echo the switch name; for example, hasConsentByHasUserConsentEnabled reads
     * "consent_by_has_user_consent".
     */
    val adRepositoryResetRetryOnClose: Boolean get() = has("ad_repository_reset_retry_on_close")
    val adapterInitTimeout: Boolean get() = has("adapter_init_timeout")
    val adapterVersionsEnabled: Boolean get() = has("adapter_versions")
    val anrTrackingEnabled: Boolean get() = has("anr_tracking")
    val bannerAppBidderSizeEnabled: Boolean get() = has("banner_app_bidder_size")
    /**
     * An inverted switch: the name being present is the "off" case for the behaviour, and an
     * absent name reads false.
     */
    val bannerExponentialBackoffDisabled: Boolean get() = has("banner_exponential_backoff_disabled")
    val batchNotificationsEnabled: Boolean get() = has("batch_notifications")
    val closeDelay: Boolean get() = has("close_delay")
    val crashTrackingEnabled: Boolean get() = has("crash_tracking")
    val debuggingSuiteDeveloperSettings: Boolean get() = has("debugging_suite_developer_settings")
    val debuggingSuiteHeliumAdapters: Boolean get() = has("debugging_suite_helium_adapters")
    val detectStrictModeViolationsEnabled: Boolean get() = has("detect_strict_mode_violations")
    val devicePropertiesEnabled: Boolean get() = has("device_properties")
    val excludeUnknownHostExceptionEnabled: Boolean get() = has("exclude_unknown_host_exception")
    val forceTestDevice: Boolean get() = has("force_test_device")
    val fullscreenCheckAdapterIsReady: Boolean get() = has("fullscreen_check_adapter_is_ready")
    val fullscreenEventMissingRecovery: Boolean get() = has("fullscreen_event_missing_recovery")
    val gdprAppliesByEconomicAreaEnabled: Boolean get() = has("gdpr_applies_by_economic_area")
    val hasConsentByHasUserConsentEnabled: Boolean get() = has("consent_by_has_user_consent")
    val hostSwitchingEnabled: Boolean get() = has("host_switching")
    val initCallbackWaitsForAdapters: Boolean get() = has("init_callback_waits_for_adapters")
    val initErrorTrackingEnabled: Boolean get() = has("init_error_tracking")
    val initMessageLogEnabled: Boolean get() = has("init_message_log")
    val isAdCacheReimplementationEnabled: Boolean get() = has("ad_cache_reimplementation")
    val isAdOpportunityEventTrackerEnabled: Boolean get() = has("ad_opportunity_event_tracker")
    val isAdReportedExpirationEnabled: Boolean get() = has("ad_reported_expiration")
    val isAdRepositoryForceBannerSizePhoneEnabled: Boolean get() = has("ad_repository_force_banner_size_phone")
    val isAdapterLoadInfoProviderEnabled: Boolean get() = has("adapter_load_info_provider")
    /**
     * isAppEnabled below inverts this value, so the app reads as enabled until "app_disabled"
     * arrives.
     */
    val isAppDisabled: Boolean get() = has("app_disabled")
    val isAppOpenAdEnabled: Boolean get() = has("app_open_ad")
    /**
     * The application-exit switches are independent. Turning on one of the reason switches does
     * not turn on application_exit_tracking, so a caller that needs both must check both.
     */
    val isApplicationExitTrackingAllReasonsEnabled: Boolean get() = has("application_exit_tracking_all_reasons")
    val isApplicationExitTrackingCrashReasonsEnabled: Boolean get() = has("application_exit_tracking_crash_reasons")
    val isApplicationExitTrackingEnabled: Boolean get() = has("application_exit_tracking")
    val isApplicationExitTrackingNotify: Boolean get() = has("application_exit_tracking_notify")
    val isApplicationExitTrackingSystemExitReasonsEnabled: Boolean get() = has("application_exit_tracking_system_exit_reasons")
    val isApplicationExitTrackingUserExitReasonsEnabled: Boolean get() = has("application_exit_tracking_user_exit_reasons")
    val isBannerBlockDescendantsFocusabilityEnabled: Boolean get() = has("banner_block_descendants_focusability")
    val isBehavioralStatsReportEnabled: Boolean get() = has("behavioral_stats_report")
    val isBudgetDynamicStatsEnabled: Boolean get() = has("budget_dynamic_stats")
    val isBufferEnabled: Boolean get() = has("buffer")
    val isCappingCheckIdleToLoaded: Boolean get() = has("capping_check_idle_to_loaded")
    val isCappingEnabled: Boolean get() = has("capping")
    val isCircuitBreakerEnabled: Boolean get() = has("circuit_breaker")
    val isCleanSavedIsChildDirectedEnabled: Boolean get() = has("clean_saved_is_child_directed")
    val isCleanWaterfallCacheEnabled: Boolean get() = has("clean_waterfall_cache")
    val isConsentInformationEnabled: Boolean get() = has("consent_information")
    val isDebuggerSuiteEnabled: Boolean get() = has("debugger_suite")
    val isDebuggerSuiteShakeDetectionEnabled: Boolean get() = has("debugger_suite_shake_detection")
    val isDebuggingSuiteEventViewerEnabled: Boolean get() = has("debugging_suite_event_viewer")
    val isDebuggingSuiteHeliumMetaAdapterEnabled: Boolean get() = has("debugging_suite_helium_meta_adapter")
    /**
     * Fullscreen close recovery and show timeout each come as separate behaviour and track-only
     * switches. Nothing here makes them exclusive, so both can be true at once.
     */
    val isFullscreenCloseRecoveryBehavior: Boolean get() = has("fullscreen_close_recovery_behavior")
    val isFullscreenCloseRecoveryOnlyTrack: Boolean get() = has("fullscreen_close_recovery_only_track")
    val isFullscreenShowTimeoutBehaviorEnabled: Boolean get() = has("fullscreen_show_timeout_behavior")
    val isFullscreenShowTimeoutDestroyEnabled: Boolean get() = has("fullscreen_show_timeout_destroy")
    val isFullscreenShowTimeoutOnlyTrackEnabled: Boolean get() = has("fullscreen_show_timeout_only_track")
    val isIgnoreReportedEcpmZeroEnabled: Boolean get() = has("ignore_reported_ecpm_zero")
    val isImpressionDatabaseEventsEnabled: Boolean get() = has("impression_database_events")
    val isImpressionDbBannerCleanupEnabled: Boolean get() = has("impression_db_banner_cleanup")
    val isImpressionDbCleanupEnabled: Boolean get() = has("impression_db_cleanup")
    val isInstanceSoftTimeoutEnabled: Boolean get() = has("instance_soft_timeout")
    /**
     * Another inverted switch: the name being present means the latency fix is off.
     */
    val isLatencyFixDisabled: Boolean get() = has("latency_fix_disabled")
    val isMetaViaAdMobDebugEnabled: Boolean get() = has("meta_via_ad_mob_debug")
    val isNativeAdsForceRefreshOnPresentEnabled: Boolean get() = has("native_ads_force_refresh_on_present")
    val isPopulateExtrasEnabled: Boolean get() = has("populate_extras")
    val isPurchasesNotificationEnabled: Boolean get() = has("purchases_notification")
    val isPurchasesNotifyUnconvertedEnabled: Boolean get() = has("purchases_notify_unconverted")
    val isPurchasesSegmentationEnabled: Boolean get() = has("purchases_segmentation")
    /**
     * The name being present means remote logging is off; when it is absent, as before any
     * response, this reads false.
     */
    val isRemoteLoggingDisabled: Boolean get() = has("remote_logging_disabled")
    val isRequestBodyCompressionEnabled: Boolean get() = has("request_body_compression")
    val isResendLoadCallbackEnabled: Boolean get() = has("resend_load_callback")
    val isSegmentationSessionStatsEnabled: Boolean get() = has("segmentation_session_stats")
    val isSimplifiedAdRepoWorkaroundEnabled: Boolean get() = has("simplified_ad_repo_workaround")
    val isWaterfallPacingEnabled: Boolean get() = has("waterfall_pacing")
    val mediationAdapterConfigurationEnabled: Boolean get() = has("mediation_adapter_configuration")
    val reportedEcpmOverride: Boolean get() = has("reported_ecpm_override")
    val resetMediationNameMappingsCache: Boolean get() = has("reset_mediation_name_mappings_cache")
    val statsLocalEnabled: Boolean get() = has("stats_local")
    val trackingEnabled: Boolean get() = has("tracking")
    val trackingErrorEnabled: Boolean get() = has("tracking_error")
    val useMediationActivity: Boolean get() = has("use_mediation_activity")
    val carrierInfoEnabled: Boolean get() = has("carrier_info")
    val isAllowBannerDisableAutorefresh: Boolean get() = has("allow_banner_disable_autorefresh")
    val isApplicationErrorTrackingEnabled: Boolean get() = has("application_error_tracking")
    val isTrackCreativeTypeEnabled: Boolean get() = has("track_creative_type")
    val bannerImpressionErrorEnabled: Boolean get() = has("banner_impression_error")
    val bannerNetworkMissingImpression: Boolean get() = has("banner_network_missing_impression")
    val bannerRequestCancellingFixEnabled: Boolean get() = has("banner_request_cancelling_fix")
    val clearTimeControlCallbackOnCancel: Boolean get() = has("clear_time_control_callback_on_cancel")
    val fullscreenByPassStateMachine: Boolean get() = has("fullscreen_by_pass_state_machine")
    val fullscreenRelaxedStateMachineEnabled: Boolean get() = has("fullscreen_relaxed_state_machine")
    val retryTimeSupplierSingleIncrementEnabled: Boolean get() = has("retry_time_supplier_single_increment")
    val sendCacheReport: Boolean get() = has("send_cache_report")
    /**
     * viewability_obstruction_disabled and viewability_transparency_disabled are inverted
     * switches, while viewability_transparency_restrictive is a separate positive one; all three
     * are read independently.
     */
    val viewabilityObstructionDisabled: Boolean get() = has("viewability_obstruction_disabled")
    val viewabilityTransparencyDisabled: Boolean get() = has("viewability_transparency_disabled")
    val viewabilityTransparencyRestrictiveEnabled: Boolean get() = has("viewability_transparency_restrictive")
    /**
     * These are functions rather than properties but use the same membership test.
     * "instance_caching_x3_monly" below matches only when sent exactly as spelled.
     */
    fun isAdQualityEnabled(): Boolean = has("ad_quality")
    fun isCMPEnabled(): Boolean = has("cmp")
    fun isInstanceCachingAlreadyLoadedEnabled(): Boolean = has("instance_caching_already_loaded")
    fun isInstanceCachingX3MOnlyEnabled(): Boolean = has("instance_caching_x3_monly")
    fun isLoggerEnabled(): Boolean = has("logger")
    /**
     * The getter is renamed on the JVM because its default name would clash with the function
     * isInstanceCachingEnabled() declared next. Kotlin callers can use either form.
     */
    @get:JvmName("isInstanceCachingEnabledValue")
    val isInstanceCachingEnabled: Boolean get() = has("instance_caching")

    /**
     * Returns the same answer as the property, for callers that use call syntax.
     */
    fun isInstanceCachingEnabled(): Boolean = isInstanceCachingEnabled
    /**
     * The same property/function pairing as instance caching. The switch name is
     * "cmpconsent_string", with no underscore after cmp.
     */
    @get:JvmName("isCMPConsentStringEnabledValue")
    val isCMPConsentStringEnabled: Boolean get() = has("cmpconsent_string")

    fun isCMPConsentStringEnabled(): Boolean = isCMPConsentStringEnabled
    /**
     * The same pairing, for "use_settings_placements".
     */
    @get:JvmName("isUseSettingsPlacementsEnabledValue")
    val isUseSettingsPlacementsEnabled: Boolean get() = has("use_settings_placements")

    fun isUseSettingsPlacementsEnabled(): Boolean = isUseSettingsPlacementsEnabled

    /**
     * The inverse of isAppDisabled, so this is true for an empty set; the set {"app_disabled"}
     * makes it false. The per-network checks below accept either the base name or the base name
     * plus "_" and the lowercased network name, so network "Foo" matches
     * "track_network_sdk_banner_impression_foo".
     */
    fun isAppEnabled(): Boolean = !isAppDisabled

    /** Whether impressions reported by [networkName]'s own SDK are tracked for fullscreen ads. */
    fun trackNetworkSdkFullscreenImpressionEnabled(networkName: String): Boolean =
        has("track_network_sdk_fullscreen_impression") || has("track_network_sdk_fullscreen_impression_" + networkName.lowercase())

    /** Whether impressions reported by [networkName]'s own SDK are tracked for banners. */
    fun trackNetworkSdkBannerImpressionEnabled(networkName: String): Boolean =
        has("track_network_sdk_banner_impression") || has("track_network_sdk_banner_impression_" + networkName.lowercase())
}
