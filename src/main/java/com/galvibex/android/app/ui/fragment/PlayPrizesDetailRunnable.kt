/*
 * Deferred work for the prize detail fragment, chosen by kind. Kind 0 raises the wait-for-gif flag
 * once, kind 1 scrolls the nested scroll view to one end, and any other kind requests the next
 * page of trending games.
 */
package com.galvibex.android.app.ui.fragment

import android.view.View
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetGamesRpcRequest
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.viewModel.MakeApiCallsCallback

class PlayPrizesDetailRunnable(private val fragment: PlayPrizesDetailFragment, private val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                // The started flag keeps repeated posts from setting waitForGif more than once,
                // and nothing happens if the fragment is not attached.
                if (!fragment.mStartedPlayLabAnimation && fragment.isAdded) {
                    fragment.mStartedPlayLabAnimation = true
                    fragment.waitForGif.value = true
                }
            }
            1 -> {
                val nestedScrollView = fragment.binding.nestedScrollView
                try {
                    // Scrolls up when the third mini mission (index 2) is achieved and down
                    // otherwise. A list shorter than three makes get throw
                    // IndexOutOfBoundsException, which also falls back to scrolling down.
                    val direction =
                        if (fragment.game.currentMiniMissions?.miniMissions?.get(2)?.achieved == true) View.FOCUS_UP else View.FOCUS_DOWN
                    nestedScrollView.fullScroll(direction)
                } catch (exception: IndexOutOfBoundsException) {
                    nestedScrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
            else -> {
                // pageIndex advances by pageSize before the request is built, so index 0 with size
                // 20 asks for index 20. isLoading is set before the batch call, whose callback
                // receives the model.
                fragment.viewModel.pageIndex += fragment.viewModel.pageSize
                val model = fragment.viewModel
                model.isLoading = true
                val list = ArrayList<GetGamesRpcRequest>()
                list.add(
                    GetGamesRpcRequest(
                        Pagination(model.pageSize, model.pageIndex),
                        null,
                        GetGamesRpcRequest.TRENDING,
                        null,
                        true
                    )
                )
                ApiManager.makeApiCall(model.apiService.batchDifferentRequest(list), MakeApiCallsCallback(model))
            }
        }

    }
}
