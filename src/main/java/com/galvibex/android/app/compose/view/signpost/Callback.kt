/*
 * Declares the actions a signpost view reports to its host: open a feature, play or change a game,
 * and dialog closed.
 */
package com.galvibex.android.app.compose.view.signpost

import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.ui.activity.HomeActivity

interface Callback {
    fun openFeature(feature: HomeActivity.SignPostType)
    fun playNextMission(game: NewGame? = null)
    fun changeGame()
    fun onSignPostDialogClosed()
}
