/*
 * Acts as a one-argument callback whose meaning depends on which constructor built it. The two
 * constructors differ only in parameter order, and that order picks type 0 or type 1. Type 0 takes
 * a Boolean loading flag; once the flag is false, it ends pull-to-refresh, rebuilds the shop list
 * from the view model and hides the loading view. Type 1 takes a nullable image list and shows the
 * freebie claim dialog for the daily freebie's asset pack.
 */
package com.galvibex.android.app.ui.fragment

import android.view.View
import com.galvibex.android.app.databinding.FragmentShopBinding
import com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment

class ShopDataHandler : (Any?) -> Unit {
    val type: Int
    val binding: FragmentShopBinding
    val fragment: ShopFragment

    constructor(binding: FragmentShopBinding, fragment: ShopFragment) {
        type = 0
        this.binding = binding
        this.fragment = fragment
    }

    constructor(fragment: ShopFragment, binding: FragmentShopBinding) {
        type = 1
        this.fragment = fragment
        this.binding = binding
    }

    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                // Only a false value does any work; true leaves the refresh indicator and list as
                // they are.
                if (!(obj as Boolean)) {
                    binding.layoutSwipe.isRefreshing = false
                    binding.userBalanceView.refresh()
                    val viewTypeAdapter = fragment.adapter
                    val requireContext = fragment.requireContext()
                    viewTypeAdapter.setItems(fragment.viewModel.buildList(requireContext))
                    // The scroll is posted to the list, so it runs on a later main-thread pass
                    // after the new items have been given to the adapter.
                    binding.contentList.post(
                        ShopScrollRunnable(
                            fragment,
                            1
                        )
                    )
                    binding.loadingView.visibility = View.GONE
                }
            }
            else -> {
                // A null list, or a fragment no longer added, skips the dialog entirely.
                val arrayList = obj as ArrayList<ImageData>?
                if (arrayList != null && fragment.isAdded) {
                    binding.userBalanceView.refresh()
                    // If the freebie or its reward is missing, this passes a null asset pack to
                    // the dialog.
                    val assetPack = fragment.viewModel.dailyFreebies?.reward?.assetPack
                    val newInstance = ClaimRewardDialogFragment.newInstance(
                        assetPack,
                        arrayList,
                        null,
                        null,
                        ClaimRewardDialogFragment.Type.FREEBIE,
                        false,
                        null
                    )
                    newInstance.show(
                        fragment.childFragmentManager,
                        ClaimRewardDialogFragment.TAG
                    )
                    // The virtual tokens data is reset by posting null after the dialog is shown.
                    fragment.viewModel.virtualTokensLiveData.postValue(null)
                }
            }
        }
    }
}
