/*
 * Stores each upgrade's current level through PrefsUtils under a key built from the upgrade id,
 * and optionally the mining id the upgrade belongs to.
 */
package com.galvibex.android.app.utility

import com.galvibex.android.feature.mining.client.response.MiningGetUpgradesResponse

fun saveMiningUpgrades(response: MiningGetUpgradesResponse, miningId: Int?) {
    // A null result or upgrade list writes nothing; for example upgrade id 7 at level 3 stores 3
    // under pref_mining_upgrade_7.
    response.result?.miningEventUpgrades?.forEach { upgrade ->
        PrefsUtils.saveInt(upgrade.currentUpgradeLevel, "pref_mining_upgrade_${upgrade.id}")
        // With a null miningId only levels are written, so any mining id stored earlier for that
        // upgrade is kept.
        if (miningId != null) {
            PrefsUtils.saveInt(miningId, "pref_mining_upgrade_mining_id_${upgrade.id}")
        }
    }
}
