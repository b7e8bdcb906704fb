package com.galvibex.android.app.ui.fragment

/**
 * Screen that hosts the mission context menu the claim-reward dialog offers after a mission reward:
 * apply the menu's change, or hide the rewards.
 */
interface ContextMenuHost {
    fun onApplyMissionMenuChange()
    fun onHideRewards()
}
