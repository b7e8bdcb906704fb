/*
 * Keeps quest and set-completion asset packs in one shared object between a set call and later
 * reads; each getter hands its list out once and resets it to empty, independently of the other.
 */
package com.galvibex.android.app.model

import com.galvibex.android.core.model.AssetPack

object QuestRewardHolder {
    private var questAssetPacks: List<AssetPack> = emptyList()
    private var setCompletionAssetPacks: List<AssetPack> = emptyList()

    fun set(quest: List<AssetPack>, setCompletion: List<AssetPack>) {
        questAssetPacks = quest
        setCompletionAssetPacks = setCompletion
    }

    fun getQuestPacksAndClear(): List<AssetPack> {
        val value = questAssetPacks
        questAssetPacks = emptyList()
        return value
    }

    fun getSetCompletionPacksAndClear(): List<AssetPack> {
        val value = setCompletionAssetPacks
        setCompletionAssetPacks = emptyList()
        return value
    }
}
