/*
 * Shows an on-screen gamepad for a battle and passes its button presses to a BattleController. The
 * lateinit fields are only filled by setData, so it must be called before the view is used.
 * setData stores the data and the controller, then observes the state. When the game download
 * succeeds, the gamepadId selects a ButtonsContainer type. EMPTY hides the view; any other type
 * sizes the view and hands mButton2DCallback to the container, which turns id 0 into sendDownEvent
 * and id 1 into sendUpEvent.
 */
package com.galvibex.android.app.view.battle

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.chartboost.heliumsdk.impl.tc3
import com.chartboost.heliumsdk.impl.yf
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.game.BattleController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.view.Button2D
import com.galvibex.android.app.view.ButtonsContainer
import com.galvibex.android.app.view.ButtonsContainer.Type

class BattleControllersView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Only element 0 is read: it is subtracted from the content height and passed on to
     * ButtonsContainer.set.
     */
    var SCREEN_DIMENS = tc3.M()
    lateinit var root: View
    lateinit var battleLiveData: yf
    lateinit var battleController: BattleController
    /**
     * Ids other than 0 and 1 are ignored. The callback is only handed out inside setData, after
     * battleController is assigned.
     */
    private val mButton2DCallback: Button2D.Callback = Button2D.Callback { id, buttonName ->
        when (id) {
            0 -> {
                battleController.sendDownEvent(buttonName)
            }
            1 -> {
                battleController.sendUpEvent(buttonName)
            }
        }
    }

    init {
        init()
    }



    private fun init() {
        // Passing this as the parent attaches the layout here, so root lookups search this view's
        // own tree.
        root = inflate(context, R.layout.layout_game_controllers, this)
    }



    fun setData(
        viewLifecycleOwner: LifecycleOwner,
        battleLiveData: yf,
        battleController: BattleController,
        gameContentLayout:LinearLayout
    ) {
        this.battleLiveData = battleLiveData
        this.battleController = battleController
        // The observer is bound to viewLifecycleOwner. Any other state leaves visibility and size
        // as they were.
        battleLiveData.state.observe(viewLifecycleOwner) { state ->
            if(state == GameLiveData.State.DOWNLOADING_GAME_SUCCESS){
                val type:ButtonsContainer.Type
                val gamepadId = battleLiveData.game.gamepadId
                // Pick the on-screen controller layout for the game's gamepad
                when(gamepadId){
                    30-> type = Type.ONE_BUTTON
                    31-> type = Type.TWO_ARROWS
                    37-> type = Type.EMPTY
                    41-> type = Type.TWO_ARROWS_A
                    42-> type = Type.TWO_ARROWS_AB
                    43-> type = Type.AB
                    else->type = Type.EMPTY
                }
                // Id 37 and every unlisted gamepadId both end here and hide the whole view.
                if(type == Type.EMPTY){
                    visibility = View.GONE
                    return@observe
                }
                visibility = View.VISIBLE

                // For example, a content height of 1800 and a SCREEN_DIMENS[0] of 600 give the
                // controller a height of 1200.
                val height = gameContentLayout.height -  SCREEN_DIMENS[0]
                root.findViewById<ButtonsContainer>(R.id.buttonsController).set(type,height, SCREEN_DIMENS[0], mButton2DCallback)
                layoutParams.height = height
                // The cast assumes the parent is a LinearLayout; any other parent throws
                // ClassCastException.
                val params = layoutParams as LinearLayout.LayoutParams
                params.gravity = Gravity.CENTER
            }
        }
    }
}
