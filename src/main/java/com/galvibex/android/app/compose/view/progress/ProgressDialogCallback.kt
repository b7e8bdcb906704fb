/*
 * Actions a progress dialog reports to its host: the close and continue taps, and navigation to
 * each feature screen. openDraw and openLeaderboard carry the chosen item.
 */
package com.galvibex.android.app.compose.view.progress

import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard

interface ProgressDialogCallback {
    fun onCloseClicked()

    fun onContinueClicked()

    fun openDailyCheckin()

    fun openPiggyBank()

    fun openRaffles()

    fun openWof()

    fun openReferral()

    fun openDraw(draw: Draw)

    fun openTasks()

    fun openMinings()

    fun openLotto()

    fun openLeaderboards()

    fun openHowStreakWorks()

    fun openLeaderboard(asset: AssetLeaderboard)

    fun openWithdrawal()

    /** The streak panel's tap. */
    fun toTheQuests()

    /** The continue / try-again button. */
    fun toHome()
}
