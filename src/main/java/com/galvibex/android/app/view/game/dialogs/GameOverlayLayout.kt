/*
 * Shows a full-screen Compose overlay whose content follows the game's state. setData observes the
 * state LiveData, and onStateChanged picks one of the private set* methods for each state. Each
 * set* method swaps in new composable content on the single ComposeView and makes it visible; any
 * other state hides it. The companion's composable builders link dialog buttons back to
 * GameController and ScreenControllerInterface, so the overlay holds no game logic of its own.
 * Pause screen state lives in flows created fresh on each pause.
 */
package com.galvibex.android.app.view.game.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.compose.view.game.BeforeGameDialog
import com.galvibex.android.app.compose.view.game.GameExtraLifeDialog
import com.galvibex.android.app.compose.view.game.GameOverFailed
import com.galvibex.android.app.compose.view.game.GamePauseDialog
import com.galvibex.android.app.compose.view.streak.SaveStreakDialog
import com.galvibex.android.feature.daily_checkin.ui.streak.SaveStreakDialogCallback
import com.galvibex.android.app.databinding.LayoutGameOverlayBinding
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.model.InGameReward
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.bottom_sheet.HowStreakWorksBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.StreakLossBottomSheetFragment
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * FrameLayout host for the overlay, meant to be inflated from XML through its two-argument
 * constructor.
 */
class GameOverlayLayout : FrameLayout {

    /**
     * Binding for the inflated overlay; it is assigned during construction, so it is set before
     * any other method can run.
     */
    lateinit var root: LayoutGameOverlayBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Passing this as parent with attachToParent true adds the inflated views as children of
        // this FrameLayout.
        root = LayoutGameOverlayBinding.inflate(LayoutInflater.from(context), this, true)

