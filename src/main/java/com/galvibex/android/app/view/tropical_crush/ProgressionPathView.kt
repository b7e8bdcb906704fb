package com.galvibex.android.app.view.tropical_crush

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.app.model.NewGame

/**
 * The play page's path through the current level: the level's game, one step a mission (finished
 * ones marked, the level reward last) and the play button under them, which plays the current
 * mission.
 */
class ProgressionPathView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Told when the play button is tapped. */
    var onPlayClick: (() -> Unit)? = null

    private val gameName = TextView(context).apply { gravity = Gravity.CENTER; textSize = 20f }
    private val steps = LinearLayout(context).apply { orientation = VERTICAL }
    private val playButton = Button(context).apply {
        setText(R.string.text_play)
        setOnClickListener { onPlayClick?.invoke() }
    }

    init {
        orientation = VERTICAL
        addView(gameName)
        addView(steps)
        addView(playButton)
    }

    /** Shows the level's game and its missions (in the order given) with the current one marked. */
    fun setMissions(game: NewGame?, missions: List<LevelMission>) {
        gameName.text = game?.name ?: ""
        steps.removeAllViews()
        val current = missions.firstOrNull { !it.finished }
        for (mission in missions) {
            val label = if (mission.isReward()) "Level reward" else "Mission ${mission.missionOrder}"
            val state = when {
                mission.finished -> " ✓"
                mission === current -> " ▶"
                else -> ""
            }
            steps.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = label + state
            })
        }
        playButton.isEnabled = game != null
    }
}
