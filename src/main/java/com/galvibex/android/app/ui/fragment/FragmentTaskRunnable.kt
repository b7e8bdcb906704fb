/*
 * Runs one of several deferred UI steps on a fragment, with target and payload cast to whatever
 * the chosen branch expects. Branch 0 passes a mining upgrade list held by reference to a
 * BasePlayFragment. Branches 1 and 4 finish setting up a play screen and may then show promo
 * purchase sheets. Branch 2 shows a raffle claim dialog, branch 3 appends a game id to a list, and
 * any other type ends a wheel spin. Branches 1 and 4 share the geo_last_promo_offers_showed key as
 * a daily gate, so promos shown from either screen hold back both for 24 hours.
 */
package com.galvibex.android.app.ui.fragment

import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.app.model.RaffleReward
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.BuyShopItemBottomSheetFragment
import com.galvibex.android.app.ui.fragment.dialog.ClaimInstantRaffleRewardDialogFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.button.ButtonView
import kotlin.jvm.internal.Ref

// Deferred fragment action; type selects which fragment work runs on target with payload.
class FragmentTaskRunnable(
    val type: Int,
    val target: Any,
    val payload: Any,
) : Runnable {
    override fun run() {
        when (type) {
            // The payload is a Ref.ObjectRef, so its element is read when run executes rather than
            // when the runnable was built.
            0 -> {
                (target as BasePlayFragment).handleMiningUpgrades((payload as Ref.ObjectRef<*>).element as java.util.ArrayList<MiningUpgrade>?)
            }
            1 -> {
                val fragment = target as BasePlayFragment
                val promoItems = payload as ArrayList<ShopItem>

                // Nothing runs, not even onAfterLoaded, while the fragment has no activity or the
                // HomeActivity has an overlay showing.
                if (fragment.activity != null && (fragment.activity as HomeActivity).currentOverlay() == null) {
                    fragment.onAfterLoaded()

                    // A stored value of 0 or less counts as never shown. 86400000 ms is 24 hours,
                    // so a stamp taken at 9:00 lets promos show again from 9:00 the next day.
                    val lastPopupOptionTime =
                        PrefsUtils.getLong2("geo_last_promo_offers_showed")
                    // promo popups are shown at most once per day
                    if (lastPopupOptionTime <= 0 || System.currentTimeMillis() - lastPopupOptionTime >= 86400000L) {
                        // The time is saved before any sheet opens, so the day window starts even
                        // if no item has promoPopup set.
                        PrefsUtils.setLong(
                            "geo_last_promo_offers_showed",
                            System.currentTimeMillis()
                        )

                        // Items are shown last first, one sheet for each item with promoPopup, and
                        // attachment is checked again for every item.
                        for (item in promoItems.reversed()) {
                            if (item.promoPopup && fragment.activity != null) {
                                BuyShopItemBottomSheetFragment.show(
                                    fragment.activity,
                                    item,
                                    fragment.activity as HomeActivity
                                )
                            }
                        }
                    }
                }
            }
            // Target and payload swap roles here: target is the reward and payload is the
            // fragment.
            2 -> {
                val reward = target as RaffleReward
                val fragment = payload as LuckyGameFragment
                ClaimInstantRaffleRewardDialogFragment.newInstance(
                    reward,
                    fragment.raffle
                ).show(
                    fragment.requireActivity().supportFragmentManager,
                    ClaimInstantRaffleRewardDialogFragment.TAG
                )
                // The balance view is refreshed after the dialog is shown.
                fragment.binding.userBalanceView.refresh()
            }
            3 -> {
                val fragment = target as NewGameFragment
                val id = payload as String
                fragment.adapter.items.add(id)
                fragment.adapter.notifyDataSetChanged()
                // Scrolls to the newly appended item. With three items in the list, it scrolls to
                // position 2.
                fragment.binding.gamesList.scrollToPosition(fragment.adapter.items.size - 1)
            }
            4 -> {
                val fragment = target as PlayPrizesDetailFragment
                val promoItems = payload as ArrayList<ShopItem>
                // Unlike branch 1, the content is set and the promo gate is checked without any
                // overlay or attachment check first. Attachment is only checked for each item.
                fragment.binding.composeLeft.setContent {
                    PlayPrizesDetailComposeContent(fragment)
                }

                val lastPopupOptionTime =
                    PrefsUtils.getLong2("geo_last_promo_offers_showed")
                if (lastPopupOptionTime <= 0 || System.currentTimeMillis() - lastPopupOptionTime >= 86400000L) {
                    PrefsUtils.setLong(
                        "geo_last_promo_offers_showed",
                        System.currentTimeMillis()
                    )

                    for (item in promoItems.reversed()) {
                        if (item.promoPopup && fragment.activity != null) {
                            BuyShopItemBottomSheetFragment.show(
                                fragment.activity,
                                item,
                                fragment.activity as HomeActivity
                            )
                        }
                    }
                }
            }
            else -> {
                // This fallback covers every type other than 0 to 4. It resets the spin button,
                // shows the pack reward, updates the assets view and clears the view model's
                // spinning flag last.
                val fragment = target as WofFragment
                fragment.binding.buttonView.changeState(ButtonView.State.DEFAULT)
                (fragment.activity as HomeActivity).showAssetPackReward(null, (payload as Ref.ObjectRef<*>).element as AssetPack)
                fragment.binding.assetsView.increaseAssets()
                fragment.viewModel.spinning = false
            }
        }
    }
}
