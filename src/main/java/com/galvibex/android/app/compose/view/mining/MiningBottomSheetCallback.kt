/*
 * Lists the no-argument, no-result handlers that mining bottom sheet UI can call for its buttons
 * and actions; implementers supply all behavior.
 */
package com.galvibex.android.app.compose.view.mining

interface MiningBottomSheetCallback {

    fun onLearnMoreClick()
    fun onBoostRateClick()
    fun onShowTeamSheet()
    fun onCloseClick()
    fun onUpgradeStorageClick()
    fun onShowMiningButtonClick()
    fun onNotifyMeClick()
    fun onUnlockClick()
    fun onStartMining()
    fun onInfoClick()
    fun onBoosterAdsClick()
    fun onBoosterCurrencyClick()

}
