/*
 * Observes the game state and, only while it is DOWNLOADING_GAME_FAILED, fills the dialog with the
 * game's name and image and shows it. Any other state hides it.
 */
package com.galvibex.android.app.view.game.game_dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutDownloadingGameFailedDialogBinding
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.utility.game.GameLiveData

/** Shown when the game's package could not be downloaded (DOWNLOADING_GAME_FAILED). */
class DownloadingGameFailedDialogView(context: Context, attrs: AttributeSet?) : GameDialogView(context, attrs) {
    val root: LayoutDownloadingGameFailedDialogBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_downloading_game_failed_dialog, this, true)

    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData) {
        // LiveData delivers the current state on registration when the owner is active, so the
        // dialog takes its visibility at once. The title and image are written again on every
        // failed state, not only the first time.
        gameLiveData.state.observe(viewLifecycleOwner) { state ->
            if (state == GameLiveData.State.DOWNLOADING_GAME_FAILED) {
                root.title.text = gameLiveData.game.name
                ImageLoader.loadImage(context, root.missionImage, gameLiveData.game.image, R.drawable.ic_game_placeholder)
                showDialog()
            } else {
                hideDialog()
            }
        }
    }
}
