/*
 * Turns the untyped configuration map handed to the AppLovin adapter into one immutable settings
 * record, or into an InvalidConfiguration error when the map is null or carries no usable SDK key.
 * parse reads a few string values and treats most options as presence-only flags. As a side
 * effect, parse also writes four process-wide auto-retry flags in the companion, which the ad
 * adapter factories read later. So a parse has to run before those flags mean anything.
 */
package com.drabenex.xmediator.mediation.applovin

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.mediation.applovin.internal.LogTags

/**
 * Everything here is taken from the map when parse runs, except mediationName, versionName and
 * categoryLogging, which come from the caller's defaults.
 */
internal data class AppLovinInitParams(
    val sdkKey: String,
    val userId: String?,
    val isTest: Boolean,
    val isVerbose: Boolean,
    val mediationName: String,
    val versionName: String?,
    val initializationAdUnits: Set<String>?,
    val categoryLogging: Category,
    val enableBlackScreenFixes: Boolean,
    val enableByPassInitValidation: Boolean,
    val adaptersCanBeDisabled: Boolean,
    val adaptersCanBeNotInitialized: Boolean,
    val adaptersDisabled: Set<String>?,
    val userSdkInitializedFlagDisabled: Boolean,
    val disableB2BAdUnitsToggle: Boolean,
    val enableInitAdUnitsToggle: Boolean,
    val disableB2BAdUnitsString: String?
) {
    companion object {
        /**
         * Each flag is true when its "adapter_max_disable_auto_retries_*" key is present. Every
         * parse of a non-null map overwrites all four, even one that then fails for a blank
         * sdk_key.
         */
        var autoRetryInterstitial = false
        var autoRetryRewarded = false
        var autoRetryBanner = false
        var autoRetryAppOpen = false

        /**
         * The result is an error for a null map or a missing or blank sdk_key; otherwise it is a
         * success holding the full record.
         */
        fun parse(
            params: Map<String, Any>?,
            defaultMediationName: String,
            defaultVersionName: String?,
            defaultCategoryLogging: Category,
        ): Either<AdapterLoadError, AppLovinInitParams> {
            // A null map returns before any global flag is touched, so the previous auto-retry
            // values survive.
            if (params == null) {
                return error(AdapterLoadError.InvalidConfiguration)
            }

            // A missing key gives null, but a present value that is not a String makes the cast
            // throw instead of producing an error result.
            val sdkKey = params["sdk_key"] as String?
            val userId = params["adapter_user_id"] as String?
            val isTest = (params["test"] as String?)?.toBoolean() ?: false
            val isVerbose = (params["verbose"] as String?)?.toBoolean() ?: false
            // This is presence-only: the key's value is ignored, so even a value of "false" turns
            // the fix on.
            val enableBlackScreenFixes = params.containsKey("adapter_applovin_fix_black_screen")
            // The bypass needs both conditions: the caller's logging category must be the bypass
            // category, and the key must be present.
            val enableByPassInitValidation =
                defaultCategoryLogging == LogTags.bypassInitValidationCategory && params.containsKey("adapter_applovin_bypass_init_validation")
            // For example, " a, b ,a" becomes {"a", "b"}. An empty string becomes {""}, and an
            // absent key leaves null.
            val initializationAdUnits = (params["init_ad_units"] as String?)?.split(",")?.map { it.trim() }?.toSet()
            val adaptersCanBeDisabled = params.containsKey("adapter_max_adapters_can_be_disabled")
            val adaptersCanBeNotInitialized =
                params.containsKey("adapter_max_adapters_can_not_be_initialized")
            val userSdkInitializedFlagDisabled = params.containsKey("use_sdk_initialized_flag_disabled") ||
                    params.containsKey("adapter_max_use_sdk_initialized_flag_disabled")
            // Every "adapter_max_" key, stripped of its prefix and "_disabled" suffix
            val adaptersDisabled = if (adaptersCanBeDisabled || adaptersCanBeNotInitialized) {
                // For example, "adapter_max_foo_disabled" becomes "foo" and
                // "adapter_max_destroy_banner" becomes "destroy_banner". Values are ignored, and
                // the two toggle keys themselves are also included.
                params.filterKeys { it.startsWith("adapter_max_") }
                    .mapKeys {
                        it.key
                            .removePrefix("adapter_max_")
                            .removeSuffix("_disabled")
                    }
                    .map { it.key }
                    .toSet()
            } else {
                // Null here, rather than an empty set, marks that neither toggle key was present.
                null
            }
            // The raw string is kept unparsed. Its toggle below is a separate presence flag under
            // a different key.
            val disableB2BAdUnitsString = params["disabled_b2b_ad_units"] as String?
            val disableB2BAdUnitsToggle = params.containsKey("adapter_max_disabled_b2b_ad_units")

            autoRetryInterstitial = params.containsKey("adapter_max_disable_auto_retries_itt")
            autoRetryRewarded = params.containsKey("adapter_max_disable_auto_retries_rew")
            autoRetryBanner = params.containsKey("adapter_max_disable_auto_retries_ban")
            autoRetryAppOpen = params.containsKey("adapter_max_disable_auto_retries_apo")

            val enableInitAdUnitsToggle = params.containsKey("adapter_max_enable_init_ad_units")


            // The SDK key is validated only after all other reads and the global writes, so a
            // blank key still leaves the auto-retry flags updated.
            return if (sdkKey.isNullOrBlank()) {
                error(AdapterLoadError.InvalidConfiguration)
            } else {
                success(
                    AppLovinInitParams(
                        sdkKey = sdkKey,
                        userId = userId,
                        isTest = isTest,
                        isVerbose = isVerbose,
                        mediationName = defaultMediationName,
                        versionName = defaultVersionName,
                        initializationAdUnits = initializationAdUnits,
                        categoryLogging = defaultCategoryLogging,
                        enableBlackScreenFixes = enableBlackScreenFixes,
                        enableByPassInitValidation = enableByPassInitValidation,
                        adaptersCanBeDisabled = adaptersCanBeDisabled,
                        adaptersCanBeNotInitialized = adaptersCanBeNotInitialized,
                        adaptersDisabled = adaptersDisabled,
                        userSdkInitializedFlagDisabled = userSdkInitializedFlagDisabled,
                        disableB2BAdUnitsToggle = disableB2BAdUnitsToggle,
                        enableInitAdUnitsToggle = enableInitAdUnitsToggle,
                        disableB2BAdUnitsString = disableB2BAdUnitsString
                    )
                )
            }
        }
    }
}
