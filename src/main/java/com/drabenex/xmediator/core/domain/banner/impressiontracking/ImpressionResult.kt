package com.drabenex.xmediator.core.domain.banner.impressiontracking

/**
 * What a banner impression tracker reports once: the impression counted, or why not (the code
 * and message go with the impression error the ImpressionNotifier reports).
 */
sealed class ImpressionResult {
    object Success : ImpressionResult()

    sealed class Failure(@JvmField val code: Int, @JvmField val message: String) : ImpressionResult() {
        /** The banner was not shown long enough. */
        object InsufficientQualificationTime : Failure(1, "Insufficient qualification time")

        /** The banner's ad view stayed hidden or covered. */
        object HiddenAdView : Failure(2, "Ad view hidden")

        /** Tracking stopped after the banner's visibility had changed. */
        object Cancelled : Failure(3, "Impression tracking cancelled")

        /** The banner was shown but its network reported no impression. */
        object Unknown : Failure(4, "Missing network impression")
    }
}
