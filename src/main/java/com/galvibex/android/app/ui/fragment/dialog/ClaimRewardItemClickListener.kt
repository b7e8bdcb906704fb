/*
 * Handles two kinds of tap on the claim-reward dialog, chosen by the constructor that built the
 * listener. The first opens the gift box. It shows either the asset pack's opened image and
 * reward, or a default opened box with the given rewards, and then fills the compose view. The
 * second buys a doubled reward with gems. If the token in the shared ref is not covered, it opens
 * the gems shop; otherwise it sends a buy request through the rewarded video helper's listing
 * object.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.BuyUsingGemsRpcRequest
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.bottom_sheet.ShopBottomSheetFragment
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.PrefsUtils
import kotlin.jvm.internal.Ref

class ClaimRewardItemClickListener : View.OnClickListener {
    private var fragment: ClaimRewardDialogFragment
    /**
     * Set to 0 by the gift-box constructor and to 1 by the gems constructor; any value other than
     * 0 takes the gems path.
     */
    private var action = 0
    /**
     * Holds an AssetPack or null for action 0, or a Ref.ObjectRef wrapping a VirtualToken for
     * action 1. The extra field holds the rewards list or the RewardedVideoHelper to match.
     */
    private var payload: Any?
    private var extra: Any? = null

    constructor(
        fragment: ClaimRewardDialogFragment,
        assetPack: AssetPack?,
        rewards: ArrayList<VirtualToken?>?
    ) {
        action = 0
        payload = assetPack
        extra = rewards
        this.fragment = fragment
    }

    constructor(
        payload: Ref.ObjectRef<*>,
        fragment: ClaimRewardDialogFragment,
        rewardedVideoHelper: RewardedVideoHelper?
    ) {
        action = 1
        this.payload = payload
        extra = rewardedVideoHelper
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val assetPack = payload as AssetPack?
                val rewards = extra as ArrayList<VirtualToken?>?
                fragment.binding.openPrompt.visibility = View.GONE
                // An asset pack takes priority: its own opened reward is shown and the rewards
                // list is ignored.
                if (assetPack != null) {
                    ImageUtils.loadImage(
                        fragment.context,
                        fragment.binding.giftBoxImage,
                        assetPack.openedImage
                    )
                    fragment.showRewards(assetPack.openedReward, true)
                } else {
                    fragment.binding.giftBoxImage.setImageResource(R.drawable.img_daily_freebie_gift_box_opened)
                    fragment.showRewards(rewards, true)
                }
                fragment.binding.composeView.setContent {
                    ClaimRewardComposable(fragment).Content()
                }
            }

            else -> {
                val ref = payload as Ref.ObjectRef<*>
                val rewardedVideoHelper = extra as RewardedVideoHelper
                // ref.element is read at click time, so if another token is placed in the ref
                // after construction, that token is the one checked and bought.
                if (!(ref.element as VirtualToken).haveEnough()) {
                    val activity = fragment.requireActivity()
                    // Records the stored gem balance, or 0 if it is unset, at the moment the shop
                    // opens.
                    fragment.gemsAtOpen = PrefsUtils.getIntWithDefault("pref_user_gems", 0)
                    val gemsData =
                        ArrayList<VirtualToken>()

                    val bottomSheetFragment: ShopBottomSheetFragment =
                        ShopBottomSheetFragment.newInstance(
                            gemsData,
                            fragment.shopItemCallback,
                            ShopBottomSheetFragment.Companion.Type.GEMS
                        )
                    bottomSheetFragment.listener = openGemsShop(fragment)
                    bottomSheetFragment.show(
                        activity.supportFragmentManager,
                        ShopBottomSheetFragment.TAG
                    )
                } else {
                    val requestJson =
                        BuyUsingGemsRpcRequest(1300, null, (ref.element as VirtualToken).tokenInt, "", null)
                    ApiManager.makeApiCall(
                        rewardedVideoHelper.listingObject.baseRequest(requestJson),
                        doubleAllRewardsCallback(fragment, ref)
                    )
                }
            }
        }
    }
}
