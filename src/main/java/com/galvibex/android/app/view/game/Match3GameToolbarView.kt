/*
 * Shows the match-3 game toolbar and keeps it in step with the game. The binding is inflated in
 * the constructor, and each button gets a press effect. setData then ties the view to a game. Its
 * state observer resets the buttons to a default layout on every update and then adjusts them for
 * the new state. Its mute observer swaps the sound icon. Taps go to the screen controller (share,
 * close) or the game controller (pause, mute).
 */
package com.galvibex.android.app.view.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutNewGameToolbarMatch3Binding
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class Match3GameToolbarView : FrameLayout {

    /**
     * Set by setData; reading it before setData runs throws UninitializedPropertyAccessException.
     */
    lateinit var gameLiveData: GameLiveData

    /**
     * Inflated with attachToRoot true, so the layout's children sit directly inside this
     * FrameLayout.
     */
    lateinit var root: LayoutNewGameToolbarMatch3Binding

    /**
     * This is the only constructor declared, and it is the one layout inflation calls.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        root = LayoutNewGameToolbarMatch3Binding.inflate(LayoutInflater.from(context), this, true)

        // The press-effect listeners need the inflated binding, so this must run after inflate.
        setWidgets()
    }

    private fun setWidgets() {
        root.ivClose.setOnTouchListener(PressEffectListener(root.ivClose, PressEffectListener.Type.BUTTON))
        root.ivMute.setOnTouchListener(PressEffectListener(root.ivMute, PressEffectListener.Type.BUTTON))
        root.ivShare.setOnTouchListener(PressEffectListener(root.ivShare, PressEffectListener.Type.BUTTON))
        root.ivPause.setOnTouchListener(PressEffectListener(root.ivPause, PressEffectListener.Type.BUTTON))
    }

    /**
     * Observers are bound to viewLifecycleOwner, so LiveData drops them when that owner is
     * destroyed. Each call adds new observers and replaces the click listeners.
     */
    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData, gameController: GameController, screenController: ScreenControllerInterface) {
        this.gameLiveData = gameLiveData

        // Close and share are shown, pause is hidden and the label is cleared before the when
        // block. This makes each state's layout independent of the previous one.
        gameLiveData.state.observe(viewLifecycleOwner) { status ->
            root.ivClose.setVisibility(VISIBLE)
            root.ivShare.setVisibility(VISIBLE)
            root.ivPause.setVisibility(GONE)
            root.llPause.setText("")

            // STARTED shows only pause. PAUSED keeps close, hides share and shows the paused text.
            // Both game-over states keep close and share and show their result text. Any other
            // state keeps the defaults.
            when (status) {
                GameLiveData.State.STARTED -> {
                    root.ivPause.setVisibility(VISIBLE)
                    root.ivClose.setVisibility(GONE)
                    root.ivShare.setVisibility(GONE)
                    root.llPause.setText("")
                }
                GameLiveData.State.PAUSED -> {
                    root.llPause.setText(context.getString(R.string.text_game_paused))
                    root.ivShare.setVisibility(GONE)
                }
                GameLiveData.State.GAME_OVER_FAILED -> {
                    root.llPause.setText(context.getString(R.string.text_mission_failed))
                }
                GameLiveData.State.GAME_OVER_SUCCESS -> {
                    root.llPause.setText(context.getString(R.string.text_quest_successful))
                }
                else -> {}
            }
        }
        gameLiveData.muted.observe(viewLifecycleOwner) { muted ->
            if (muted) {
                root.ivMute.setImageResource(R.drawable.ic_sound_off)
            } else {
                root.ivMute.setImageResource(R.drawable.ic_sound_on)
            }
        }

        root.ivShare.setOnClickListener { screenController.shareGame() }
        root.ivClose.setOnClickListener { screenController.closeGame() }
        root.ivPause.setOnClickListener { gameController.pause() }
        // The new flag negates the current muted value, so muted must already hold a value when
        // this button is tapped.
        root.ivMute.setOnClickListener { gameController.mute(!gameLiveData.muted.value!!) }
    }

}
