package com.drabenex.xmediator.mediation.levelplay

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.ironsource.mediationsdk.IronSource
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
