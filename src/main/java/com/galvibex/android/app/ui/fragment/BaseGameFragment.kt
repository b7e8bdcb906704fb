/*
 * Base fragment for game screens that handles in-game purchases of extra lives, shop items,
 * gem-priced items and streak recovery. Gem purchases go through ApiManager with view-model
 * callbacks, and external products go through the host activity's billing interface. When the gem
 * balance cached in preferences is too low, the shop bottom sheet opens instead. buyType records
 * why the shop was opened, so buyItemConfirmed can tag a billing purchase with a place-in-game
 * constant. pendingGemItem links purchaseItemWithGems to buyItemForGemsResult, so the confirmation
 * dialog must be shown before a result arrives.
 */
package com.galvibex.android.app.ui.fragment

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.shop.ItemInShopViewType
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.BuyInternalItemRpcRequest
import com.galvibex.android.core.network.rpc.request.BuyUsingGemsRpcRequest
import com.galvibex.android.app.client.rpc.request.VerifyPurchaseRpcRequest
import com.galvibex.android.app.compose.view.shop.PurchaseStatus
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.feature.shop.model.BuyInGameItemData as ItemForGems
import com.galvibex.android.app.model.Lives
import com.galvibex.android.app.model.Price
import com.galvibex.android.app.model.Quest
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.ui.activity.base.BillingBaseActivity
import com.galvibex.android.app.ui.bottom_sheet.BuyShopItemBottomSheetFragment
import com.galvibex.android.feature.shop.ui.ShopBottomSheetFragment
import com.galvibex.android.app.ui.fragment.dialog.BuyErrorDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.BuyInGameItemDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.BuySuccessDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.LivesInfoDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.OutOfLivesDialogFragment
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.app.viewModel.BaseGameViewModelBuyExtraLifeCallback as BuyExtraLifeCallback
import com.galvibex.android.app.viewModel.BaseGameViewModelBuyInternalItemCallback as BuyInternalItemCallback
import com.galvibex.android.app.viewModel.NewGameViewModel
import com.galvibex.android.app.viewModel.BaseGameViewModelPurchaseItemCallback as PurchaseItemCallback
import com.galvibex.gamewebview.GameWebView

