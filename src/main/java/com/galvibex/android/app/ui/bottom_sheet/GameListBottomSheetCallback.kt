/*
 * Reacts to results for the game-list bottom sheet, with the action code given at construction
 * deciding how the untyped response is read. Code 0 treats it as a list of games, code 1 as a list
 * type, and any other code as a flag that there is nothing to show.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.app.viewModel.GameListViewModel

class GameListBottomSheetCallback(val fragment: GameListBottomSheetFragment, val action: Int) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        when (action) {
            0 -> {
                val gameList = response as ArrayList<*>

                fragment.binding.list.setLoading(false)
                fragment.binding.list.visibility = View.VISIBLE
                fragment.binding.loadingView.visibility = View.GONE

                // When autoLoad is set, the existing items are dropped once so this result
                // replaces them; clearing the flag makes later results append.
                if (fragment.autoLoad) {
                    fragment.autoLoad = false
                    fragment.adapter.items.clear()
                    fragment.adapter.notifyDataSetChanged()
                }

                fragment.adapter.addItems(gameList)
            }
            1 -> {
                // Only requires a type and an initialized adapter; nothing else is done
                response as GameListViewModel.Type
                fragment.adapter
            }
            else -> {
                // A false flag leaves the loading view unchanged.
                if (response as Boolean) {
                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.noHighscores.visibility = View.VISIBLE
                }
            }
        }
    }

}
