/*
 * Shows a toolbar only while the game is paused and sends its button actions to the game and
 * screen controllers. Construction inflates the layout and adds press feedback to the close and
 * menu buttons. setData must then be called to tie visibility to the game state and to wire the
 * click actions.
 */
package com.galvibex.android.app.view.game.game_toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class PausedGameToolbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

	lateinit var root: View

	init {
		init()
	}

	private fun init() {
		root = View.inflate(context, R.layout.layout_paused_game_toolbar, this)

		setWidgets()
	}

	private fun setWidgets() {
		// Press feedback is attached here when the view is inflated. It is separate from the click
		// actions, which setData sets later.
		findViewById<ImageView>(R.id.closeBtn).setOnTouchListener(
			PressEffectListener(
				findViewById<ImageView>(R.id.closeBtn),
				PressEffectListener.Type.BUTTON
			)
		)
		findViewById<ImageView>(R.id.menuBtn).setOnTouchListener(PressEffectListener(findViewById<ImageView>(R.id.menuBtn), PressEffectListener.Type.BUTTON))
	}

	fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData, gameController: GameController, screenControllerInterface: ScreenControllerInterface) {

		// The observer is tied to viewLifecycleOwner, so updates stop when that owner is
		// destroyed. Calling setData again registers another observer. Every state other than
		// PAUSED uses GONE, so the hidden toolbar takes no layout space.
		gameLiveData.state.observe(
			viewLifecycleOwner, Observer {
				if (it == GameLiveData.State.PAUSED) {
					visibility = (View.VISIBLE)
				} else {
					visibility = (View.GONE)
				}
			}
		)

		// The game menu is hidden before the restart runs.
		findViewById<ImageView>(R.id.restartBtn).setOnClickListener {
			screenControllerInterface.hideGameMenu()
			gameController.restart()
		}

		findViewById<ImageView>(R.id.closeBtn).setOnClickListener { screenControllerInterface.closeGame() }
		findViewById<ImageView>(R.id.menuBtn).setOnClickListener { screenControllerInterface.showGameMenu() }
	}

}
