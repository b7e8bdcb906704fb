/*
 * Shows the shop as a RecyclerView list built by ShopViewModel and handles the purchase flow
 * started from its rows. The first visible call after onCreateView starts a load, and each time
 * the view model's loading flag turns false the list is rebuilt. buyItem records the item and
 * opens a confirmation sheet. Its confirmation either starts a billing purchase or sends a batched
 * RPC, and the outcome callbacks write into the MutableState the sheet handed over. scrollTarget
 * keeps a requested section until the list has items.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.shop.ItemInShopViewType
import com.galvibex.android.app.adapter.view_type.shop.RibbonsTitleViewType
import com.galvibex.android.app.adapter.view_type.shop.ShopTitleViewType
import com.galvibex.android.app.client.rpc.request.BuyInternalItemRpcRequest
import com.galvibex.android.core.network.rpc.request.GetCurrentLevelMissionsRpcRequest
import com.galvibex.android.app.client.rpc.request.VerifyPurchaseRpcRequest
import com.galvibex.android.app.compose.view.shop.PurchaseStatus
import com.galvibex.android.feature.shop.ui.RewardItem
import com.galvibex.android.app.databinding.FragmentShopBinding
import com.galvibex.android.app.model.Rarity
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.ui.activity.base.BillingBaseActivity
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.app.ui.bottom_sheet.BuyShopItemBottomSheetFragment
import com.galvibex.android.feature.shop.ui.BuyShopItemInfoBottomSheetFragment
import com.galvibex.android.feature.cards.ui.CardPackClaimingDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.NotEnoughGemsDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.PremiumPassBoughtDialogFragment
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.viewModel.ShopViewModel
import kotlin.LazyThreadSafetyMode
import com.galvibex.android.app.common.SharedPrefsHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * onCreateView registers this fragment on the view model as both title and item callback, so row
 * taps come back here.
 */
@AndroidEntryPoint
class ShopFragment : Hilt_ShopFragment(), ShopTitleViewType.Callback, ItemInShopViewType.Callback, BuyShopItemBottomSheetFragment.Callback, NotEnoughGemsDialogFragment.Callback {

    @Inject
    lateinit var sharedPrefsHelper: SharedPrefsHelper

    /**
     * Set in onCreateView; setUserVisibleHint checks isInitialized because the hint can arrive
     * before the view is created.
     */
    lateinit var viewModel: ShopViewModel
    private lateinit var binding: FragmentShopBinding
    /**
     * Built on first use with no synchronization, so it must be touched from the main thread only.
     */
    internal val adapter by lazy(LazyThreadSafetyMode.NONE) { ViewTypeAdapter() }
    /**
     * Last item passed to buyItem, read by boughtItem; while null, boughtItem refreshes nothing.
     */
    private var selectedItem: ShopItem? = null
    /**
     * Becomes true once the first load is started; later visibility changes rebuild from the view
     * model instead of reloading.
     */
    private var hasLoaded: Boolean = false
    @JvmField
    var scrollTarget = ScrollTo.DEFAULT

    enum class ScrollTo {
        DEFAULT,
        GEMS,
        LIVES,
        PREMIUM_PASS
    }

    companion object {
        fun newInstance(): ShopFragment {
            return ShopFragment()
        }
    }

