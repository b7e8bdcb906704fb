/*
 * Routes clicks from several bottom sheets through one listener: the action code picks a branch,
 * which casts the shared fragment to the sheet type it expects and then closes it, navigates back,
 * opens another sheet or starts a game lookup. The code and the fragment must match, or the cast
 * throws ClassCastException.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.GetGameRpcRequest
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.viewModel.GameListViewModel
import com.galvibex.android.app.viewModel.SearchGameLoadCallback
import com.galvibex.android.feature.shop.ui.ShopBottomSheetFragment

/**
 * Each instance is fixed to one fragment and one action code, so different buttons on a sheet need
 * separate instances to run different branches.
 */
class BottomSheetClickListener(
    private val fragment: BaseBottomSheetDialogFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Codes 0 to 9 have their own branches, and any other value, such as 10 or -1, goes to the
        // shop branch.
        when (action) {
            0 -> {
                fragment as AssetLeaderboardBottomSheetFragment
                with(AssetLeaderboardBottomSheetFragment) {
                    // activity is null once the fragment is detached, and then the click does
                    // nothing.
                    fragment.activity?.let {
                        // The home screen handles its own back navigation
                        if (it is HomeActivity) {
                            it.navigateBack()
                        } else {
                            it.onBackPressed()
                        }
                    }
                }
            }
            1 -> {
                fragment as AssetLeaderboardRankingBottomSheetFragment
                with(AssetLeaderboardRankingBottomSheetFragment) {
                    fragment.activity?.onBackPressed()
                }
            }
            2 -> {
                fragment as HowDailyLeaderboardWorksBottomSheetFragment
                with(HowDailyLeaderboardWorksBottomSheetFragment) {
                    // The next sheet is shown on the host activity before this one is dismissed,
                    // and requireActivity throws IllegalStateException if the fragment is
                    // detached.
                    HowToWinTicketsBottomSheetFragment.show(fragment.requireActivity())
                    fragment.dismiss()
                }
            }
            3 -> {
                fragment as HowLottoWorksBottomSheetFragment
                with(HowLottoWorksBottomSheetFragment) {
                    fragment.requireActivity().onBackPressed()
                }
            }
            4 -> {
                fragment as HowMiningWorksBottomSheetFragment
                with(HowMiningWorksBottomSheetFragment) {
                    fragment.activity?.onBackPressed()
                }
            }
            5 -> {
                fragment as HowRaffleWorksBottomSheetFragment
                with(HowRaffleWorksBottomSheetFragment) {
                    fragment.dismiss()
                }
            }
            6 -> {
                fragment as HowToUploadPhotoBottomSheetFragment
                // Unlike dismiss, dismissAllowingStateLoss does not throw when the host's state is
                // already saved.
                fragment.dismissAllowingStateLoss()
            }
            7 -> {
                fragment as MiningCustomUpgradeInfoBottomSheetFragment
                fragment.dismiss()
            }
            8 -> {
                fragment as NotMyProfileBottomSheetFragment
                with(NotMyProfileBottomSheetFragment) {
                    // This branch leaves the current sheet open and passes activity even if it is
                    // null.
                    GameListBottomSheetFragment.show(
                        fragment.activity, GameListViewModel.Type.MY_HIGHSCORE, null
                    )
                }
            }
            9 -> {
                fragment as SearchGameBottomSheetFragment
                fragment.apply {
                    // No request is made when the search input is empty or not a
                    // whole number.
                    val gameId = binding.inputSearch.text.toString().toIntOrNull() ?: return@apply
                    // The batch call takes a list, so the one lookup is wrapped in a list. For
                    // input "42" it sends a single GetGameRpcRequest(42).
                    val requests = arrayListOf(GetGameRpcRequest(gameId))
                    ApiManager.makeApiCall(
                        viewModel.apiService.batchDifferentRequest(requests),
                        SearchGameLoadCallback(viewModel)
                    )
                }
            }
            else -> {
                fragment as ShopBottomSheetFragment
                with(ShopBottomSheetFragment) {
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
    }
}
