/*
 * Builds the UTM fields sent with a registration. It prefers a medium and campaign passed in by
 * the caller. Otherwise it falls back to the campaign and source stored through PrefsUtils, and
 * Gson serializes the result under the snake_case keys.
 */
package com.galvibex.android.app.model

import android.text.TextUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.google.gson.annotations.SerializedName

class RegistrationMetadata {
    @SerializedName("utm_source")
    var utm_source: String = ""

    @SerializedName("utm_campaign")
    var utm_campaign: String = ""

    @SerializedName("utm_medium")
    var utm_medium: String = ""

    companion object {
        /**
         * Returns null when either argument is null and no non-empty campaign is stored. The two
         * branches fill different fields: explicit arguments set medium and campaign and leave
         * source empty, while the stored path sets campaign and source and leaves medium empty.
         */
        fun getInstance(utmMedium: String?, utmCampaign: String?): RegistrationMetadata? {
            return if (utmMedium != null && utmCampaign != null) {
                val data = RegistrationMetadata()
                data.apply {
                    utm_campaign = utmCampaign
                    utm_medium = utmMedium
                }
            } else if (!TextUtils.isEmpty(
                    PrefsUtils.getString2(
                        "pref_utm_campaign",
                        null
                    )
                )
            ) {
                val data = RegistrationMetadata()
                data.apply {
                    // The !! throws if getString2 returns null despite the empty default.
                    utm_campaign =
                        PrefsUtils.getString2(
                            "pref_utm_campaign",
                            ""
                        )!!
                    utm_source =
                        PrefsUtils.getString2(
                            "pref_utm_source",
                            ""
                        )!!
                }
            } else null
        }
    }
}
