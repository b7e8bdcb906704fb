/*
 * Lays out up to four mini-mission prize markers along a path for one game. setData hides every
 * marker and path segment, then walks the game's mini missions. For each mission at level 1 to 4
 * it shows that level's ProgressionPrizesView and the segment leading into it; level 1 has no
 * segment. A mission counts as current when its level equals the level of nextMiniMission, and
 * that flag affects both the segment tint and the marker's look. Missions at other levels are
 * skipped and stay hidden.
 */
package com.galvibex.android.app.view.play

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewProgressionPathPrizesBinding
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.core.model.MiniMission
import com.galvibex.android.app.model.NewGame

class ProgressionPathPrizesView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewProgressionPathPrizesBinding.inflate(LayoutInflater.from(context), this, true)
        // Hiding here means no marker or segment is visible before setData supplies missions.
        hideViews()
    }

    private lateinit var binding: ViewProgressionPathPrizesBinding

    private fun getActualMissionId(levelMissions: ArrayList<LevelMission>): Int {
        for (level in levelMissions) {
            if (!level.finished) {
                return level.id
            }
        }
        return LevelMission.REWARD_ID
    }

    private fun hideViews() {
        binding.path1_2Image.visibility = GONE
        binding.path2_3Image.visibility = GONE
        binding.path3_4Image.visibility = GONE
        binding.level1Prizes.visibility = GONE
        binding.level2Prizes.visibility = GONE
        binding.level3Prizes.visibility = GONE
        binding.level4Prizes.visibility = GONE
    }

    private fun setMission(miniMission: MiniMission, progressionView: ProgressionPrizesView, levelPath: ImageView?, actualMission: Boolean, image: String?) {
        progressionView.visibility = VISIBLE
        levelPath?.visibility = VISIBLE
        // Achieved and current missions get path_stroke_1, all others path_stroke_2. SRC_IN
        // recolours the image's drawn pixels while keeping its shape.
        levelPath?.setColorFilter(ContextCompat.getColor(context, if (miniMission.achieved || actualMission) R.color.path_stroke_1 else R.color.path_stroke_2), PorterDuff.Mode.SRC_IN)
        progressionView.setData(miniMission, actualMission, image)
    }

    fun setData(game: NewGame) {
        // Hiding again on each call stops markers from a previous game staying visible when the
        // new game has fewer missions.
        hideViews()
        binding.gameName.text = game.name
        game.currentMiniMissions?.miniMissions?.let {
            var actualMission: Boolean
            for (mission in it) {
                // If there is no current mini-mission set or no next mission, every mission gets
                // false, so none is drawn as current.
                actualMission = game.currentMiniMissions?.nextMiniMission?.let { miniMission ->
                    mission.level == miniMission.level
                } ?: false
                when (mission.level) {
                    // Level 1 is the start of the path, so no segment is passed and setMission
                    // skips tinting.
                    1 -> setMission(mission, binding.level1Prizes, null, actualMission, game.image)
                    2 -> setMission(mission, binding.level2Prizes, binding.path1_2Image, actualMission, game.image)
                    3 -> setMission(mission, binding.level3Prizes, binding.path2_3Image, actualMission, game.image)
                    4 -> setMission(mission, binding.level4Prizes, binding.path3_4Image, actualMission, game.image)
                }
            }
        }
    }
}
