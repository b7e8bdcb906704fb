/*
 * Stacks the match-3 game's modal screens over the board and shows the one that fits the current
 * game state: loading, paused, download failure, no internet, game over and save-streak. setData
 * must be called once after construction. It hands the mission, controllers and live data to each
 * child view and picks a loading variant. Only when no gameplays have run yet, it observes
 * gameLiveData.state, and on each change it hides every screen before showing the one for the new
 * state. The streak captured on STARTED is written back on GAME_OVER_FAILED, and LOADED holds back
 * play until a remotely configured minimum loading time has passed.
 */
package com.galvibex.android.app.view.game

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.compose.view.streak.SaveStreakDialog
import com.galvibex.android.app.compose.view.streak.SaveStreakDialogCallback
import com.galvibex.android.app.databinding.LayoutMatch3GameDialogsBinding
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.bottom_sheet.HowStreakWorksBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.StreakLossBottomSheetFragment
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.app.view.game.dialogs.PausedDialogFragment

class Match3GameDialogsView(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs) {
    /**
     * Inflated in init and attached to this view; every child screen is reached through this
     * binding.
     */
    lateinit var root: LayoutMatch3GameDialogsBinding

    /**
     * Set only in setData, so reading it before setData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gameLiveData: GameLiveData

    init {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's views become children of this FrameLayout.
        root = LayoutMatch3GameDialogsBinding.inflate(inflater, this, true)
        setWidgets()
    }

    private fun setWidgets() {
        // Registering any listener makes the overlay clickable, so while it is visible it stops
        // touches from reaching the game beneath.
        root.overlayLayout.setOnClickListener(this::onWidgetClick)
    }

    // Consumes clicks so they don't pass through the overlay
    private fun onWidgetClick(view: View) {}

    /**
     * Must run once per view; each call made while gameplays is zero registers one more state
     * observer.
     */
    fun setData(
        mission: LevelMission,
        viewLifecycleOwner: LifecycleOwner,
        gameLiveData: GameLiveData,
        gameController: GameController,
        screenControllerInterface: ScreenControllerInterface,
        activity: FragmentActivity?,
    ) {
        this.gameLiveData = gameLiveData

        // When lives is null, shadow and sound are shown.
        root.pausedGameView.setData(
            hasInGameRewards = !mission.inGameRewards.isNullOrEmpty(),
            shadowAndSoundVisible = gameLiveData.lives?.androidEnabled ?: true,
            gameController,
            screenControllerInterface,
            gameLiveData.streak,
            activity
        )

        root.downloadingGameFailedView.setData(mission, gameLiveData)

        root.noInternetGameView.setData(
            mission,
            screenControllerInterface
        )

        // The order is the stored finished-mission count plus one, e.g. a stored 4 gives order 5
        // and a missing value gives 1.
        val order = PrefsUtils.getIntWithDefault(
            "finished_mission_order",
            0
        ) + 1

        val variant = LoadingVariantManager.getNextVariant(order)

        root.loadingComposeView.setContent {
            LoadingGameScreen(
                variant = variant,
            )
        }


        // Kept hidden until the SAVE_STREAK state fills it.
        root.composeView.visibility = GONE

        // Earliest time at which the game may start playing
        var counter =
            DateUtils.now() + RemoteConfig.getIntValue("app_minimum_loading_time", 0) * 1000
        // Time at which loading started
        var elapsed = DateUtils.now()

        // The observer is registered only for the first gameplay; when gameplays is non-zero this
        // view reacts to no state changes. For the minimum time, a config value of 3 makes counter
        // now + 3000 ms, and a value of 0 makes it now, so LOADED starts play at once.
        if (gameLiveData.gameplays == 0) {
            // Every emission first resets all screens to hidden and the overlay to visible, so
            // screens left over from an earlier state never stay on top.
            gameLiveData.state.observe(viewLifecycleOwner) {
                root.pausedGameView.visibility = GONE
                root.downloadingGameFailedView.visibility = GONE
                root.gameOverFailedView.visibility = GONE
                root.noInternetGameView.visibility = GONE
                root.overlayLayout.visibility = VISIBLE
                root.composeView.visibility = GONE
                root.gameOverSuccessLayout.visibility = GONE

                when (it) {
                    // In these states only the overlay and the loading screen remain visible.
                    GameLiveData.State.LOADING_GAME,
                    GameLiveData.State.DOWNLOADING_GAME,
                    GameLiveData.State.DOWNLOADING_GAME_SUCCESS -> {
                        setLoadingState()
                    }

                    GameLiveData.State.DOWNLOADING_GAME_FAILED -> {
                        root.downloadingGameFailedView.visibility = VISIBLE
                    }

                    GameLiveData.State.GAME_OVER_FAILED -> {
                        // The streak is read before the restore below, so the failed view shows
                        // the streak at failure while the streak object goes back to its value
                        // from STARTED; it defaults to 1 when there is no streak.
                        val currentStreak = gameLiveData.streak?.currentStreak ?: 1
                        // Restore the streak value remembered when the game started
                        gameLiveData.streak?.currentStreak = actualStreak

                        root.gameOverFailedView.setData(
                            mission,
                            gameController,
                            screenControllerInterface,
                            activity,
                            gameLiveData.streak,
                            streak = currentStreak
                        )
                        root.gameOverFailedView.visibility = VISIBLE
                    }

                    GameLiveData.State.SAVE_STREAK -> {
                        setSaveStreak(gameController, screenControllerInterface, gameLiveData, activity)
                    }

                    GameLiveData.State.GAME_OVER_SUCCESS -> {
                        root.gameOverSuccessLayout.visibility = VISIBLE
                    }

                    GameLiveData.State.GAME_OVER_NO_INTERNET -> {
                        root.noInternetGameView.visibility = VISIBLE
                    }

                    GameLiveData.State.PAUSED -> {
                        // The paused dialog's state and reward are reset each time pause is
                        // entered.
                        root.pausedGameView._state.value =
                            PausedDialogFragment.State.DEFAULT
                        root.pausedGameView._reward.value =
                            VirtualToken.getInstance(mission.reward)
                        root.pausedGameView.visibility = VISIBLE
                        // The overlay is hidden so that touches reach the paused view instead.
                        root.overlayLayout.visibility = GONE
                    }

                    GameLiveData.State.LOADED -> {
                        // This is the time in ms since setData ran, logged with the mission order.
                        var loadingTime = (DateUtils.now() - elapsed).toInt()
                        val bundle = Bundle()
                        bundle.putInt("overall_mission_order", mission.overallMissionOrder)
                        bundle.putInt("loading_time", loadingTime)
                        FirebaseAnalyticsUtils.logEvent(this.context, "gameplay_ready", bundle)

                        // This is the part of the minimum loading time still left. Example: if
                        // counter is start + 3000 and LOADED arrives at start + 1200, play is
                        // delayed by 1800 ms.
                        val diff = counter - DateUtils.now()
                        if (diff > 0) {
                            // The no-argument Handler posts to the current thread's looper, which
                            // here is the main thread that LiveData observers run on.
                            val playHandler = Handler()
                            val playRunnable = Runnable {
                                gameController.play()

                                root.loadingComposeView.disposeComposition()
                                root.loadingComposeView.visibility = GONE
                            }
                            playHandler.postDelayed(playRunnable, diff)
                            // The pending start is removed on ON_DESTROY, so play is not called
                            // after the view's lifecycle ends.
                            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    playHandler.removeCallbacks(playRunnable)
                                }
                            })
                        } else {
                            // The minimum time has already passed, so play starts now and the
                            // loading screen is released.
                            gameController.play()

                            root.loadingComposeView.disposeComposition()
                            root.loadingComposeView.visibility = GONE
                        }
                    }

                    GameLiveData.State.STARTED -> {
                        // Stores the streak at game start, defaulting to 1, for GAME_OVER_FAILED
                        // to restore.
                        actualStreak = gameLiveData.streak?.currentStreak ?: 1

                        root.overlayLayout.visibility = GONE
                    }

                    else -> {
                        // Any other state just reveals the board.
                        root.overlayLayout.visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * Starts at 1, is set on STARTED and is read on GAME_OVER_FAILED.
     */
    var actualStreak: Int = 1

    private fun setLoadingState() {}

    /**
     * Requires data.streak to be non-null; each access uses !! and throws a NullPointerException
     * otherwise.
     */
    private fun setSaveStreak(
        controller: GameController,
        sci: ScreenControllerInterface,
        data: GameLiveData,
        activity: FragmentActivity?
    ) {
        root.composeView.setContent {
            SaveStreakDialog(
                streak = data.streak!!,
                callback = object : SaveStreakDialogCallback {
                    override fun closed() {
                        // Closing with a streak above 3 (e.g. 4) first shows the loss sheet, which
                        // ends the game or buys the streak back; with 3 or less the game ends at
                        // once.
                        if (data.streak!!.currentStreak > 3) {
                            StreakLossBottomSheetFragment.show(
                                activity,
                                object : StreakLossBottomSheetFragment.Callback {
                                    override fun onDismiss() {
                                        controller.gameOver()
                                    }

                                    override fun onKeepStreak() {
                                        // Keeping the streak here charges the same recovery price
                                        // as the dialog's own keep action.
                                        sci.saveStreak(data.streak!!.streakRecovery.price)
                                    }

                                },
                                streak = data.streak!!
                            )
                        } else {
                            controller.gameOver()
                        }
                    }

                    override fun keepStreak() {
                        // Passes the recovery price to the screen controller, which handles the
                        // purchase.
                        sci.saveStreak(data.streak!!.streakRecovery.price)
                    }

                    override fun openHowStreakWorks() {
                        HowStreakWorksBottomSheetFragment.show(
                            activity
                        )
                    }
                }
            )
        }

        root.composeView.disposeComposition()
        // Made visible after the observer has hidden it at the start of this emission.
        root.composeView.visibility = VISIBLE
    }

}
