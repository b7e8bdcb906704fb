/*
 * Translates configured network keys into AppLovin MAX adapter class names and uses reflection to
 * stop each listed adapter from being used normally. applyAdapterSettings is the entry point: it
 * reads the disabled list from the init params, maps it through the table, and applies one
 * strategy to every resulting class. If adaptersCanBeNotInitialized is set, disableAdapter sets
 * the adapter's static "initialized" flag and writes a failed initialization status. Otherwise
 * applyCustomClassLoader installs an InterceptingClassLoader through a reflected classLoader
 * field. Failures are logged per class and never reach the caller.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.content.Context
import com.applovin.mediation.adapter.MaxAdapter
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.applovin.AppLovinInitParams
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lookup is an exact string match on lower-case keys. A key in another case, or one not listed
 * here, yields no class and is silently dropped.
 */
private val adapterClassNames = mapOf(
    "adjoe" to "com.applovin.mediation.adapters.AdjoeAdsMediationAdapter",
    "aam" to "com.applovin.mediation.adapters.AmazonAdMarketplaceMediationAdapter",
    "applovin" to "com.applovin.mediation.adapters.AppLovinMediationAdapter",
    "bidmachine" to "com.applovin.mediation.adapters.BidMachineMediationAdapter",
    "bigo" to "com.applovin.mediation.adapters.BigoAdsMediationAdapter",
    "bytedance" to "com.applovin.mediation.adapters.ByteDanceMediationAdapter",
    "chartboost" to "com.applovin.mediation.adapters.ChartboostMediationAdapter",
    "csj" to "com.applovin.mediation.adapters.CSJMediationAdapter",
    "dataseat" to "com.applovin.mediation.adapters.DataseatMediationAdapter",
    "facebook" to "com.applovin.mediation.adapters.FacebookMediationAdapter",
    "admob" to "com.applovin.mediation.adapters.GoogleMediationAdapter",
    "google" to "com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter",
    "draratix" to "com.applovin.mediation.adapters.DraraTixMediationAdapter",
    "inmobi" to "com.applovin.mediation.adapters.InMobiMediationAdapter",
    "fyber" to "com.applovin.mediation.adapters.InneractiveMediationAdapter",
    "ironsource" to "com.applovin.mediation.adapters.IronSourceMediationAdapter",
    "line" to "com.applovin.mediation.adapters.LineMediationAdapter",
    "maio" to "com.applovin.mediation.adapters.MaioMediationAdapter",
    "mintegral" to "com.applovin.mediation.adapters.MintegralMediationAdapter",
    "mobilefuse" to "com.applovin.mediation.adapters.MobileFuseMediationAdapter",
    "moloco" to "com.applovin.mediation.adapters.MolocoMediationAdapter",
    "mytarget" to "com.applovin.mediation.adapters.MyTargetMediationAdapter",
    "ogury" to "com.applovin.mediation.adapters.OguryMediationAdapter",
    "ogurypresage" to "com.applovin.mediation.adapters.OguryPresageMediationAdapter",
    "pangle" to "com.applovin.mediation.adapters.PangleMediationAdapter",
    "pubmatic" to "com.applovin.mediation.adapters.PubMaticMediationAdapter",
    "saygames" to "com.applovin.mediation.adapters.SayGamesMediationAdapter",
    "smaato" to "com.applovin.mediation.adapters.SmaatoMediationAdapter",
    "tencent" to "com.applovin.mediation.adapters.TencentMediationAdapter",
    "unityads" to "com.applovin.mediation.adapters.UnityAdsMediationAdapter",
    "verve" to "com.applovin.mediation.adapters.VerveMediationAdapter",
    "vungle" to "com.applovin.mediation.adapters.VungleMediationAdapter",
    "yandex" to "com.applovin.mediation.adapters.YandexMediationAdapter",
    "linkedin" to "com.applovin.mediation.adapters.LinkedInDSPAdapter",
    "adcolony" to "com.applovin.mediation.adapters.AdColonyMediationAdapter",
    "amazon" to "com.applovin.mediation.adapters.AmazonMediationAdapter",
    "aps" to "com.applovin.mediation.adapters.AmazonPublisherServicesMediationAdapter",
    "criteo" to "com.applovin.mediation.adapters.CriteoMediationAdapter",
    "nend" to "com.applovin.mediation.adapters.NendMediationAdapter",
    "snap" to "com.applovin.mediation.adapters.SnapMediationAdapter",
    "tapjoy" to "com.applovin.mediation.adapters.TapjoyMediationAdapter",
    "verizon" to "com.applovin.mediation.adapters.VerizonAdsMediationAdapter",
    "yahoo" to "com.applovin.mediation.adapters.YahooMediationAdapter",
    "alyso" to "com.applovin.mediation.ALYsoNetworkMediationAdapter",
    "yso" to "com.applovin.mediation.adapters.YsoNetworkMediationAdapter"
)

/**
 * Applies adapter-level settings based on the provided [AppLovinInitParams].
 *
 * This function handles two configuration mechanisms for disabling adapters:
 * - [AppLovinInitParams.adaptersCanBeNotInitialized]: Marks the adapter as already initialized
 *   and sets its initialization status to failure.
 * - [AppLovinInitParams.adaptersCanBeDisabled]: Installs an [InterceptingClassLoader]
 *   on the adapter class.
 *
 * These mechanisms are **mutually exclusive** for any single adapter class.
 */
