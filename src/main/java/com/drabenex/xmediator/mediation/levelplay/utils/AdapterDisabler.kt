/*
 * Disables chosen LevelPlay network adapters at runtime. It swaps the class loader recorded on
 * each adapter's Class object for an InterceptingClassLoader that refuses to load that adapter.
 * disableAdapters turns network keys into adapter class names, stores them, then applies the swap
 * one class at a time. A failure on one adapter is logged and skipped, so the rest are still
 * processed. A class that already holds the intercepting loader is left alone, so repeat calls
 * don't stack loaders.
 */
package com.drabenex.xmediator.mediation.levelplay.utils

import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.levelplay.debugCategory
import java.util.LinkedHashSet

internal object AdapterDisabler {

    /**
     * Disabled adapters will have a Custom ClassLoader set which catches any attempt at loading the adapter class with
     * [ClassNotFoundException]. It must be a subset of [allLPAdapters]
     */
    private var disabledAdapters: Set<String>? = null

    /**
     * Replaces the whole stored set on every call. Keys missing from allLPAdapters are dropped, so
     * {"google", "foo"} yields only the AdMobAdapter class name, and the LinkedHashSet keeps the
     * input order.
     */
    fun disableAdapters(adaptersDisabled: Set<String>) {
        disabledAdapters = adaptersDisabled.mapNotNullTo(LinkedHashSet()) { allLPAdapters[it] }.toSet()
        applyCustomClassLoaderToSDK()
    }

    private fun applyCustomClassLoaderToSDK() {
        // Null before the first disableAdapters call, in which case nothing is applied.
        disabledAdapters?.forEach {
            try {
                applyCustomClassloader(it)
            } catch (e: Exception) {
                XMediatorLogger.error(debugCategory) {
                    "Failed to apply Custom ClassLoader for $it ${e.stackTraceToString()}"
                }
            }
        }
    }

    private fun applyCustomClassloader(disableClass: String) {
        // Loads the adapter class itself. If it isn't on the classpath this throws, and the caller
        // logs it and continues with the next adapter.
        val actualClass = Class.forName(disableClass)
        // Swaps the private "classLoader" field of the adapter's Class object via reflection
        val classLoaderField = actualClass.javaClass.getDeclaredField("classLoader")
        // The field is private, so it must be made accessible before it can be read or replaced.
        classLoaderField.isAccessible = true
        // Returns early when the field already holds an InterceptingClassLoader, so repeated calls
        // have no further effect.
        if (classLoaderField.get(actualClass)?.javaClass == InterceptingClassLoader::class.java) {
            return
        }
        // The new loader delegates to the system class loader for every name except those
        // containing this adapter's class name.
        classLoaderField.set(
            actualClass,
            InterceptingClassLoader(
                ClassLoader.getSystemClassLoader().run { this!! },
                disableClass
            )
        )

        XMediatorLogger.debug(debugCategory) { "Custom ClassLoader set for $disableClass" }

    }

    /**
     * All LevelPlay adapter classes, keyed by network name.
     */
    private val allLPAdapters: Map<String, String> = mapOf(
        "applovin" to "com.ironsource.adapters.applovin.AppLovinAdapter",
        "aps" to "com.ironsource.adapters.aps.APSAdapter",
        "bidmachine" to "com.ironsource.adapters.bidmachine.BidMachineAdapter",
        "bigo" to "com.ironsource.adapters.bigo.BigoAdapter",
        "chartboost" to "com.ironsource.adapters.chartboost.ChartboostAdapter",
        "facebook" to "com.ironsource.adapters.facebook.FacebookAdapter",
        "google" to "com.ironsource.adapters.admob.AdMobAdapter",
        "draratix" to "com.ironsource.adapters.draratix.DraraTixAdapter",
        "inmobi" to "com.ironsource.adapters.inmobi.InMobiAdapter",
        "fyber" to "com.ironsource.adapters.fyber.FyberAdapter",
        "maio" to "com.ironsource.adapters.maio.MaioAdapter",
        "mintegral" to "com.ironsource.adapters.mintegral.MintegralAdapter",
        "mobilefuse" to "com.ironsource.adapters.MobileFuseAdapter",
        "moloco" to "com.ironsource.adapters.moloco.MolocoAdapter",
        "ogury" to "com.ironsource.adapters.ogury.OguryAdapter",
        "pangle" to "com.ironsource.adapters.pangle.PangleAdapter",
        "smaato" to "com.ironsource.adapters.smaato.SmaatoAdapter",
        "superawesome" to "com.ironsource.adapters.superawesome.SuperAwesomeAdapter",
        "unityads" to "com.ironsource.adapters.unityads.UnityAdsAdapter",
        "verve" to "com.ironsource.adapters.verve.VerveAdapter",
        "vkadnetwork" to "com.ironsource.adapters.mytarget.MyTargetAdapter",
        "vungle" to "com.ironsource.adapters.vungle.VungleAdapter",
        "yandex" to "com.ironsource.adapters.yandex.YandexAdapter"
    )
}
