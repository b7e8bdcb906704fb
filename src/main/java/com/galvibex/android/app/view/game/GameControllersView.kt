/*
 * Shows an on-screen gamepad under the game once a game download succeeds, and passes its button
 * presses to a GameController. setData must run first: it stores the GameLiveData and
 * GameController, then observes the state. Only on DOWNLOADING_GAME_SUCCESS does it choose a
 * ButtonsContainer layout from the game's gamepadId, size this view and give the container a
 * callback. After that, presses and releases flow from Button2D through mButton2DCallback into
 * gameController.
 */
package com.galvibex.android.app.view.game

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner

import com.galvibex.android.app.R
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.view.Button2D
import com.galvibex.android.app.view.ButtonsContainer

class GameControllersView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var root: View
    // The screen's width and height in pixels.
    var SCREEN_DIMENS = intArrayOf(AppUtils.getScreenWidth(), Utility.getScreenHeight())

    lateinit var gameLiveData : GameLiveData
    lateinit var gameController : GameController

    // 0 = button pressed, 1 = button released
    private val mButton2DCallback: Button2D.Callback = Button2D.Callback { type, buttonName ->
        if (type == 0) {
            gameController.sendDownEvent(buttonName)
        } else if (type == 1) {
            gameController.sendUpEvent(buttonName)
        }
    }

    init {
        init()
    }

    private fun init() {
        root = inflate(context, R.layout.layout_game_controllers, this)
    }

    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData, gameController: GameController, gameContentLayout : LinearLayout) {

        this.gameLiveData = gameLiveData

        this.gameController = gameController


        gameLiveData.state.observe(viewLifecycleOwner, { state ->
            if(state == GameLiveData.State.DOWNLOADING_GAME_SUCCESS){
                // Any gamepadId not listed falls back to EMPTY, the same result as 37, and EMPTY
                // hides the whole view.
                val type : ButtonsContainer.Type = when(gameLiveData.game.gamepadId){
                    30 -> ButtonsContainer.Type.ONE_BUTTON
                    31 -> ButtonsContainer.Type.TWO_ARROWS
                    37 -> ButtonsContainer.Type.EMPTY
                    41 -> ButtonsContainer.Type.TWO_ARROWS_A
                    42 -> ButtonsContainer.Type.TWO_ARROWS_AB
                    43 -> ButtonsContainer.Type.AB
                    else -> ButtonsContainer.Type.EMPTY
                }

                if (type === ButtonsContainer.Type.EMPTY) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    val gameContainerHeight: Int = gameContentLayout.height
                    // Subtracts SCREEN_DIMENS[0], the screen width, from the container height. For
                    // example, a 2000 px container on a 1080 px wide screen leaves 920 px, which
                    // becomes both this view's height and the size passed to the buttons.
                    val gameHeight: Int = gameContainerHeight - SCREEN_DIMENS[0]
                    val buttonsContainer : ButtonsContainer = findViewById(R.id.buttonsController)!!
                    val diff: Int = gameHeight
                    buttonsContainer.set(type, diff, SCREEN_DIMENS[0], mButton2DCallback);
                    // The height is written through the inherited layoutParams before the cast.
                    // The gravity step needs the parent to be a LinearLayout, or the cast throws
                    // ClassCastException.
                    layoutParams.height = gameHeight
                    val layoutParams : LinearLayout.LayoutParams = layoutParams as LinearLayout.LayoutParams
                    layoutParams.gravity = Gravity.CENTER
                }
            }
        })

    }

}