internal fun applyAdapterSettings(
    context: Context,
    params: AppLovinInitParams
) {
    // Null means nothing was configured. The whole function then does nothing, whatever the flags
    // say.
    val disabledAdapters = params.adaptersDisabled
    // Neither flag set, or no list, means no logging and no reflection at all.
    if ((params.adaptersCanBeDisabled || params.adaptersCanBeNotInitialized) && disabledAdapters != null) {
        XMediatorLogger.debug(tags = params.categoryLogging) { settingsMessage(params) }
        // If canBeNotInitialized == true, we will use the disableAdapter function, otherwise applyCustomClassLoader
        val adaptersNotInitialized = params.adaptersCanBeNotInitialized
        // Example: ["admob", "unknown", "admob"] becomes the single entry GoogleMediationAdapter.
        // mapNotNull drops the unknown key and toSet removes the duplicate, so each class is
        // handled once.
        val classNames = disabledAdapters
            .mapNotNull { adapterClassNames[it] }
            .toSet()

        // Disables each adapter
        classNames.forEach { className ->
            if (adaptersNotInitialized) {
                // When both flags are true, this branch wins for every adapter. The class-loader
                // path is taken only when adaptersCanBeNotInitialized is false.
                context.disableAdapter(className)
            } else {
                context.applyCustomClassLoader(className)
            }
        }
    }
}

// Marks an adapter as already initialized with a failed initialization status
private fun Context.disableAdapter(className: String) {
    // Any exception ends the whole function. If the "initialized" step throws (for example, the
    // field is not an AtomicBoolean), the status step is skipped.
    try {
        val classLoader = this.classLoader
        // Passing false loads the class without running its static initializers. A class absent
        // from the app throws ClassNotFoundException, which is caught and logged.
        val adapterClass = Class.forName(className, false, classLoader)

        // Set "initialized" to true
        adapterClass.declaredFields
            .firstOrNull { it.name.lowercase(Locale.ROOT) == "initialized" }
            ?.let { field ->
                field.isAccessible = true
                (field.get(null) as AtomicBoolean).set(true)
                // This log is written only when a field named "initialized" (any case) exists. A
                // class without one still goes on to the status step.
                XMediatorLogger.debug(tags = LogTags.category) { initializationFalseMessage(className) }
            }

        // Mark as FAILURE
        adapterClass.declaredFields
            .firstOrNull {
                // Locale.ROOT keeps lower-casing independent of the device language, so names such
                // as "INITIALIZED" still match on every locale.
                val name = it.name.lowercase(Locale.ROOT)
                // Only the first declared field matching either name is written. A class that has
                // both names gets just one of them set.
                name == "status" || name == "initializationstatus"
            }
            ?.let { field ->
                field.isAccessible = true
                // The receiver is null, so this works only for a static field. A field of an
                // incompatible type throws, and the exception is caught below.
                field.set(null, MaxAdapter.InitializationStatus.INITIALIZED_FAILURE)
                XMediatorLogger.debug(tags = LogTags.category) { statusFailureMessage(className) }
            }

    } catch (e: Exception) {
        // Only the exception message is logged, not the class name.
        XMediatorLogger.error(tags = LogTags.category) { interceptFailureMessage(e) }
    }
}

private fun settingsMessage(params: AppLovinInitParams) =
    "disabling adapters: ${params.adaptersDisabled}"

private fun initializationFalseMessage(className: String) =
    "Applied initialization false for $className"

private fun statusFailureMessage(className: String) =
    "Applied status FAILURE for $className"

// Sets a custom classloader instead
private fun Context.applyCustomClassLoader(className: String) {
    try {
        val classLoader = this.classLoader
        val adapterClass = Class.forName(className, false, classLoader)

        // adapterClass.javaClass is java.lang.Class itself, so this looks up a field named
        // "classLoader" declared on Class. The value is read and written on the adapter's Class
        // object.
        val field = adapterClass.javaClass.getDeclaredField("classLoader")
        field.isAccessible = true

        // Compares the exact runtime class of the current value. A subclass of
        // InterceptingClassLoader would not count as already set.
        val currentClassLoader = field.get(adapterClass)?.javaClass
        // Returning here keeps repeated calls from replacing an installed loader with a new
        // instance.
        if (currentClassLoader == InterceptingClassLoader::class.java) {
            // Skip, already set
            return
        }
        field.set(
            /* obj = */ adapterClass,
            /* value = */ InterceptingClassLoader(ClassLoader.getSystemClassLoader(), className)
        )

        XMediatorLogger.debug(tags = LogTags.category) { customClassLoaderMessage(className) }
    } catch (e: Exception) {
        // Unlike disableAdapter's failure log, this one includes the class name along with the
        // message.
        XMediatorLogger.error(tags = LogTags.category) {
            customClassLoaderFailureMessage(className, e)
        }
    }
}

private fun customClassLoaderMessage(className: String) =
    "Custom ClassLoader set for $className"

private fun customClassLoaderFailureMessage(
    className: String,
    e: Exception
) = "Failed to apply Custom ClassLoader for $className ${e.message}"

private fun interceptFailureMessage(e: Exception) = "Intercept failed: ${e.message}"
