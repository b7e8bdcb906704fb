/*
 * Makes the whole dialog a tap target that asks the screen controller to reload the game data. It
 * is visible only when the state is DOWNLOADING_GAME_FAILED and the device reports no network at
 * that moment.
 */
package com.galvibex.android.app.view.game.game_dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutNoInternetGameDialogBinding
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface

/**
 * Shown instead of the download failure when the device is offline; a tap loads the game's data
 * again.
 */
class NoInternetGameDialogView(context: Context, attrs: AttributeSet?) : GameDialogView(context, attrs) {
    val root: LayoutNoInternetGameDialogBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_no_internet_game_dialog, this, true)

    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData, screenControllerInterface: ScreenControllerInterface) {
        root.dialogLayout.setOnClickListener { screenControllerInterface.reloadGameData(true) }
        // Connectivity is checked only when a state arrives. If the network comes back while the
        // failed state stays, the dialog is not hidden by that alone.
        gameLiveData.state.observe(viewLifecycleOwner) { state ->
            if (state == GameLiveData.State.DOWNLOADING_GAME_FAILED && !AppUtils.isNetworkAvailable()) showDialog() else hideDialog()
        }
    }
}
