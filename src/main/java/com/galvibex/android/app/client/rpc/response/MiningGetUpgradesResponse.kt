/*
 * Parses mining upgrades and persists them: saveUpgrades writes each upgrade's current level to
 * preferences under a key built from its id, and can also record a mining id for each upgrade.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.utility.PrefsUtils
import com.google.gson.annotations.SerializedName

class MiningGetUpgradesResponse  : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("miningEventUpgrades")
        var miningEventUpgrades = ArrayList<MiningUpgrade>()
    }

    /**
     * Does nothing when result is null. For example, for an upgrade with id 7 at level 3 and
     * miningId 12, it calls PrefsUtils.setInt with 3 for pref_mining_upgrade_7 and with 12 for
     * pref_mining_upgrade_mining_id_7. A null miningId leaves the second key untouched, and when
     * ids repeat, the later upgrade overwrites the earlier one.
     */
    fun saveUpgrades(miningId: Int?) {
        result?.let { result ->
            result.miningEventUpgrades.forEach {
                val key = "pref_mining_upgrade_${it.id}"
                PrefsUtils.setInt(it.currentUpgradeLevel, key)
                if (miningId != null) {
                    val key = "pref_mining_upgrade_mining_id_${it.id}"
                    PrefsUtils.setInt(miningId, key)
                }
            }
        }
    }

}
