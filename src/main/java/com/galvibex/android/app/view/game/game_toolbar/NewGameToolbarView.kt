/*
 * A toolbar frame that inflates a layout holding a default view, a gameplay view and a loading
 * view, and pushes its content down by a stored notch height. After construction, setData must be
 * called: it hands the same live data and controllers to both child views, then observes the game
 * state and quest completion to recolor the loading view.
 */
package com.galvibex.android.app.view.game.game_toolbar

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutNewGameToolbarBinding
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface

class NewGameToolbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var root: LayoutNewGameToolbarBinding
    /**
     * Assigned only in setData, so reading it before that call throws.
     */
    lateinit var gameLiveData: GameLiveData


    init {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        // Attaching to this frame makes the bound views its children, and setWidgets needs root
        // already assigned.
        root = LayoutNewGameToolbarBinding.inflate(inflater, this, true)

        setWidgets()
    }

    private fun setWidgets() {
        root.defaultView.visibility = View.GONE
        root.gameplayView.visibility = View.GONE

        //Extend the content layout for notch
        val  params = root.contentLayout.layoutParams as FrameLayout.LayoutParams
        // Falls back to 0 when no notch height is stored, which leaves the content with no top
        // margin.
        params.topMargin = UnchangingPrefsUtils.getPreferences().getInt("notch_height",0)
        root.contentLayout.layoutParams = params
    }

    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData, gameController: GameController, screenController: ScreenControllerInterface, firstGameplay: Boolean) {
        this.gameLiveData = gameLiveData

        root.defaultView.setData(viewLifecycleOwner, gameLiveData, gameController, screenController, firstGameplay)
        root.gameplayView.setData(viewLifecycleOwner, gameLiveData, gameController)

        // Only LOADED switches the loading view to black, and every other state leaves its color
        // unchanged.
        gameLiveData.state.observe(viewLifecycleOwner) { state ->
            if (state == GameLiveData.State.LOADED) {
                root.loadingView.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            }
        }
        gameLiveData.questGameObjects.questComplete.observe(viewLifecycleOwner) { questComplete ->
            Handler().postDelayed({
                root.loadingView?.let {
                    it.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            if (questComplete) R.color.main_bg_16 else R.color.black
                        )
                    )
                }
            }, 250L)
        }
    }
}
