/*
 * Failure dialog that renders a Compose ProgressDialog inside its ComposeView. setData maps the
 * mission to level progress and passes a callback in which only close and continue act. Both first
 * write finalStreak into the streak object. Close then ends the game through the screen
 * controller, and continue restarts it through the game controller. The other navigation hooks do
 * nothing in this dialog.
 */
package com.galvibex.android.app.view.game.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.compose.view.progress.ProgressDialog
import com.galvibex.android.app.compose.view.progress.ProgressDialogCallback
import com.galvibex.android.app.databinding.LayoutDialogGameOverFailedBinding
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.app.model.Streak
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.app.view.game.game_dialog.GameDialogView

class GameOverFailedDialogFragment : GameDialogView {

    /**
     * Inflated in init with attachToRoot true; it holds the ComposeView that setData fills.
     */
    lateinit var root: LayoutDialogGameOverFailedBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        root = LayoutDialogGameOverFailedBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * If streak is null, no streak value is written. Otherwise finalStreak is applied only when
     * the user taps close or continue, so until then the streak keeps its earlier value.
     */
    fun setData(mission: LevelMission, gameController: GameController, screenControllerInterface: ScreenControllerInterface, activity: FragmentActivity?, streak: Streak?, finalStreak: Int) {

        root.composeView.setContent {
            // Confetti is always on here, and isStreakIntact is always false.
            ProgressDialog(
                totalMissionsCount = mission.missionsInLevelCount,
                currentMissionNumber = mission.missionOrder - 1,
                levelCover = mission.levelReward?.assetPack?.closedImage,
                callback = object : ProgressDialogCallback {
                    override fun onCloseClicked() {
                        // The streak is written before closeGame runs, so the new value is already
                        // in place when the game is closed.
                        streak?.apply { currentStreak = finalStreak }
                        screenControllerInterface.closeGame()
                    }

                    override fun onContinueClicked() {
                        streak?.apply { currentStreak = finalStreak }
                        // restart receives the same screen controller that this dialog uses for
                        // closing.
                        gameController.restart(screenControllerInterface)
                    }

                    override fun openReferral() {
                        // No-op
                    }

                    override fun openPiggyBank() {
                        // No-op
                    }

                    override fun openRaffles() {
                        // No-op
                    }

                    override fun openWof() {
                        // No-op
                    }

                    override fun openLotto() {
                        // No-op
                    }

                    override fun openDailyCheckin() {
                        // No-op
                    }

                    override fun openMinings() {
                        // No-op
                    }

                    override fun openDraw(draw: Draw) {

                    }

                    override fun openLeaderboard(assetLeaderboard: AssetLeaderboard) {

                    }

                    override fun openLeaderboards() {

                    }

                    override fun openTasks() {

                    }

                    override fun openWithdrawal() {

                    }

                    override fun openHowStreakWorks() {
                        // No-op
                    }

                },
                showConfetti = true,
                streak = streak,
                isStreakLost = finalStreak == 1,
                isStreakIntact = false
            )
        }
        root.composeView.disposeComposition()
    }

}
