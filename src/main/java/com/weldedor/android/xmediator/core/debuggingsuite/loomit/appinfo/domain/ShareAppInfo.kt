/*
 * Turns app info into a Gson-serializable snapshot for sharing. Both constructors are private, so
 * the companion `from` factories are the only way to build one; the outer factory copies an
 * `AppInfoUI` and nests its consent through `ConsentShareInfo.from`.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.domain

import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.google.gson.annotations.SerializedName
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.presentation.AppInfoUI

/**
 * The `SerializedName` annotations fix the JSON keys, so renaming a property leaves the output
 * unchanged. Every field is nullable, even where `AppInfoUI` supplies non-null strings.
 */
internal class ShareAppInfo private constructor(
    @SerializedName("appKey")
    val appKey: String?,
    @SerializedName("appVersion")
    val appVersion: String?,
    @SerializedName("sdkVersion")
    val sdkVersion: String?,
    @SerializedName("unityPackageVersion")
    val unityPackageVersion: String?,
    @SerializedName("xifa")
    val xifa: String?,
    @SerializedName("bundleId")
    val bundleId: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("idfa")
    val idfa: String?,
    @SerializedName("consentInfomation")
    val consentInfomation: ConsentShareInfo?,
    @SerializedName("debugSetting")
    val debugSetting: String?
) {

    internal class ConsentShareInfo private constructor(
        @SerializedName("hasUserConsent")
        val hasUserConsent: Boolean?,
        @SerializedName("doNotSell")
        val doNotSell: Boolean?,
        @SerializedName("isChildDirected")
        val isChildDirected: Boolean?
    ) {
        companion object {
            /**
             * Returns null only when all three flags are null, as with an unknown consent state.
             * If any one flag is set, all three are copied, nulls included.
             */
            fun from(consentInformation: ConsentInformation): ConsentShareInfo? =
                if (consentInformation.hasUserConsent == null && consentInformation.doNotSell == null && consentInformation.isChildDirected == null) {
                    null
                } else {
                    ConsentShareInfo(consentInformation.hasUserConsent, consentInformation.doNotSell, consentInformation.isChildDirected)
                }
        }
    }


    companion object {
        /**
         * The arguments are positional and mostly strings, so their order matters: `xIfa` lands in
         * `xifa` and `ifa` in `idfa`, and swapping two of them would still compile.
         */
        fun from(appInfo: AppInfoUI): ShareAppInfo = ShareAppInfo(
            appInfo.appKey,
            appInfo.appVersion,
            appInfo.sdkVersion,
            appInfo.unityPackageVersion,
            appInfo.xIfa,
            appInfo.bundleId,
            appInfo.userId,
            appInfo.ifa,
            ConsentShareInfo.from(appInfo.consentInformation),
            appInfo.debugSetting
        )
    }
}
