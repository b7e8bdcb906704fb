/*
 * Inflates the battle toolbar layout, pushes its content area down by a stored notch height, and
 * hands the battle's live data and controllers to four child views. Construction does the
 * inflating and the margin. setData must be called before battleLiveData is read. It passes the
 * same live data, controller and lifecycle owner to each child, so all four observe one battle
 * state.
 */
package com.galvibex.android.app.view.battle.battle_toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.galvibex.android.app.R
import com.galvibex.android.app.utility.game.BattleController
import com.galvibex.android.app.utility.game.ScreenControllerInterface

import com.galvibex.android.app.utility.UnchangingPrefsUtils

import i2.BattleLiveData

import kotlinx.android.synthetic.main.layout_battle_toolbar.view.*

class BattleToolbarView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var root: View

    // Stays unset until setData runs, and reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var battleLiveData: BattleLiveData

    init {
        init()
    }

    /**
     * Internal methods
     */

    private fun init() {
        // With this view passed as the parent, the layout is attached to this FrameLayout and the
        // call returns this view, so root refers to the toolbar itself.
        root = View.inflate(context, R.layout.layout_battle_toolbar, this)
        setWidgets()
    }

    private fun setWidgets() {
        with(content) {
            // LayoutParams resolves to FrameLayout.LayoutParams here, so the cast only holds while
            // content's parent in the layout is a FrameLayout.
            val layoutParams = layoutParams as LayoutParams
            // A missing "notch_height" key gives 0, which leaves the content with no extra top
            // margin.
            layoutParams.topMargin = UnchangingPrefsUtils.getPreferences().getInt("notch_height", 0)
            // Assigning the params back makes the view request a new layout, so the changed margin
            // takes effect.
            this.layoutParams = layoutParams
        }
    }

    fun setData(
        viewLifecycleOwner: LifecycleOwner,
        battleLiveData: BattleLiveData,
        battleController: BattleController,
        screenController: ScreenControllerInterface
    ) {
        this.battleLiveData = battleLiveData

        loadingView.setData(
            viewLifecycleOwner,
            battleLiveData,
            battleController,
            screenController
        )

        beforeBattleView.setData(
            viewLifecycleOwner,
            battleLiveData,
            battleController,
            screenController
        )

        puasedView.setData(
            viewLifecycleOwner,
            battleLiveData,
            battleController,
            screenController
        )

        // gameplayView is the only child that does not receive the screen controller.
        gameplayView.setData(
            viewLifecycleOwner,
            battleLiveData,
            battleController
        )
    }
}
