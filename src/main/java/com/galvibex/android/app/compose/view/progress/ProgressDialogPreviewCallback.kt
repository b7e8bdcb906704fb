/*
 * Gives each overridden ProgressDialogCallback method an empty body. A ProgressDialog handed this
 * callback can then be shown and tapped without any navigation or side effect, because close,
 * continue and every open or to request simply return.
 */
package com.galvibex.android.app.compose.view.progress

import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard

class ProgressDialogPreviewCallback: ProgressDialogCallback {
    override fun onCloseClicked() {
    }

    override fun openLeaderboards() {
    }

    override fun openLeaderboard(leaderboard: AssetLeaderboard) {
    }

    override fun openDraw(draw: Draw) {
    }

    override fun openWof() {
    }

    override fun openPiggyBank() {
    }

    override fun openDailyCheckin() {
    }

    override fun openMinings() {
    }

    override fun openRaffles() {
    }

    override fun openLotto() {
    }

    override fun openReferral() {
    }

    override fun openTasks() {
    }

    override fun openWithdrawal() {
    }

    override fun openHowStreakWorks() {
    }

    override fun onContinueClicked() {
    }

    override fun toTheQuests() {
    }

    override fun toHome() {
    }

}
