/*
 * Handles scrolling of the more-games RecyclerView in two ways. First, it decides whether the
 * enclosing ViewPager2 may take swipes. Second, it requests the next page of trending games once
 * the last row becomes visible. The view model's isLastPage and isLoadingNextPage flags gate the
 * request, and the listener itself sets the loading flag. The response goes to a
 * PlayPrizesSecondViewModelMakeApiCalls built with the same view model. If the layout manager is
 * not a LinearLayoutManager, the listener does nothing.
 */
package com.galvibex.android.app.compose.view.play

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetGamesRpcRequest
import com.galvibex.android.app.helper.ChestChaseHelper
import com.galvibex.android.app.viewModel.PlayPrizesSecondViewModel
import com.galvibex.android.app.viewModel.PlayPrizesSecondViewModelMakeApiCalls
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

class PlayScreenMoreGamesScrollListener(private val parentPager: () -> ViewPager2?, private val typedAdapter: ViewTypeAdapter, private val viewModel: PlayPrizesSecondViewModel) : RecyclerView.OnScrollListener() {


    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        val mLayoutManager = rv.layoutManager as? LinearLayoutManager?

        mLayoutManager?.apply {
            val pos = findFirstCompletelyVisibleItemPosition()
            // The pager gets input only when row 0 is fully visible and the scroll is not
            // downward. For example, dy = 12 at the top disables it, while dy = -5 enables it.
            if (pos == 0) {
                parentPager()?.setUserInputEnabled(dy <= 0)
            } else {
                parentPager()?.setUserInputEnabled(false)
            }

            val itemCount = typedAdapter.items.size
            // With an empty adapter, this call returns -1, which equals itemCount - 1, so a page
            // load is also requested.
            if (findLastVisibleItemPosition() == itemCount - 1) {
                // Load next page

                viewModel.apply {
                    if (!isLastPage && !isLoadingNextPage) {
                        // Set before the call, so later scroll events during the request cannot
                        // send a second one.
                        isLoadingNextPage = true

                        val requests = ArrayList<BaseJsonRpcRequest>()
                        val request =
                            GetGamesRpcRequest(Pagination(offset, limit), ChestChaseHelper.getChestChaseValue(), GetGamesRpcRequest.TRENDING, null, true)
                        requests.add(request)

                        ApiManager.makeApiCall(apiService.batchDifferentRequest(requests), PlayPrizesSecondViewModelMakeApiCalls(viewModel))
                    }
                }
            }
        }

    }
}