open class BaseGameFragment : Fragment(),
    BuyInGameItemDialogFragment.Callback,
    ItemInShopViewType.Callback,
    BuyShopItemBottomSheetFragment.Callback,
    ScreenControllerInterface {

    /**
     * Reassigned each time the shop is opened, so buyItem can dismiss whichever shop sheet is
     * current before showing the item sheet.
     */
    var shopBottomSheet: ShopBottomSheetFragment? = null
    /**
     * Set by purchaseItemWithGems and read by boughtItemConfirmed and buyItemForGemsResult; only a
     * successful result (state 1) clears it, so after a failure it stays set.
     */
    private var pendingGemItem: ItemForGems? = null

    /**
     * Must be assigned before any purchase, share or score call; every such path reads it without
     * a check.
     */
    lateinit var viewModel: NewGameViewModel
    /**
     * Destroyed in onDestroyView, but the reference itself is never cleared here.
     */
    var gameWebView: GameWebView? = null

    var buyType: BuyType = BuyType.EXTRA_LIFE

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the result as cancelled up front, so leaving the game without another setResult
        // reports a cancel to the caller.
        activity?.setResult(Activity.RESULT_CANCELED)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The web view's data is cleared before destroy(), while the view is still usable.
        gameWebView?.apply {
            clearAllData()
            destroy()
        }
    }

    override fun shareGame() {
        // Sharing needs both an attached activity and a non-null game code; otherwise the call
        // does nothing.
        if (activity != null && viewModel.gameLiveData.game.code != null) {
            val code = viewModel.gameLiveData.game.code!!
            Utility.shareCode(requireActivity(), code)
        }
    }

    override fun closeGame() {
        activity?.finish()
    }

    override fun changeGame() {
    }

    final override fun sendScoreAndCloseGame() {
        // Ends the game with all four arguments null.
        viewModel.gameController.gameOver(null, null, null, null)
    }

    /**
     * Registered with observeForever in saveStreak, so it is not tied to the fragment lifecycle.
     * It removes itself on NOT_REWARDED or REWARDED, and any other state leaves it registered. On
     * a reward it pays the streak-recovery price; the !! throws if gameLiveData has no streak.
     */
    private val adObserver = object : Observer<RewardedVideoHelper.State> {
        override fun onChanged(t: RewardedVideoHelper.State) {
            when (t) {
                RewardedVideoHelper.State.NOT_REWARDED -> {
                    val helper = AppController.rewardedVideoHelper
                    helper?.stateListener?.removeObserver(this)
                }
                RewardedVideoHelper.State.REWARDED -> {
                    val helper = AppController.rewardedVideoHelper
                    helper?.stateListener?.removeObserver(this)
                    viewModel.payStreak(viewModel.gameLiveData.streak!!.streakRecovery.price)
                }
                else -> {
                }
            }
        }
    }

    final override fun reloadRepetiveGamplay() {
    }

    override fun reloadGameData(refresh: Boolean) {
    }

    override fun getNewMiniMissions() {
    }

    override fun getNewQuests() {
    }

    override fun loadNextQuest(nextQuest: Quest) {
    }

    override fun refreshUserBalance() {

    }

    /**
     * Compares the cached gem count with the price before calling the server. For example, 40 gems
     * against a price of 50 opens the shop with buyType EXTRA_LIFE, while 60 gems sends a
     * buyUsingGems request tagged "appExtraLife" with an empty payload.
     */
    final override fun buyExtraLife(userLivesPrice: Int) {
        val userGems = PrefsUtils.getIntWithDefault("pref_user_gems", 0)
        with(viewModel) {
            if (userGems >= userLivesPrice) {
                // Any exception while reading the game id falls back to id 0, and the request is
                // still sent.
                val id = try {
                    viewModel.gameLiveData.game.id
                } catch (e: Exception) {
                    0
                }
                ApiManager.makeApiCall(
                    apiService.buyUsingGems(
                        BuyUsingGemsRpcRequest(
                            id,
                            null,
                            userLivesPrice,
                            "appExtraLife",
                            ""
                        )
                    ), BuyExtraLifeCallback(this)
                )
            } else {
                buyType = BuyType.EXTRA_LIFE
                shopBottomSheet = ShopBottomSheetFragment.newInstance(
                    gemItems,
                    this@BaseGameFragment
                )
                shopBottomSheet?.show(requireActivity().supportFragmentManager, ShopBottomSheetFragment.TAG)
            }
        }
    }

    override fun buyNewQuests(streak: Int) {
    }

    final override fun buyItem(item: ShopItem) {
        // Dismissing with state loss allowed avoids an exception if this runs after the activity
        // saved its state.
        shopBottomSheet?.dismissAllowingStateLoss()
        BuyShopItemBottomSheetFragment.show(activity, item, this)
    }

    final override fun buyItemConfirmed(item: ShopItem, purchaseStatus: MutableState<PurchaseStatus>) {
        // Stored on the view model so the later boughtItem, boughtItemPending and boughtItemError
        // calls can update the same UI state.
        viewModel.purchaseStatus = purchaseStatus
        // External items with product details go to billing; every other item is bought
        // internally.
        if (item.isExternal() && item.productDetails != null) {
            // The constant is chosen from buyType and the promo flag. For example, IN_GAME with
            // promo gives PLACE_IN_GAME_PROMO, and EXTRA_LIFE without promo gives
            // PLACE_IN_GAME_LIVES_DEFAULT.
            viewModel.placeInGame = when (buyType) {
                BuyType.EXTRA_LIFE -> {
                    if (item.promo) {
                        VerifyPurchaseRpcRequest.PLACE_IN_GAME_LIVES_PROMO
                    } else {
                        VerifyPurchaseRpcRequest.PLACE_IN_GAME_LIVES_DEFAULT
                    }
                }
                BuyType.UNLOCK_MISSION -> {
                    if (item.promo) {
                        VerifyPurchaseRpcRequest.PLACE_MISSION_UNLOCK_PROMO
                    } else {
                        VerifyPurchaseRpcRequest.PLACE_MISSION_UNLOCK_DEFAULT
                    }
                }
                BuyType.IN_GAME -> {
                    if (item.promo) {
                        VerifyPurchaseRpcRequest.PLACE_IN_GAME_PROMO
                    } else {
                        VerifyPurchaseRpcRequest.PLACE_IN_GAME_DEFAULT
                    }
                }
            }
            (activity as BillingBaseActivity).billingInterface.buyProduct(item.productDetails!!, viewModel)
        } else {
            purchaseStatus.value = PurchaseStatus.IN_PROGRESS
            with(viewModel) {
                // An internal item is sent as a batch that holds a single request.
                val requestData = ArrayList<BuyInternalItemRpcRequest>()
                requestData.add(BuyInternalItemRpcRequest(item.id))
                ApiManager.makeApiCall(
                    apiService.batchDifferentRequest(requestData),
                    BuyInternalItemCallback(this)
                )
            }
        }
    }

    final override fun boughtItem() {
        viewModel.purchaseStatus?.value = PurchaseStatus.SUCCESS
        // The balance is refreshed only while the fragment is attached; the status is set either
        // way.
        if (isAdded) {
            refreshUserBalance()
        }
    }

    final override fun boughtItemConfirmed(item: ShopItem) {
        // The confirmed item is ignored; instead the confirmation dialog reopens for the gem item
        // still pending, if there is one.
        pendingGemItem?.let {
            purchaseItemWithGems(it)
        }
    }

    final override fun boughtItemPending() {
        viewModel.purchaseStatus?.value = PurchaseStatus.PENDING
    }

    final override fun boughtItemError() {
        viewModel.purchaseStatus?.value = PurchaseStatus.FAILED
    }

    final override fun purchaseItem(gems: ItemForGems) {
        val userGems = PrefsUtils.getIntWithDefault("pref_user_gems", 0)
        // Example: 30 gems against a cost of 50 opens the shop with buyType IN_GAME; at 50 or more
        // the gems are spent. Unlike buyExtraLife, reading the game id here has no fallback.
        if (userGems < gems.gemCost) {
            buyType = BuyType.IN_GAME
            shopBottomSheet = ShopBottomSheetFragment.newInstance(
                viewModel.gemItems,
                this
            )
            shopBottomSheet?.show(requireActivity().supportFragmentManager, ShopBottomSheetFragment.TAG)
        } else {
            with(viewModel) {
                val id =
                    viewModel.gameLiveData.game.id

                ApiManager.makeApiCall(
                    apiService.buyUsingGems(
                        BuyUsingGemsRpcRequest(
                            id,
                            null,
                            gems.gemCost,
                            gems.itemName,
                            gems.developerPayload
                        )
                    ), PurchaseItemCallback(this)
                )
            }
        }
    }

    final override fun showLivesInfoDialog() {
        // Missing lives data falls back to a default Lives; the dialog is tagged with
        // LivesInfoDialogFragment's tag.
        val fragment = OutOfLivesDialogFragment.newInstance(
            viewModel.gameLiveData.lives ?: Lives()
        )
        fragment.show(requireActivity().supportFragmentManager, LivesInfoDialogFragment.TAG)
    }

    override fun purchaseItemWithGems(item: ItemForGems) {
        // The item is remembered before the dialog opens, so later results and resumed purchases
        // can reach it.
        pendingGemItem = item
        val buyItemFragment = BuyInGameItemDialogFragment.newInstance(item, this)
        buyItemFragment.show(requireActivity().supportFragmentManager, BuyInGameItemDialogFragment.TAG)
    }

    override fun buyItemForGemsResult(state: Int) {
        // After detachment nothing runs, not even the balance refresh.
        if (!isAdded) {
            return
        }

        when (state) {
            // purchase succeeded
            1 -> {
                pendingGemItem?.let {
                    val successFragment = BuySuccessDialogFragment.newInstance(it)
                    successFragment.show(requireActivity().supportFragmentManager, BuySuccessDialogFragment.TAG)
                    // The game is told the result with the balance currently cached in
                    // preferences.
                    viewModel.gameController.sendMessageHelper.sendGemsResponse(
                        it.messageId,
                        PrefsUtils.getIntWithDefault("pref_user_gems", 0),
                        true
                    )
                    pendingGemItem = null
                }
            }

            // purchase failed
            3 -> {
                if (isAdded) {
                    val failureFragment = BuyErrorDialogFragment.newInstance()
                    failureFragment.show(requireActivity().supportFragmentManager, BuyErrorDialogFragment.TAG)
                    // The failure is reported for the pending item, which is kept rather than
                    // cleared.
                    pendingGemItem?.let {
                        viewModel.gameController.sendMessageHelper.sendGemsResponse(
                            it.messageId,
                            PrefsUtils.getIntWithDefault("pref_user_gems", 0),
                            false
                        )
                    }
                }
            }
        }
        // Runs for every state while attached, including states other than 1 and 3.
        refreshUserBalance()
    }

    final override fun saveStreak(price: Price) {
        // A null virtualToken does not count as too little, so it skips to the ad check.
        if (price.virtualToken?.haveEnough() == false) {
            buyType = BuyType.IN_GAME
            shopBottomSheet = ShopBottomSheetFragment.newInstance(
                viewModel.gemItems,
                this
            )
            shopBottomSheet?.show(requireActivity().supportFragmentManager, ShopBottomSheetFragment.TAG)
        } else if (price.ad) {
            val helper = AppController.rewardedVideoHelper
            // The observer is added only when an ad is ready; otherwise the user sees a message
            // and nothing is paid.
            if (helper?.isReady2() == true) {
                helper.stateListener.observeForever(adObserver)
                helper.showAd(null)
            } else {
                MessageUtils.showMessage(Utility.getString(R.string.text_ad_is_not_available_right_now))
            }
        } else {
            // A price that needs neither more tokens nor an ad is paid directly.
            viewModel.payStreak(price)
        }
    }

    /**
     * Only EXTRA_LIFE and IN_GAME are assigned in this class; UNLOCK_MISSION is read by
     * buyItemConfirmed but must be set from elsewhere.
     */
    enum class BuyType{
        EXTRA_LIFE,
        UNLOCK_MISSION,
        IN_GAME
    }
}
