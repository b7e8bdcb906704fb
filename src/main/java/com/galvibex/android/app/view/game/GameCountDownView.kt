/*
 * Shows a countdown to the next mission reset and asks for new missions when it ends. The public
 * setData registers a LiveData observer, and each LOADED state runs the private setData. That
 * method replaces the single shared countDownTimer with one built from the quest data's reset
 * timestamp. The timer keeps the view hidden until under two minutes remain. When it finishes, it
 * asks the screen controller for new mini missions or new quests, depending on the current mission
 * type.
 */
package com.galvibex.android.app.view.game

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutGameCountDownBinding
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import java.util.Locale

class GameCountDownView : FrameLayout {

    var countDownTimer: CountDownTimer? = null

    lateinit var root: LayoutGameCountDownBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        // Inflates the layout with this view as parent and attaches it at once, so the binding is
        // ready before setWidgets reads it.
        root = LayoutGameCountDownBinding.inflate(inflater, this, true)

        setWidgets()
    }

    private fun setData(
        gameLiveData: GameLiveData,
        gameController: GameController,
        screenControllerInterface: ScreenControllerInterface,
    ) {
        // Stops any running timer first, so several LOADED states cannot leave more than one
        // countdown ticking and firing onFinish.
        countDownTimer?.cancel()

        val timestamp = gameLiveData.getQuestGameObjects().nextMissionsResetTimestamp
        // Missions without a reset time (the level missions) have no countdown; an empty time
        // would finish it at once and reload the game data on every LOADED.
        if (timestamp.isEmpty()) return
        val diff = DateUtils.millisUntil(timestamp)

        // Ticks once a second for the whole time left, even while the view stays hidden.
        countDownTimer = object : CountDownTimer(diff, 1000) {

            // The countdown is only shown during the last two minutes
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished < 2 * 60 * 1000) {
                    this@GameCountDownView.visibility = View.VISIBLE
                    // For example, 95,500 ms left gives 95 % 60 = 35 seconds and 1 minute, shown
                    // as "1:35".
                    val seconds = (millisUntilFinished / 1000 % 60).toInt()
                    val minutes = (millisUntilFinished / (60 * 1000) % 60).toInt()
                    root.titleView.text = String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds)
                } else {
                    this@GameCountDownView.visibility = View.GONE
                }
            }

            override fun onFinish() {
                // The mission type is read when the timer ends, not when it starts.
                if (gameLiveData.getQuestGameObjects().isMiniMission()) {
                    screenControllerInterface.getNewMiniMissions()
                } else {
                    screenControllerInterface.getNewQuests()
                }
            }

        }.start()
    }

    private fun setWidgets() {
        root.timeView.text = context.getString(R.string.text_mission_expires_in)
    }

    fun setData(
        viewLifecycleOwner: LifecycleOwner,
        gameLiveData: GameLiveData,
        gameController: GameController,
        screenControllerInterface: ScreenControllerInterface,
    ) {
        // The observer follows viewLifecycleOwner, so LOADED only restarts the countdown while
        // that owner is active.
        gameLiveData.getState().observe(viewLifecycleOwner) { state ->
            if (state == GameLiveData.State.LOADED) {
                setData(gameLiveData, gameController, screenControllerInterface)
            }
        }
    }

}
