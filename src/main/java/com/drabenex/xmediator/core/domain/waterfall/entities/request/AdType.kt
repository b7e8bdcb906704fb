package com.drabenex.xmediator.core.domain.waterfall.entities.request

/** The ad formats the SDK mediates: [value] is the name the server uses, [longName] the one logs show. */
enum class AdType(val value: String, val longName: String) {
    BANNER("banner", "Banner"),
    INTERSTITIAL("interstitial", "Interstitial"),
    REWARDED("rewarded", "Rewarded"),
    APP_OPEN("app_open", "App Open");

    val isBanner: Boolean get() = this == BANNER

    companion object {
        /** The ad type the server's name stands for, null for an unknown name. */
        fun fromName(value: String): AdType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }

        fun parse(value: String): AdType =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
                ?: throw IllegalArgumentException("Unknown ad type $value")
    }
}
