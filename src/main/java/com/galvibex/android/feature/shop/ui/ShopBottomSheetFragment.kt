package com.galvibex.android.feature.shop.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.galvibex.android.feature.shop.billing.ShopBillingInterface
import com.galvibex.android.feature.shop.model.PurchaseStatus
import com.galvibex.android.feature.shop.model.ShopItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * The shop as a sheet over any screen: the whole shop, or only the items of one kind (gems, card
 * packs, premium pass). Store items are bought through the host activity's billing when it offers
 * one ([ShopBillingInterface]); items priced in gems or tickets through the backend.
 */
@AndroidEntryPoint
class ShopBottomSheetFragment : Hilt_ShopBottomSheetFragment() {

    internal val viewModel: ShopViewModel by viewModels()

    /** Told when a purchase has gone through. */
    var listener: (() -> Unit)? = null

    /** Told when the sheet closes. */
    var closeCallback: (() -> Unit)? = null

    /** Told when a card pack has been bought, so the caller can open it. */
    var onGetPackClick: (() -> Unit)? = null

    /** Whoever opened the sheet, kept for it while the sheet shows. */
    var callback: Any? = null

    private var buying by mutableStateOf<ShopItem?>(null)
    private var purchaseStatus by mutableStateOf(PurchaseStatus.NOT_PURCHASE)

    internal val type: Type
        get() = arguments?.getString(ARG_TYPE)?.let { Type.valueOf(it) } ?: Type.ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.billingInterface = activity as? ShopBillingInterface
        viewModel.loadShopItems(false)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val filter = type.filter
                ShopScreen(
                    viewModel = viewModel,
                    onBuy = { buying = it },
                    onOpenPremium = {},
                    onClose = { dismissAllowingStateLoss() },
                    header = null,
                    showFilter = filter != ShopFilterType.ALL,
                    filterType = filter,
                    gemBalance = viewModel.balanceRepository.getGemBalance(),
                    onBack = { dismissAllowingStateLoss() },
                    onItemClick = { purchaseStatus = PurchaseStatus.NOT_PURCHASE },
                )
                buying?.let { item ->
                    val close = {
                        buying = null
                        purchaseStatus = PurchaseStatus.NOT_PURCHASE
                    }
                    ModalBottomSheet(
                        onDismissRequest = close,
                        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                        containerColor = Color.Transparent,
                        contentColor = Color.Transparent,
                        scrimColor = Color.Black.copy(alpha = 0.5f),
                        dragHandle = null,
                    ) {
                        ShopItemBottomSheetContent(
                            item = item,
                            purchaseStatus = purchaseStatus,
                            onPurchaseStatusChange = { onStatus(item, it) },
                            viewModel = viewModel,
                            onItemClick = {},
                            onDismiss = close,
                            onReward = {},
                            currentGemBalance = viewModel.balanceRepository.getGemBalance(),
                            onRewardClick = {},
                        )
                    }
                }
            }
        }
    }

    private fun onStatus(item: ShopItem, status: PurchaseStatus) {
        purchaseStatus = status
        if (status == PurchaseStatus.SUCCESS) {
            listener?.invoke()
            if (item.hasCardsPack()) onGetPackClick?.invoke()
        }
    }

    // The loaded items of the sheet's type, which BottomSheetActionHandler picks when loading ends
    val visibleItems = ArrayList<ShopItem>()

    /** Shows the items again; the screen reads them from the view model. */
    fun refreshItems() = viewModel.refresh()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeCallback?.invoke()
    }

    companion object {
        const val TAG = "ShopBottomSheetFragment"
        private const val ARG_TYPE = "type"

        /** Which items the sheet shows; the items a caller hands over are not needed, the sheet loads the shop itself. */
        enum class Type(val filter: ShopFilterType) {
            ALL(ShopFilterType.ALL),
            GEMS(ShopFilterType.GEMS),
            LIVES(ShopFilterType.LIVES),
            CARDS(ShopFilterType.CARDS),
            PREMIUM_PASS(ShopFilterType.PREMIUM_PASS),
        }

        @JvmStatic
        @JvmOverloads
        fun newInstance(items: Any? = null, callback: Any? = null, type: Type = Type.ALL): ShopBottomSheetFragment =
            ShopBottomSheetFragment().apply {
                this.callback = callback
                arguments = Bundle().apply { putString(ARG_TYPE, type.name) }
            }
    }
}
