// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk, not served here): only what the Moloco mediation adapters call.
package com.moloco.sdk.publisher

data class MolocoAdError(val networkName: String, val adUnitId: String, val errorType: ErrorType, val description: String = "") {
    enum class ErrorType { UNKNOWN, SDK_NOT_INITIALIZED, AD_LOAD_FAILED, AD_LOAD_TIMEOUT_ERROR, AD_SHOW_ERROR, AD_SHOW_ERROR_NOT_LOADED, AD_BID_PARSE_ERROR }

    enum class AdCreateError(val errorCode: Int, val description: String) {
        SDK_INIT_WAS_NOT_COMPLETED_SUCCESSFULLY(1, "Moloco SDK is not initialized"),
        INVALID_AD_UNIT_ID(2, "Ad unit id is not known"),
    }
}
