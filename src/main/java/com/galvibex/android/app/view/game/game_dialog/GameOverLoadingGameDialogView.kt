/*
 * Loading overlay shown only while the game state is GAME_OVER_LOADING. It toggles visibility
 * directly in the state observer, skipping the zoom animations of showDialog and hideDialog.
 */
package com.galvibex.android.app.view.game.game_dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutGameOverLoadingDialogBinding
import com.galvibex.android.app.utility.game.GameLiveData

class GameOverLoadingGameDialogView(context: Context, attrs: AttributeSet?) : GameDialogView(context, attrs) {
    lateinit var root: LayoutGameOverLoadingDialogBinding

    init {
        init()
    }

    private fun init() {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout is added as this view's child before
        // setWidgets reads it.
        root = DataBindingUtil.inflate(layoutInflater, R.layout.layout_game_over_loading_dialog, this, true)
        setWidgets()
    }

    private fun setWidgets() {
        // Passes the color resource id, not a resolved color value.
        root.loadingView.setColor(R.color.white)
    }

    /**
     * Hides the overlay at once on every other state, and updates stop when the given lifecycle
     * owner is destroyed.
     */
    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData) {
        gameLiveData.getState().observe(viewLifecycleOwner, Observer { state ->
            when(state) {
                GameLiveData.State.GAME_OVER_LOADING -> visibility = View.VISIBLE
                else -> visibility = View.GONE
            }
        })
    }
}