    /**
     * Scrolls only when the adapter has items, putting the section's start index at the top with
     * zero offset. Otherwise it stores the target for a later load. For example, scrollTo(GEMS)
     * before the first load leaves GEMS in scrollTarget.
     */
    fun scrollTo(scrollTo: ScrollTo) {
        if (adapter.items.size > 0) {

            val layoutManager = binding.contentList.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(when (scrollTo) {
                ScrollTo.DEFAULT -> 0
                ScrollTo.GEMS -> viewModel.gemsStartIndex
                ScrollTo.LIVES -> viewModel.livesStartIndex
                ScrollTo.PREMIUM_PASS -> viewModel.premiumStartIndex
            }, Utility.dpToPx(0))

            //  scrolls there, then resets to default
            this.scrollTarget = ScrollTo.DEFAULT

        } else {
            //  wait until first time we load HERE => then scroll immediately there

            this.scrollTarget = scrollTo

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(ShopViewModel::class.java)
        binding = FragmentShopBinding.inflate(inflater, container, false)

        // Without a context the bare root is returned, with no adapter, listeners or observers
        // attached.
        if(context == null){
            return binding.root
        }

        binding.setShopFragment(this)

        // An empty click listener makes the loading overlay consume taps, so rows beneath it can't
        // be pressed during a load.
        binding.loadingView.setOnClickListener{}

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.contentList.apply {
            this.layoutManager = layoutManager
            adapter = this@ShopFragment.adapter
        }

        binding.userBalanceView.enableAvatarClickListener()
        binding.userBalanceView.showProfile(false)
        binding.userBalanceView.showGemsInFirstRow(true)

        binding.layoutSwipe.apply {
            setColorSchemeResources(R.color.primary)
            // Pull-to-refresh reloads the whole shop; the prgLvl observer below ends the spinner.
            setOnRefreshListener { viewModel.loadShopItems() }
        }

        // When a load ends, the list is rebuilt from the view model and scrolled to the kept
        // target (posted, so it runs after the list has taken the new items).
        viewModel.prgLvl.observe(viewLifecycleOwner, Observer { loading ->
            if (loading == false) {
                // Only an explicit false ends a load; null or true leave the spinner, balance and
                // list as they are.
                binding.layoutSwipe.isRefreshing = false
                binding.userBalanceView.refresh()
                adapter.setItems(viewModel.buildList(requireContext()))
                binding.contentList.post(ShopScrollRunnable(this, 1))
                binding.loadingView.visibility = View.GONE
            }
        })

        // Token balance changes refresh only the balance view, not the item list.
        viewModel.virtualTokensLiveData.observe(viewLifecycleOwner, Observer {
            binding.userBalanceView.refresh()
        })

        // The host activity must be a BillingBaseActivity, or this cast throws; the same billing
        // interface is used later in buyItemConfirmed.
        val billingInterface = (activity as BillingBaseActivity).billingInterface
        viewModel.titleCallback = this
        viewModel.itemCallback = this
        viewModel.billingInterface = billingInterface

        return binding.root
    }

    /**
     * The first visible call after viewModel exists loads the items. Later visible calls refresh
     * the balance, update the list from the current data and apply any pending scroll target.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        //  refresh balance
        if (isVisibleToUser && hasLoaded) {
            binding.userBalanceView.refresh()
        }

        if (isVisibleToUser && !hasLoaded && ::viewModel.isInitialized) {
            viewModel.loadShopItems()
            hasLoaded = true
        } else if (isVisibleToUser && hasLoaded) {
            adapter.updateItems(viewModel.buildList(requireContext()))

            // Posted so the scroll runs after the list has taken the updated items.
            binding.contentList.post({ this.scrollTo(scrollTarget) })
        }

    }

    /**
     * Reports success to the sheet's state. If attached and the chosen item is not a card pack, an
     * internal item refreshes the balance, and an item that disables ads or grants premium pass or
     * infinite lives reloads the shop.
     */
    override fun boughtItem() {
        viewModel.purchaseStatus?.value = PurchaseStatus.SUCCESS

        if (isAdded) {
            if (selectedItem?.getType() != ShopItem.Type.CARDS) {
                if (selectedItem?.isInternal() == true) {
                    binding.userBalanceView.refresh()
                }
                if (selectedItem?.hasDisabledAds() == true || selectedItem?.hasPremiumPass() == true || selectedItem?.hasInfiniteLives() == true) {
                    viewModel.loadShopItems()
                }
            }
        }
    }

    /**
     * A combination with premium pass and cards shows the premium dialog and opens card claiming
     * when it is dismissed. Any other premium-pass item shows only the dialog. A CARDS item opens
     * claiming directly.
     */
    override fun boughtItemConfirmed(item: ShopItem) {
        if (item.getType() == ShopItem.Type.COMBINATION && item.hasPremiumPass() && item.hasCards()) {
            PremiumPassBoughtDialogFragment.newInstance(item).also {
                it.dismissCallback = object : BaseBottomSheetDialogFragment.DismissCallback {
                    override fun dismissed() {
                        showCardPackClaiming(item)
                    }
                }
            }.show(requireActivity().supportFragmentManager,
                PremiumPassBoughtDialogFragment.TAG
            )
        } else if (item.hasPremiumPass()) {
            PremiumPassBoughtDialogFragment.newInstance(item).show(requireActivity().supportFragmentManager,
                PremiumPassBoughtDialogFragment.TAG
            )
        }

        if (item.getType() == ShopItem.Type.CARDS) {
            showCardPackClaiming(item)
        }
    }

    /**
     * purchaseStatus stays null until buyItemConfirmed sets it, so before that this updates
     * nothing.
     */
    override fun boughtItemError() {
        viewModel.purchaseStatus?.value = PurchaseStatus.FAILED
    }

    override fun boughtItemPending() {
        viewModel.purchaseStatus?.value = PurchaseStatus.PENDING
    }

    override fun buyItem(item: ShopItem) {
        // Kept so boughtItem can tell, after the purchase, which refreshes the bought item needs.
        selectedItem = item

        BuyShopItemBottomSheetFragment.show(activity, item, this)
    }

    override fun buyItemConfirmed(item: ShopItem, purchaseStatus: MutableState<PurchaseStatus>) {
        // Stored so the later bought/error/pending callbacks update the sheet's state.
        viewModel.purchaseStatus = purchaseStatus

        // Only external items with product details go to billing, with place chosen as: promo with
        // a single reward gives PROMO_CARD, promo with more gives PROMO_SECTION, non-promo gives
        // DEFAULT. Every other item takes the internal RPC path.
        if (item.isExternal() && item.productDetails != null) {
            val place = if (item.promo) {
                if (item.hasSingleReward()) {
                    VerifyPurchaseRpcRequest.PLACE_SHOP_PROMO_CARD
                } else {
                    VerifyPurchaseRpcRequest.PLACE_SHOP_PROMO_SECTION
                }
            } else {
                VerifyPurchaseRpcRequest.PLACE_SHOP_DEFAULT
            }
            viewModel.purchasePlace = place
            (activity as BillingBaseActivity).billingInterface.buyProduct(item.productDetails!!, viewModel)
        } else {
            purchaseStatus.value = PurchaseStatus.IN_PROGRESS

            val requestsList = mutableListOf<Any>()

            // The buy request always comes first; infinite lives items also fetch the current
            // level missions in the same batch.
            requestsList.add(BuyInternalItemRpcRequest(item.id))
            if (item.hasInfiniteLives()) {
                requestsList.add(GetCurrentLevelMissionsRpcRequest())
            }

            viewModel.buyInternalItem(viewModel.apiService().batchDifferentRequest(requestsList))
        }
    }

    /**
     * Jumps straight to the gems section without touching scrollTarget.
     */
    override fun buyMoreGems() {
        val layoutManager = binding.contentList.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(viewModel.gemsStartIndex, 0)
    }

    /**
     * Maps each ribbon type to its reward info sheet; any other type does nothing.
     */
    override fun clickedOnQuestionIcon(type: RibbonsTitleViewType.Type) {
        when (type) {
            RibbonsTitleViewType.Type.ADS -> {
                BuyShopItemInfoBottomSheetFragment.show(requireActivity(), RewardItem.Type.ADS)
            }
            RibbonsTitleViewType.Type.PREMIUM_PASS -> {
                BuyShopItemInfoBottomSheetFragment.show(requireActivity(), RewardItem.Type.PREMIUM)
            }
            RibbonsTitleViewType.Type.LIVES -> {
                BuyShopItemInfoBottomSheetFragment.show(requireActivity(), RewardItem.Type.LIVES)
            }
            RibbonsTitleViewType.Type.GEMS -> {
                BuyShopItemInfoBottomSheetFragment.show(requireActivity(), RewardItem.Type.GEMS)
            }
            else -> {}
        }
    }

    /**
     * Does nothing when the token has no currency id. With a token count of zero or less it only
     * refreshes the balance.
     */
    private fun showCardPackClaiming(item: ShopItem) {
        val virtualTokenId = item.content.virtualToken?.currency?.id
        val rarity = item.content.virtualToken?.currency?.rarity?.let { Rarity.Type.fromName(it) }
        val virtualTokensCount = item.virtualTokenCount

        virtualTokenId?.let {
            val onFinished = { binding.userBalanceView.refresh() }

            //  nothing to open, finish right away
            if (virtualTokensCount <= 0) {
                onFinished()
                return@let
            }

            // The claiming dialog opens the pack named by the item's token (its shared model form).
            val packToken = item.content.virtualToken!!.let { token ->
                com.galvibex.android.core.model.VirtualToken(token.currency, token.amountMicroToken, token.assetPackId)
            }
            // When claiming is triggered, OpenPackFragment is added with a null tag and no
            // container. tokenIdsToClaim is virtualTokensCount zeros, for example count 3 gives
            // [0, 0, 0]. commitAllowingStateLoss lets the add go through even after state was
            // saved.
            CardPackClaimingDialogFragment.showWithPackToOpen(requireActivity(), packToken) {
                requireActivity().supportFragmentManager.beginTransaction().add(
                    OpenPackFragment.newInstance(
                        prevVirtualTokenRarity = rarity,
                        prevVirtualTokenId = it,
                        tokenIdsToClaim = LongArray(virtualTokensCount),
                        callback = object : OpenPackFragment.OpenPackCallback {
                            // Refreshing the balance after the pack opens shows the tokens that
                            // were used up.
                            override fun packOpened() {
                                onFinished()
                            }
                        }
                    ),
                    null
                ).commitAllowingStateLoss()
            }
        }
    }

}
