/*
 * Splits a claimed reward into at most one asset pack and the tokens not attached to it. The
 * constructor clones the first pack and moves each token whose assetPackId equals that pack's id
 * into the pack's openedReward. It keeps all other tokens in virtualToken.
 */
package com.galvibex.android.core.model

class ClaimedReward {
    var assetPack: AssetPack? = null
    var virtualToken: ArrayList<VirtualToken>? = null

    constructor(assetPacksTmp: ArrayList<AssetPack>?, rewardsTmp: ArrayList<VirtualToken>?) {
        if (!assetPacksTmp.isNullOrEmpty()) {
            // use only the first asset pack
            this.assetPack = assetPacksTmp[0].clone()
        }

        val openedRewardsCopy = ArrayList<VirtualToken>()
        rewardsTmp?.let {
            for (virtualToken in it) {
                // When no pack was given, every token lands in virtualToken. Tokens are moved into
                // the clone, so the caller's pack is never changed.
                if (virtualToken.assetPackId != assetPack?.id || assetPack == null) {
                    openedRewardsCopy.add(virtualToken)
                } else {
                    if (assetPack?.openedReward == null) {
                        assetPack?.openedReward = ArrayList()
                    }
                    assetPack?.openedReward?.add(virtualToken)
                }
            }
        }

        this.virtualToken = openedRewardsCopy
    }

    companion object {
        fun createTestInstance(): ClaimedReward {
            return ClaimedReward(arrayListOf(AssetPack.testInstance), ArrayList())
        }
    }
}
