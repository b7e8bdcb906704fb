package com.galvibex.android.app.view.game.game_toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutBeforeGameToolbarBinding
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface

/**
 * The game toolbar outside a gameplay (loading, before the start, after the game): the close
 * button, and the mission-complete badge once the quest is done. A first gameplay has no close
 * button: the player's first game is played through.
 */
class DefaultGameToolbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val root: LayoutBeforeGameToolbarBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_before_game_toolbar, this, true)

    fun setData(
        viewLifecycleOwner: LifecycleOwner,
        gameLiveData: GameLiveData,
        gameController: GameController,
        screenController: ScreenControllerInterface,
        firstGameplay: Boolean
    ) {
        root.closeBtn.visibility = if (firstGameplay) View.GONE else View.VISIBLE
        root.closeBtn.setOnClickListener { screenController.closeGame() }
        gameLiveData.state.observe(viewLifecycleOwner) { state ->
            visibility = if (state == GameLiveData.State.STARTED || state == GameLiveData.State.PAUSED) View.GONE else View.VISIBLE
        }
        gameLiveData.questGameObjects.questComplete.observe(viewLifecycleOwner) { complete ->
            root.missionCompleteLayout.visibility = if (complete == true) View.VISIBLE else View.GONE
        }
    }
}
