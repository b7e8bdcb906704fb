/*
 * Holds Yandex settings parsed from a loosely typed parameter map. createFrom reads each key with
 * safe casts, so a missing or wrongly typed value becomes null instead of throwing.
 */
package com.drabenex.xmediator.mediation.yandex

internal class YandexParamsModel(
    val verbose: Boolean,
    val acVendorId: Int?,
    val ageRestrictedUser: Boolean?,
    val locationConsent: Boolean?,
    val adUnitId: String?,
    val signalData: String?
) {
    companion object {

        private const val KEY_VERBOSE = "verbose"
        private const val KEY_AD_UNIT_ID = "ad_unit_id"
        private const val KEY_AGE_RESTRICTED_USER = "com_weldedor_xmediator_is_child_directed"
        private const val KEY_SIGNAL_DATA = "signaldata"
        private const val AC_VENDOR_ID_KEY = "ac_vendor_id"


        /**
         * The vendor id is accepted only as a numeric string: "42" gives 42, while an Int 42 or
         * "abc" gives null.
         */
        private fun Map<String, Any?>.getVendorId(): Int? {
            return (this[AC_VENDOR_ID_KEY] as? String)?.toIntOrNull()
        }

        /**
         * verbose goes through toString, so a missing key yields "null" and thus false, while true
         * or "TRUE" yields true. locationConsent is always null here.
         */
        fun createFrom(params: Map<String, Any?>) =
            YandexParamsModel(
                verbose = params[KEY_VERBOSE].toString().toBoolean(),
                acVendorId = params.getVendorId(),
                ageRestrictedUser = params[KEY_AGE_RESTRICTED_USER] as? Boolean,
                locationConsent = null,
                adUnitId = (params[KEY_AD_UNIT_ID] as? String),
                signalData = params[KEY_SIGNAL_DATA] as? String
            )
    }
}
