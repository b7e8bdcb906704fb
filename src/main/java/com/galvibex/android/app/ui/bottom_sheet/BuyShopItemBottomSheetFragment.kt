/*
 * Shows a shop item in a full-window Compose dialog and passes its close and purchase actions to
 * the caller's Callback. Callers go through show(), which sets the item, callback and starting
 * purchase status as plain fields before adding the fragment. The status is a Compose
 * MutableState, so a later write to it redraws the open sheet.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.compose.view.shop.BuyShopItemBottomSheet
import com.galvibex.android.app.compose.view.shop.PurchaseStatus
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment
import com.galvibex.android.feature.shop.ui.BuyShopItemInfoBottomSheetFragment
import com.galvibex.android.feature.shop.ui.RewardItem

class BuyShopItemBottomSheetFragment : BaseDialogFragment() {

	/**
	 * Implemented by the screen that opens the sheet; buyItemConfirmed receives the live status
	 * state, so the implementer can change what the open sheet shows.
	 */
	interface Callback {
		fun boughtItemConfirmed(shopItem: ShopItem)
		fun buyItemConfirmed(shopItem: ShopItem, purchaseStatus: MutableState<PurchaseStatus>)
	}

	companion object {
		private fun newInstance(
			shopItem: ShopItem,
			callback: Callback,
			purchaseStatus: PurchaseStatus,
		): BuyShopItemBottomSheetFragment {
			// These values are fields, not arguments, so only an instance built here has them; any
			// other instance takes the null branch in onCreateView.
			return BuyShopItemBottomSheetFragment().apply {
				this.shopItem = shopItem
				this.callback = callback
				this.purchaseStatus.value = purchaseStatus
			}
		}

		fun show(
			activity: FragmentActivity?,
			shopItem: ShopItem,
			callback: Callback,
			purchaseStatus: PurchaseStatus = PurchaseStatus.NOT_PURCHASE,
		) {
			// A null activity or fragment manager means nothing is shown.
			activity?.supportFragmentManager?.let {
				newInstance(shopItem, callback, purchaseStatus)
					.let { fragment -> fragment.show(it, fragment.tag) }
			}
		}
	}

	internal var shopItem: ShopItem? = null
	internal var callback: Callback? = null
	/**
	 * Read inside setContent, so assigning a new value recomposes the sheet.
	 */
	val purchaseStatus: MutableState<PurchaseStatus> =
		mutableStateOf(PurchaseStatus.NOT_PURCHASE)


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A translucent, title-less full-window theme means the dialog adds no title or opaque
		// window of its own.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		shopItem?.let { shopItem ->
			return ComposeView(requireContext()).apply {
				setViewCompositionStrategy(
					ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
				)
				setContent {
					BuyShopItemBottomSheet(
						item = shopItem,
						purchaseStatus = purchaseStatus.value,
						onCloseClick = BuyShopItemAction(this@BuyShopItemBottomSheetFragment, 0),
						onPurchaseClick = BuyShopItemAction(this@BuyShopItemBottomSheetFragment, 1),
						onInfoClick = { type ->
							BuyShopItemInfoBottomSheetFragment.show(activity, RewardItem.Type.valueOf(type.name))
						}
					)
				}
			}
		} ?: run {
			// No item to show, so the dialog closes itself
			dismissAllowingStateLoss()
			return View(requireContext())
		}
	}

	override fun onDestroy() {
		super.onDestroy()

		// Drops the caller reference so a destroyed dialog no longer holds the screen that opened
		// it.
		callback = null
	}

	override fun onDismissRequested() {}
}
