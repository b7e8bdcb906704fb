/*
 * Bottom sheet for buying an in-game item, drawn by BuyItemContent inside a ComposeView.
 * newInstance sets item. The other lateinit fields must be assigned before anything reads them, or
 * the access throws.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.drabenex.xmediator.mediation.stack.adapter.mediation.a_2
import com.galvibex.android.feature.shop.model.BuyInGameItemData as ItemForGems
import com.galvibex.android.app.ui.fragment.BuyItemContentCallback
import com.galvibex.android.feature.shop.model.BuyItemPurchaseState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BuyInGameItemBottomSheetFragment : BottomSheetDialogFragment() {
    lateinit var item: ItemForGems
    lateinit var fragmentHelper: BuyItemContentCallback
    lateinit var mediationAdapter: a_2

    /**
     * Compose state that starts at IDLE. Writing a new value recomposes the composables that read
     * it.
     */
    val purchaseState = mutableStateOf(BuyItemPurchaseState.IDLE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { BuyItemContent() }
    }

    companion object {
        fun newInstance(item: ItemForGems): BuyInGameItemBottomSheetFragment {
            val instance = BuyInGameItemBottomSheetFragment()
            // item is set on the instance before it is returned. A fragment built with the
            // constructor alone leaves it unset.
            instance.item = item

            return instance
        }
    }
}