        root.overlayComposeView.apply {
            // Setting a click listener makes the ComposeView clickable, so taps on the overlay are
            // consumed here instead of reaching views behind it.
            setOnClickListener(::onRootClick)
        }
    }

    //region States

    private fun setBeforeGame(gameController: GameController, sci: ScreenControllerInterface, data: GameLiveData, playAgain: Boolean) {
        root.overlayComposeView.apply {
            setContent {
                // Draws the pre-game dialog with the current LiveData values, with playAgain
                // passed through unchanged.
                beforeGameContent(data, gameController, sci, playAgain)
            }
            disposeComposition()
            visibility = VISIBLE
        }
    }

    private fun setExtraLife(gameController: GameController, sci: ScreenControllerInterface, data: GameLiveData) {
        root.overlayComposeView.apply {
            setContent {
                extraLifeContent(data, gameController, sci)
            }
            disposeComposition()
            visibility = VISIBLE
        }
    }

    private fun setGameOverFailed(gameController: GameController, sci: ScreenControllerInterface, data: GameLiveData) {
        root.overlayComposeView.apply {
            setContent {
                gameOverFailedContent(data, gameController, sci)
            }
            disposeComposition()
            visibility = VISIBLE
        }
    }

    private fun setPause(gameController: GameController, sci: ScreenControllerInterface, game: NewGame, score: Int?, inGameRewards: ArrayList<InGameReward>) {
        // A new flow that starts at DEFAULT on each pause, so a confirm-exit step left over from
        // an earlier pause is not carried into this one.
        val screenState = MutableStateFlow(PausedDialogFragment.State.DEFAULT)
        val screenStateFlow = screenState.asStateFlow()
        // Ticket count comes from the next mini-mission reward; if the game has no mini-missions,
        // no next one, or no reward, it falls back to 0 tickets.
        val tickets = MutableStateFlow(VirtualToken.getTicketsInstance(game.currentMiniMissions?.nextMiniMission?.reward?.ticketsCount ?: 0))
        val tabletsFlow = tickets.asStateFlow()

        // Holds the opposite of the LiveData muted flag: muted true gives false, and muted false
        // or null gives true. pauseContent receives it as the sound flow.
        val muted = MutableStateFlow(!(gameController.gameLiveData.muted.value ?: false))
        val mutedFlow = muted.asStateFlow()

        root.overlayComposeView.apply {
            setContent {
                pauseContent(inGameRewards, score, gameController, screenStateFlow, sci, screenState, muted, mutedFlow, tabletsFlow, game)
            }
            disposeComposition()
            visibility = VISIBLE
        }
    }

    private fun setSaveStreak(gameController: GameController, sci: ScreenControllerInterface, data: GameLiveData, activity: FragmentActivity?) {
        root.overlayComposeView.apply {
            setContent {
                saveStreakContent(data, activity, gameController, sci)
            }
            disposeComposition()
            visibility = VISIBLE
        }
    }


    //endregion


    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData, gameController: GameController, screenControllerInterface: ScreenControllerInterface, playAgain: Boolean, activity: FragmentActivity?) {
        // Each state emission re-renders the overlay while the owner is active; playAgain and
        // activity are captured once, when setData is called.
        gameLiveData.state.observe(viewLifecycleOwner) {
            onStateChanged(this, gameController, screenControllerInterface, gameLiveData, playAgain, activity, it)
        }
    }

    private fun onRootClick(v: View) {
        // Do nothing.
    }


    companion object {
        /**
         * Static dispatcher that takes the layout explicitly. LOADED, GAME_OVER_FAILED, PAUSED,
         * EXTRA_LIFE and SAVE_STREAK each pick a screen; any other state, including null, sets the
         * overlay to GONE.
         */
        private fun onStateChanged(layout: GameOverlayLayout, gameController: GameController, sci: ScreenControllerInterface, data: GameLiveData, playAgain: Boolean, activity: FragmentActivity?, it: GameLiveData.State?) {
            when (it) {
                GameLiveData.State.LOADED -> {
                    layout.setBeforeGame(gameController, sci, data, playAgain)
                }
                GameLiveData.State.GAME_OVER_FAILED -> {
                    layout.setGameOverFailed(gameController, sci, data)
                }
                GameLiveData.State.PAUSED -> {
                    // Score and in-game rewards are read once, when the state changes, so later
                    // score updates do not reach an open pause dialog.
                    layout.setPause(gameController, sci, data.game, data.score.value, data.questGameObjects.inGameRewards)
                }
                GameLiveData.State.EXTRA_LIFE -> {
                    layout.setExtraLife(gameController, sci, data)
                }
                GameLiveData.State.SAVE_STREAK -> {
                    layout.setSaveStreak(gameController, sci, data, activity)
                }

                else -> layout.root.overlayComposeView.visibility = GONE
            }
        }


        @Composable
        private fun beforeGameContent(data: GameLiveData, gameController: GameController, sci: ScreenControllerInterface, playAgain: Boolean) {
            // Positional arguments: the first lambda restarts the game through the controller, the
            // second asks the screen controller for a different game, and a null score is shown as
            // 0.
            BeforeGameDialog(
                { gameController.restart(sci) },
                { changeGameBeforeGameAction(sci) },
                data.game,
                data.score.value ?: 0,
                data.questGameObjects,
                playAgain,
                data.streak
            )
        }

        private fun changeGameBeforeGameAction(sci: ScreenControllerInterface) {
            sci.changeGame()
        }

        @Composable
        private fun extraLifeContent(data: GameLiveData, gameController: GameController, sci: ScreenControllerInterface) {
            // The first lambda buys a life through the screen controller, the second asks the
            // controller for an extra life with false. Score and play time default to 0 when
            // unset.
            GameExtraLifeDialog(
                { buyExtraLifeAction(sci) },
                { gameController.getExtraLife(false) },
                data.game,
                data.score.value ?: 0,
                gameController.gameLiveData.playTime.value ?: 0,
                data.questGameObjects
            )
        }

        private fun buyExtraLifeAction(sci: ScreenControllerInterface) {
            // The gem price is read from remote config each time it is tapped, with 1 passed as
            // the default.
            sci.buyExtraLife(RemoteConfig.getIntValue("extra_life_set_price_in_gems", 1))
        }

        @Composable
        private fun gameOverFailedContent(data: GameLiveData, gameController: GameController, sci: ScreenControllerInterface) {
            // Same restart and change-game actions as the pre-game dialog, plus the streak and
            // whether it was saved, both taken from the LiveData.
            GameOverFailed(
                { gameController.restart(sci) },
                { changeGameOverFailedAction(sci) },
                data.game,
                data.score.value ?: 0,
                gameController.gameLiveData.playTime.value ?: 0,
                data.questGameObjects,
                data.streak,
                data.streakSaved
            )
        }


        @Composable
        private fun saveStreakContent(data: GameLiveData, activity: FragmentActivity?, gameController: GameController, sci: ScreenControllerInterface) {
            // Requires data.streak to be non-null whenever this composes; the non-null assertions
            // throw otherwise.
            SaveStreakDialog(
                data.streak!!,
                object : SaveStreakDialogCallback {
                    override fun closed() {
                        // A streak above 3 first offers a loss sheet: with currentStreak 4 the
                        // sheet appears, while with 3 the game ends at once.
                        if (data.streak!!.currentStreak > 3) {
                            StreakLossBottomSheetFragment.show(activity, object : StreakLossBottomSheetFragment.Callback {
                                override fun onKeepStreak() {
                                    // Keeping the streak from the sheet pays the same recovery
                                    // price as keepStreak below.
                                    sci.saveStreak(data.streak!!.streakRecovery.price)
                                }

                                override fun onDismiss() {
                                    // Dismissing the loss sheet ends the game, the same result as
                                    // closing a short streak.
                                    gameController.gameOver()
                                }
                            }, data.streak!!)
                        } else {
                            gameController.gameOver()
                        }

                    }

                    override fun keepStreak() {
                        sci.saveStreak(data.streak!!.streakRecovery.price)
                    }

                    override fun openHowStreakWorks() {
                        // The bottom sheet is shown on the given activity, which may be null here.
                        HowStreakWorksBottomSheetFragment.show(activity)
                    }

                })
        }

        //Pause
        @Composable
        private fun pauseContent(inGameRewards: ArrayList<InGameReward>, score: Int?, gameController: GameController, screenStateFlow: StateFlow<PausedDialogFragment.State>, sci: ScreenControllerInterface, screenState: MutableStateFlow<PausedDialogFragment.State>, muted: MutableStateFlow<Boolean>, sound: StateFlow<Boolean>, tickets: StateFlow<VirtualToken>, game: NewGame?) {
            // The dialog is told a sale is on when at least one in-game reward is present.
            val isInSale = inGameRewards.isNotEmpty()
            GamePauseDialog(
                { continueGameAction(gameController) },
                { onPauseAction(screenStateFlow, gameController, sci, screenState) },
                { muteAction(gameController, muted, it) },
                sound,
                false,
                screenStateFlow,
                tickets,
                isInSale,
                game,
                score ?: 0,
                gameController.gameLiveData.playTime.value ?: 0,
                gameController.gameLiveData.questGameObjects,
            )
        }

        private fun onPauseAction(screenStateFlow: StateFlow<PausedDialogFragment.State>, gameController: GameController, sci: ScreenControllerInterface, screenState: MutableStateFlow<PausedDialogFragment.State>) {
            // Two-step exit: in DEFAULT, an unfinished mini-mission quest moves the dialog to
            // CONFIRM_EXIT; otherwise the score is sent and the game closes at once. A second tap
            // in CONFIRM_EXIT closes. Any other state leaves things unchanged.
            when (screenStateFlow.value) {
                PausedDialogFragment.State.DEFAULT -> {
                    if (gameController.gameLiveData.questGameObjects.isMiniMission() && !gameController.gameLiveData.questGameObjects.areAllMiniMissionsFinished())
                        screenState.value = PausedDialogFragment.State.CONFIRM_EXIT
                    else
                        sci.sendScoreAndCloseGame()
                }
                PausedDialogFragment.State.CONFIRM_EXIT -> {
                    sci.sendScoreAndCloseGame()
                }
            }
        }

        private fun muteAction(gameController: GameController, sound: MutableStateFlow<Boolean>, muted: Boolean) {
            // The value from the dialog is stored in the flow as it is, and its negation goes to
            // mute. For example, true calls mute(false) and sets the flow to true, which matches
            // the flow's sound-on meaning set up in setPause.
            gameController.mute(!muted)
            sound.value = muted
        }

        private fun continueGameAction(gameController: GameController) {
            // Resuming is left to the controller. The overlay is hidden only when the state
            // LiveData then moves to a state that onStateChanged does not map.
            gameController.continueGame()
        }

        private fun changeGameOverFailedAction(sci: ScreenControllerInterface) {
            sci.changeGame()
        }
    }
}
