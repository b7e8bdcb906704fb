/*
 * Builds PostbidParams from a raw ad-unit config map. It fails with InvalidConfiguration only when
 * adunit_id is missing or is not a String. The optional keys are read through toString, so values
 * of any type are accepted.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

internal object MaxAdUnitConfigParser {
    fun parseConfig(config: Map<String, Any?>): Either<AdapterLoadError.InvalidConfiguration, PostbidParams> {
        val adUnitIdNotMapped = config["adunit_id"]
        // This is a safe cast, so a non-String id such as the number 123 returns the error instead
        // of throwing.
        val adUnitId = adUnitIdNotMapped as? String ?: return error(AdapterLoadError.InvalidConfiguration)

        val adapterAdSpace = config["adapter_ad_space"]?.toString()
        val apsSlotId = config["aps_slot_id"]?.toString()

        // toBoolean is true only for the text "true" in any letter case: "TRUE" gives true, while
        // "1", "yes" or a missing key give false.
        val forceEnableAutoRefresh = config["adapter_max_enable_autorefresh"]?.toString()?.toBoolean() ?: false
        val enableAutoRefresh = config["enable_autorefresh"]?.toString()?.toBoolean() ?: false
        // Only the key's presence counts here. Any value, even "false", makes this false, and an
        // absent key makes it true.
        val fixAutoRefreshDisabled = !config.containsKey("adapter_max_fix_autorefresh_disabled")
        return success(PostbidParams(
            adUnitId = adUnitId,
            adSpace = adapterAdSpace,
            apsSlotId = apsSlotId,
            maxEnableAutorefresh = forceEnableAutoRefresh || enableAutoRefresh,
            fixAutoRefresh = fixAutoRefreshDisabled
        ))
    }
}
