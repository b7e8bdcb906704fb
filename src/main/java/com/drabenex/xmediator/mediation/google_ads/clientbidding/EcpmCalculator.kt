/*
 * Estimates a loaded ad's eCPM by reading private fields inside the ads SDK objects through
 * reflection. The public calculateEcpmOf overloads for banner, interstitial and rewarded ads time
 * the lookup, log the result and turn failures into null. Fullscreen ads follow their own field
 * path, or the banner's ResponseInfo path when fullscreenEcpmV2Enabled is set. Both paths end in
 * the same two-step read, divide the raw value by 1000 and raise a zero to 0.001 in test mode.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding

import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Both flags default to false, so a bare instance uses the per-type fullscreen paths and reports
 * zero as zero.
 */
internal class EcpmCalculator(
    private val logger: GoogleLogger,
    private val isTest: Boolean = false,
    private val fullscreenEcpmV2Enabled: Boolean = false,
) {

    // Walks the SDK's internal field chain by reflection to read the ecpm value
    private fun estimateFromResponseInfo(responseInfo: ResponseInfo): Float? {
        return try {
            // The fold starts at responseInfo and replaces the current object with the named
            // field's value at each step; a missing field or null value throws, and the catch
            // returns null.
            val adResponse = listOf("zza", "zza", "h", "d").fold<String, Any>(responseInfo) { current, name -> getFieldValue(current, name) }

            val rawEcpm = getFieldValue(getFieldValue(adResponse, "ae"), "d").toString()
                .toFloat()
            // The raw value is scaled down by 1000, so a raw 2500 becomes 2.5.
            val ecpm = rawEcpm / 1_000f

            // In test mode a zero estimate becomes 0.001 so it stays nonzero; outside test mode
            // zero is returned unchanged.
            if (ecpm == 0f && isTest) {
                ecpm + 0.001f
            } else {
                ecpm
            }
        } catch (e: Exception) {
            logger.error { "Could not estimate ecpm. Error: ${e.message}" }
            null
        }
    }

    private fun estimateFromInterstitial(interstitialAd: InterstitialAd): Float? {
        return estimateFromAdObject(interstitialAd, listOf("zzc", "zza", "a", "a", "i", "b", "a"))
    }

    private fun estimateFromRewarded(rewardedAd: RewardedAd): Float? {
        return estimateFromAdObject(rewardedAd, listOf("zzb", "zza", "b", "i", "b", "a"))
    }

    private fun estimateFromAdObject(adObject: Any, hierarchyPath: List<String>): Float? {
        return try {
            val ad = hierarchyPath.fold(adObject) { current, fieldName ->
                getFieldValue(current, fieldName)
            }

            // The end of the path must be an ArrayList whose first element holds the value; an
            // empty list or a different type throws and is caught below.
            val rawEcpm =
                getFieldValue(getFieldValue((ad as ArrayList<*>).first()!!, "ae"), "d")
                    .toString()
                    .toFloat()
            val ecpm = rawEcpm / 1_000f

            if (ecpm == 0f && isTest) {
                ecpm + 0.001f
            } else {
                ecpm
            }
        } catch (e: Exception) {
            logger.error { "Could not estimate ecpm. Error: ${e.message}" }
            null
        }
    }

    // Reads a declared field of the object's class, falling back to its superclass
    private fun getFieldValue(target: Any, fieldName: String): Any {
        // Only the runtime class and its direct superclass are searched; a field declared higher
        // up throws NoSuchFieldException, and a class without a superclass fails the !! check.
        val field = try {
            target::class.java.getDeclaredField(fieldName)
        } catch (e: NoSuchFieldException) {
            target::class.java.superclass!!.getDeclaredField(fieldName)
        }

        field.isAccessible = true
        // A null field value throws here, so callers get a non-null object or an exception.
        return field.get(target)!!
    }

    fun calculateEcpmOf(adView: AdView?) =
        try {
            val startTime = System.currentTimeMillis()
            // A null adView or a null responseInfo yields null without any error being logged.
            val result = adView?.responseInfo?.let(::estimateFromResponseInfo)
            val endTime = System.currentTimeMillis()
            logger.debug { "Ecpm is: $result. Operation took ${endTime - startTime} ms." }
            result
        } catch (e: Exception) {
            // The message prints the AdView class name, not the runtime subclass.
            logger.error { "Could not estimate ecpm. Banner class is: ${adView?.let { AdView::class.java.name }}. Error: ${e.message}" }
            null
        }

    fun calculateEcpmOf(interstitialAd: InterstitialAd) =
        try {
            val startTime = System.currentTimeMillis()
            // The flag chooses between the shared ResponseInfo path and the per-type field path;
            // either helper already returns null on its own failures.
            val result = if (fullscreenEcpmV2Enabled) {
                logger.info { "Using new estimation..." }
                estimateFromResponseInfo(interstitialAd.responseInfo)
            } else {
                estimateFromInterstitial(interstitialAd)
            }
            val endTime = System.currentTimeMillis()
            logger.debug { "Ecpm is: $result. Operation took ${endTime - startTime} ms." }
            result
        } catch (e: Exception) {
            logger.error { "Could not estimate ecpm. Interstitial class is: ${interstitialAd::class.java.name}. Error: ${e.message}" }
            null
        }

    fun calculateEcpmOf(rewardedAd: RewardedAd) =
        try {
            val startTime = System.currentTimeMillis()
            val result = if (fullscreenEcpmV2Enabled) {
                logger.info { "Using new estimation..." }
                estimateFromResponseInfo(rewardedAd.responseInfo)
            } else {
                estimateFromRewarded(rewardedAd)
            }
            val endTime = System.currentTimeMillis()
            logger.debug { "Ecpm is: $result. Operation took ${endTime - startTime} ms." }
            result
        } catch (e: Exception) {
            logger.error { "Could not estimate ecpm. Rewarded class is: ${rewardedAd::class.java.name}. Error: ${e.message}" }
            null
        }
}
