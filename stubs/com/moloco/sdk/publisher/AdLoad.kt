// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk, not served here): only what the Moloco mediation adapters call.
package com.moloco.sdk.publisher

interface AdLoad {
    val isLoaded: Boolean
    fun load(bidResponseJson: String?, listener: Listener?)

    interface Listener {
        fun onAdLoadSuccess(molocoAd: MolocoAd)
        fun onAdLoadFailed(molocoAdError: MolocoAdError)
    }
}
