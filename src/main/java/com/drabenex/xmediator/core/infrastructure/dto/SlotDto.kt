/*
 * Holds one bid slot as read through Gson and converts it into the domain BidSlot.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.initialization.entities.BidType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.google.gson.annotations.SerializedName

internal data class SlotDto(
    @SerializedName("bid_id")
    val bidID: String,
    @SerializedName("ad_type")
    val adType: String,
    @SerializedName("bid_type")
    val bidType: String? = null,
    @SerializedName("partners")
    val bidPartners: List<BidPartnerDto>? = null,
) {
    /**
     * The ad type text always goes through AdType.parse. Bid type and partners are converted only
     * when present, so absent JSON keys stay null in the domain slot instead of becoming defaults
     * or an empty list.
     */
    fun toSlot(): BidSlot =
        BidSlot(
            bidId = bidID,
            adType = AdType.parse(adType),
            bidType = bidType?.let { BidType.parse(it) },
            bidPartners = bidPartners?.map { it.toBidPartner() },
        )
}
