/*
 * Splits a claim result into at most one asset pack and the loose virtual tokens. Tokens whose
 * assetPackId matches the kept pack's id move into that pack's openedReward list, and the rest
 * stay in virtualToken.
 */
package com.galvibex.android.app.model

class ClaimedReward (assetPacksTmp: ArrayList<AssetPack>?, rewardsTmp: ArrayList<VirtualToken>?) {
    var assetPack : AssetPack? = null
    var virtualToken: ArrayList<VirtualToken>? = null

    init{
        if (assetPacksTmp != null && !assetPacksTmp.isEmpty()) {
            // Only the first pack is kept, and any later ones are ignored.
            this.assetPack = assetPacksTmp.get(0).clone()
        }
        var rewards = ArrayList<VirtualToken>()

        if (rewardsTmp != null) {
            for (reward in rewardsTmp) {
                // With no pack, every token stays loose. With pack id 5, a token with assetPackId
                // 5 joins the pack and one with assetPackId 7 stays loose.
                if (reward.assetPackId != assetPack?.id || assetPack == null) {
                    rewards.add(reward)
                } else {
                    var openedReward = assetPack?.openedReward
                    if (openedReward == null) {
                        openedReward = ArrayList()
                        assetPack?.openedReward = openedReward
                    }
                    openedReward.add(reward)
                }
            }
        }
        // Always set to a list, which is empty when rewardsTmp is null.
        this.virtualToken = rewards
    }

    companion object {
        fun createTestInstance(): ClaimedReward {
            return ClaimedReward(arrayListOf(AssetPack.testInstance), ArrayList())
        }
    }
}
