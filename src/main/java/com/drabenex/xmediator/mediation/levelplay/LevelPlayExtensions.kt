package com.drabenex.xmediator.mediation.levelplay

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.unity3d.mediation.LevelPlayAdInfo

/** The ad's CPM: LevelPlay tells the revenue of one impression in dollars. */
internal fun LevelPlayAdInfo.getEcpm(): Double = revenue * 1000

/** The load extras that report a CPM (none when it is unknown). */
internal fun Double?.toExtrasMap(): Map<String, Any> = this?.let { mapOf("reported_ecpm" to it.toFloat()) } ?: emptyMap()

/** Sets the floor for the ad type's next requests; null lifts it. */
internal fun IronSource.AD_UNIT.setPriceFloorForAdType(priceFloor: Double?) = IronSource.setPriceFloor(this, priceFloor)

/** The impression's CPM and the network that filled it. */
internal fun ImpressionData.toAdapterImpressionInfo() = AdapterImpressionInfo(
    revenue?.let { (it * 1000).toFloat() },
    adNetwork?.let { mapOf("reported_sub_network" to it) } ?: emptyMap(),
)

/** The native ad's CPM (null when LevelPlay tells no revenue). */
internal val AdInfo.ecpm: Double? get() = revenue?.let { it * 1000 }

/** An ad info that names neither an auction nor a network describes no ad. */
internal val AdInfo.isInvalid: Boolean get() = auctionId.isNullOrBlank() && adNetwork.isNullOrBlank()

/** The impression's CPM and the network that filled it. */
internal fun AdInfo.toAdapterImpressionInfo() = AdapterImpressionInfo(
    ecpm?.toFloat(),
    adNetwork?.let { mapOf("reported_sub_network" to it) } ?: emptyMap(),
)

/** The native ad's texts, for the log. */
internal fun LevelPlayNativeAd.x3mDescription(): String =
    "{ title: $title, body: $body, advertiser: $advertiser, callToAction: $callToAction }"
