/*
 * Observes the game state and shows the dialog only for DOWNLOADING_DATA once at least one
 * gameplay has been played, so the game's first load never shows it. The title and image come from
 * the next quest and fall back to the game's own.
 */
package com.galvibex.android.app.view.game.game_dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutLoadingNextMissionGameDialogBinding
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface

/**
 * Shown while the next mission's data loads after a mission was done (DOWNLOADING_DATA after at
 * least one gameplay): the next quest's title and image over a progress bar.
 */
class LoadingNextMissionGameDialogView(context: Context, attrs: AttributeSet?) : GameDialogView(context, attrs) {
    val root: LayoutLoadingNextMissionGameDialogBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_loading_next_mission_game_dialog, this, true)

    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData, screenControllerInterface: ScreenControllerInterface) {
        gameLiveData.state.observe(viewLifecycleOwner) { state ->
            if (state == GameLiveData.State.DOWNLOADING_DATA && gameLiveData.gameplays > 0) {
                val next = gameLiveData.questGameObjects.getNextQuest()
                // A null next quest falls back to the game's name here and to the game's image on
                // the next line.
                root.title.text = next?.getText(context) ?: gameLiveData.game.name
                ImageLoader.loadImage(context, root.missionImage, next?.getQuestImageUrl() ?: gameLiveData.game.image, R.drawable.ic_game_placeholder)
                showDialog()
            } else {
                hideDialog()
            }
        }
    }
}
