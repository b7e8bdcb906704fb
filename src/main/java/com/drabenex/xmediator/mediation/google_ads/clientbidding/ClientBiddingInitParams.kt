/*
 * Builds a fixed set of client-bidding settings from a loosely typed parameter map, turning each
 * entry into a Boolean or String with a default. Instances come only from the companion factory,
 * which keeps the application context rather than the context it is given.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding

import android.content.Context

import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleInitParams

internal class ClientBiddingInitParams private constructor(
    val applicationContext: Context,
    val initParams: GoogleInitParams,
    val test: Boolean,
    val mediationName: String,
    val partnerName: String?,
    val blockDescendantsFocusability: Boolean,
    val bannerCacheEnabled: Boolean,
    val interstitialCacheEnabled: Boolean,
    val rewardedCacheEnabled: Boolean,
    val fullscreenEcpmV2Enabled: Boolean,
) {
    companion object {
        /**
         * Flags are parsed with toString().toBoolean(), so Boolean true or the string "true" in
         * any case enables them, and any other value or a missing key gives false; mediation_name
         * falls back to "XMediator" when absent or not a String, while the partner name stays
         * null.
         */
        fun from(context: Context, params: Map<String, Any?>) =
            ClientBiddingInitParams(
                context.applicationContext,
                GoogleInitParams.createFrom(params),
                params["test"]?.toString()?.toBoolean() ?: false,
                params["mediation_name"] as? String ?: "XMediator",
                params["ad_instance_partner_name"] as? String,
                params["block_descendants_focusability"]?.toString()?.toBoolean() ?: false,
                params["adapter_admob_bidding_cache_ban"]?.toString()?.toBoolean()
                    ?: false,
                params["adapter_admob_bidding_cache_itt"]?.toString()?.toBoolean()
                    ?: false,
                params["adapter_admob_bidding_cache_rew"]?.toString()?.toBoolean()
                    ?: false,
                params["adapter_admob_bidding_ecpm_v2"]?.toString()?.toBoolean()
                    ?: false,
            )
    }
}
