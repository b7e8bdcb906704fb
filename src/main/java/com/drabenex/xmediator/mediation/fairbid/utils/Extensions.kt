/*
 * Small conversions: dp to pixels using system display metrics, FairBid impressions to core
 * impression info priced in CPM, and core banner sizes to FairBid sizes.
 */
package com.drabenex.xmediator.mediation.fairbid.utils

import android.content.res.Resources
import android.util.TypedValue
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerSize
import com.drabenex.xmediator.core.domain.banner.BannerSize as XMBannerSize

/**
 * Uses system-wide metrics, not an activity's, and truncates: 10 dp at density 2.625 gives 26.25,
 * returned as 26.
 */
internal fun Int.dpToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

internal fun ImpressionData.toAdapterImpressionInfo(): AdapterImpressionInfo {
    // A null demand source yields an empty map instead of a "reported_sub_network" entry.
    return AdapterImpressionInfo(
        this.payoutCpm.toFloat(),
        demandSource?.let { mapOf("reported_sub_network" to it) } ?: emptyMap()
    )
}

/**
 * Only Mrec maps to MREC; every other size falls back to SMART.
 */
internal fun XMBannerSize.toFairBidBannerSize(): BannerSize = when (this) {
    XMBannerSize.Mrec -> BannerSize.MREC
    else -> BannerSize.SMART
}
