/*
 * Acts as a no-argument callback whose behaviour depends on which constructor built it. Type 0
 * closes a Compose boolean state and clears the view model's activation event. Type 1 opens the
 * cards shop bottom sheet on a HomeActivity and routes its get-pack clicks back to the same view
 * model. The target field holds either the state or the activity, so invoke casts it to match
 * type.
 */
package com.galvibex.android.app.ui.fragment

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.adapter.view_type.shop.ItemInShopViewType
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.ShopBottomSheetFragment
import com.galvibex.android.app.viewModel.CardsViewModel

class CardsScreenAction : () -> Unit {
    val type: Int
    val target: Any
    val viewModel: CardsViewModel

    constructor(activity: FragmentActivity, viewModel: CardsViewModel) {
        type = 1
        target = activity
        this.viewModel = viewModel
    }

    constructor(viewModel: CardsViewModel, state: MutableState<Boolean>) {
        type = 0
        this.viewModel = viewModel
        target = state
    }

    override fun invoke() {
        when (type) {
            0 -> {
                (target as MutableState<Boolean>).value = false
                // Posting null resets the activation event right after the state is set to false.
                viewModel.activationEventLiveData.postValue(null)
            }
            else -> {
                val activity = target as FragmentActivity
                // Any other host activity makes this branch do nothing.
                if (activity is HomeActivity) {
                    val shopBottomSheetFragment = ShopBottomSheetFragment.newInstance(
                        arrayListOf(),
                        activity as ItemInShopViewType.Callback,
                        ShopBottomSheetFragment.Companion.Type.CARDS
                    )
                    // Pack clicks in the sheet go to a handler built on this action's view model.
                    shopBottomSheetFragment.onGetPackClick = CardsScreenOnGetPackClick(viewModel)

                    shopBottomSheetFragment.show(
                        activity.getSupportFragmentManager(),
                        ShopBottomSheetFragment.TAG
                    )
                }
            }
        }
    }
}
