/*
 * No-argument action: kind 0 reloads the view model's next games, and any other kind hides the top
 * compose view.
 */
package com.galvibex.android.app.ui.fragment

import android.view.View

class NewGameDialogCallback(private val fragment: NewGameFragment, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> {
                fragment.viewModel.loadNextGames()
            }
            else -> {
                fragment.binding.topCompose.visibility = View.GONE
            }
        }

    }
}
