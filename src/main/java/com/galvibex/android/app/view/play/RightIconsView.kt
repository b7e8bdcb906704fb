/*
 * Shows a column of promo bubbles beside the play screen. Construction inflates the layout into
 * this FrameLayout, and the init block then hides the six fixed promo sections and gives their
 * bubbles press effects. setData is the main entry point. For each of six event types it picks the
 * first matching event, then either shows that type's bubble with its click action, badge text and
 * timer, or hides it. addShopItem appends extra PromoBubbleView children to contentLayout,
 * skipping any shop item already present. setData also removes shop bubbles whose item has
 * disabled ads while ads are off.
 */
package com.galvibex.android.app.view.play

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.children

import com.galvibex.android.app.databinding.ViewRightIconsViewBinding
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.helper.hasInvalidText
import com.galvibex.android.app.model.PiggyBankSettings
import com.galvibex.android.app.model.PromoEvent
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.model.UnlockLevel
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.fragment.dialog.PromoEventDialogFragment
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class RightIconsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout. Declared above the init block so it is assigned before setWidgets reads it;
     * Kotlin runs initializers in text order.
     */
    var root: ViewRightIconsViewBinding = ViewRightIconsViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Must stay below the root property; if it came first, setWidgets would read root before it
     * was assigned.
     */
    init {
        setWidgets()
    }

    /**
     * Returns the first event in list order whose type matches and whose isActionSupproted flag is
     * true, so later matches are ignored. Given [LOTTO not supported, LOTTO supported], it returns
     * the second. It returns null for an empty list or when nothing qualifies.
     */
    private fun getPromoEvent(promoEvents: ArrayList<PromoEvent>, type: PromoEvent.Type): PromoEvent? {
        for (promoEvent in promoEvents) {
            if ((promoEvent.type == type && promoEvent.isActionSupproted)) {
                return promoEvent
            }
        }
        return null
    }

    private fun setWidgets() {

        // All six section roots start GONE. Nothing in this class sets these root views back to
        // visible; setData only toggles the bubble views inside them.
        root.referralReward.root.visibility = View.GONE
        root.luckyGames.root.visibility = View.GONE
        root.fortuneWheel.root.visibility = View.GONE
        root.lotto.root.visibility = View.GONE
        root.weeklyPrizes.root.visibility = View.GONE
        root.dailyLeaderboard.root.visibility = View.GONE

        // Each bubble gets a PressEffectListener as its touch listener. Click handling is set
        // separately, with placeholders below and real listeners in setData.
        root.luckyGames.luckyGamesBubble.setOnTouchListener(PressEffectListener(root.luckyGames.luckyGamesBubble, PressEffectListener.Type.BUTTON_SOLID))

        // Empty listeners make the bubbles clickable until setData assigns the real ones
        root.weeklyPrizes.weeklyPrizesBubble.setOnClickListener { }
        root.weeklyPrizes.weeklyPrizesBubble.setOnTouchListener(PressEffectListener(root.weeklyPrizes.weeklyPrizesBubble, PressEffectListener.Type.BUTTON_SOLID))

        root.lotto.lottoPrizesBubble.setOnClickListener { }
        root.lotto.lottoPrizesBubble.setOnTouchListener(PressEffectListener(root.lotto.lottoPrizesBubble, PressEffectListener.Type.BUTTON_SOLID))

        root.referralReward.referralRewardBubble.setOnClickListener { }
        root.referralReward.referralRewardBubble.setOnTouchListener(PressEffectListener(root.referralReward.referralRewardBubble, PressEffectListener.Type.BUTTON_SOLID))

        root.fortuneWheel.fortuneWheelBubble.setOnClickListener { }
        root.fortuneWheel.fortuneWheelBubble.setOnTouchListener(PressEffectListener(root.fortuneWheel.fortuneWheelBubble, PressEffectListener.Type.BUTTON_SOLID))

        root.dailyLeaderboard.dailyLeaderboardBubblePromo.setOnClickListener { }
        root.dailyLeaderboard.dailyLeaderboardBubblePromo.setOnTouchListener(PressEffectListener(root.dailyLeaderboard.dailyLeaderboardBubblePromo, PressEffectListener.Type.BUTTON_SOLID))
    }

    /**
     * Only direct children of contentLayout are checked. New bubbles are appended at the end, so
     * the order of calls sets the display order.
     */
    fun addShopItem(shopItem: ShopItem, onClickListener: View.OnClickListener) {

        // Do not add same shopItem twice
        for (child in root.contentLayout.children) {
            // Children that are not PromoBubbleView are skipped. On a duplicate id the method
            // returns early, so the existing bubble keeps its original click listener and the new
            // one is dropped.
            if (child is PromoBubbleView && child.shopItem?.id == shopItem.id) {
                return
            }
        }

        // Data is set before the listeners are attached and before the view is added to
        // contentLayout.
        val promoBubbleView = PromoBubbleView(context, null)
        promoBubbleView.setData(shopItem)
        promoBubbleView.setOnTouchListener(PressEffectListener(promoBubbleView, PressEffectListener.Type.BUTTON_SOLID))
        promoBubbleView.setOnClickListener(onClickListener)
        root.contentLayout.addView(promoBubbleView)
    }

    /**
     * Each section is handled independently and in a fixed order, so the method can be called
     * again with a new list. A found event replaces the bubble's click listener. A missing event
     * only hides the bubble, and the previous listener stays attached. Clicks do nothing while the
     * captured activity is null.
     */
    fun setData(promoEvents: ArrayList<PromoEvent>, activity: HomeActivity?, callback: PromoEvent.Callback?, piggyBankSettings: PiggyBankSettings?, piggyBankTickets: Int, unlockLevel: UnlockLevel?, level: Int) {
        //LUCKY GAMES
        val luckyGamesPromo = getPromoEvent(promoEvents, PromoEvent.Type.LUCKY_GAMES)
        if (luckyGamesPromo != null) {
            root.luckyGames.luckyGamesBubble.setOnClickListener {
                if (activity != null) {
                    PromoEventDialogFragment.show(luckyGamesPromo, callback, activity)
                }
            }
            // TextUtils.isEmpty is true for both null and an empty string; either one hides the
            // badge.
            if (TextUtils.isEmpty(luckyGamesPromo.promoMessage)) {
                root.luckyGames.luckyGamesPromo.visibility = View.GONE
            } else {
                root.luckyGames.luckyGamesPromoText.text = luckyGamesPromo.promoMessage
                // If the helper reports the assigned text as invalid, the badge shows a single "!"
                // instead.
                if (root.luckyGames.luckyGamesPromoText.hasInvalidText()) {
                    root.luckyGames.luckyGamesPromoText.text = "!"
                }
                root.luckyGames.luckyGamesPromo.visibility = View.VISIBLE
            }
            // Formatted with no emptiness check, unlike the weekly and daily leaderboard sections,
            // which skip an empty endTimestamp.
            root.luckyGames.luckyGamesTimer.text = DateUtils.formatTimestamp(luckyGamesPromo.endTimestamp)
            root.luckyGames.luckyGamesBubble.visibility = View.VISIBLE
        } else {
            root.luckyGames.luckyGamesBubble.visibility = View.GONE
        }

        //WEEKLY CONTEST DRAW
        val dailyRewardPromo = getPromoEvent(promoEvents, PromoEvent.Type.WEEKLY_CONTEST_DRAW)
        if (dailyRewardPromo != null) {
            root.weeklyPrizes.weeklyPrizesBubble.setOnClickListener {
                if (activity != null) {
                    PromoEventDialogFragment.show(dailyRewardPromo, callback, activity)
                }
            }
            if (TextUtils.isEmpty(dailyRewardPromo.promoMessage)) {
                root.weeklyPrizes.weeklyPrizesPromo.visibility = View.GONE
            } else {
                root.weeklyPrizes.weeklyPrizesPromoText.text = dailyRewardPromo.promoMessage
                if (root.weeklyPrizes.weeklyPrizesPromoText.hasInvalidText()) {
                    root.weeklyPrizes.weeklyPrizesPromoText.text = "!"
                }
                root.weeklyPrizes.weeklyPrizesPromo.visibility = View.VISIBLE
            }
            // With an empty endTimestamp the timer keeps whatever text it already had, either from
            // the layout or from an earlier setData call.
            if (!TextUtils.isEmpty(dailyRewardPromo.endTimestamp)) {
                root.weeklyPrizes.weeklyPrizesTimer.text = DateUtils.formatTimestamp(dailyRewardPromo.endTimestamp)
            }
            root.weeklyPrizes.weeklyPrizesBubble.visibility = View.VISIBLE
        } else {
            root.weeklyPrizes.weeklyPrizesBubble.visibility = View.GONE
        }

        //LOTTO
        val lotteryPromo = getPromoEvent(promoEvents, PromoEvent.Type.LOTTO)
        if (lotteryPromo != null) {
            // The bubble is shown only if PrefsUtils.isEnabled is true and checkOnboarding passes.
            // checkOnboarding receives the remote value "app_onboarding_lotto", which falls back
            // to 5. If isEnabled is false, the bubble is hidden even when a LOTTO event exists.
            var lottoEnabled = false
            if (PrefsUtils.isEnabled) {
               if (PrefsUtils.checkOnboarding(RemoteConfig.getIntValue("app_onboarding_lotto", 5), false)) {
                   lottoEnabled = true
               }
            }
            if (lottoEnabled) {
                root.lotto.lottoPrizesBubble.setOnClickListener {
                    if (activity != null) {
                        PromoEventDialogFragment.show(lotteryPromo, callback, activity)
                    }
                }
                if (TextUtils.isEmpty(lotteryPromo.promoMessage)) {
                    root.lotto.lottoPromo.visibility = View.GONE
                } else {
                    root.lotto.lottoPromoText.text = lotteryPromo.promoMessage
                    if (root.lotto.lottoPromoText.hasInvalidText()) {
                        root.lotto.lottoPromoText.text = "!"
                    }
                    root.lotto.lottoPromo.visibility = View.VISIBLE
                }
                // The timer and visibility are set only on the enabled path. A hidden lotto bubble
                // keeps its old text and listener.
                root.lotto.lottoTimer.text = DateUtils.formatTimestamp(lotteryPromo.endTimestamp)
                root.lotto.lottoPrizesBubble.visibility = View.VISIBLE
            } else {
                root.lotto.lottoPrizesBubble.visibility = View.GONE
            }

        } else {
            root.lotto.lottoPrizesBubble.visibility = View.GONE
        }

        //REFERRAL BONUS
        val referralBonusPromo = getPromoEvent(promoEvents, PromoEvent.Type.REFERRAL)
        if (referralBonusPromo != null) {
            root.referralReward.referralRewardBubble.setOnClickListener {
                if (activity != null) {
                    PromoEventDialogFragment.show(referralBonusPromo, callback, activity)
                }
            }
            if (TextUtils.isEmpty(referralBonusPromo.promoMessage)) {
                root.referralReward.referralRewardPromo.visibility = View.GONE
            } else {
                root.referralReward.referralRewardPromoText.text = referralBonusPromo.promoMessage
                if (root.referralReward.referralRewardPromoText.hasInvalidText()) {
                    root.referralReward.referralRewardPromoText.text = "!"
                }
                root.referralReward.referralRewardPromo.visibility = View.VISIBLE
            }
            // Like lucky games and wheel of fortune, the timer is formatted without checking for
            // an empty endTimestamp.
            root.referralReward.referralRewardTimer.text = DateUtils.formatTimestamp(referralBonusPromo.endTimestamp)
            root.referralReward.referralRewardBubble.visibility = View.VISIBLE
        } else {
            root.referralReward.referralRewardBubble.visibility = View.GONE
        }

        //WHEEL OF FORTUNE
        val wheelOfFortunePromo = getPromoEvent(promoEvents, PromoEvent.Type.WHEEL_OF_FORTUNE)
        if (wheelOfFortunePromo != null) {
            root.fortuneWheel.fortuneWheelBubble.setOnClickListener {
                if (activity != null) {
                    PromoEventDialogFragment.show(wheelOfFortunePromo, callback, activity)
                }
            }
            if (TextUtils.isEmpty(wheelOfFortunePromo.promoMessage)) {
                root.fortuneWheel.wofPromo.visibility = View.GONE
            } else {
                root.fortuneWheel.wofPromoText.text = wheelOfFortunePromo.promoMessage
                if (root.fortuneWheel.wofPromoText.hasInvalidText()) {
                    root.fortuneWheel.wofPromoText.text = "!"
                }
                root.fortuneWheel.wofPromo.visibility = View.VISIBLE
            }
            root.fortuneWheel.wofTimer.text = DateUtils.formatTimestamp(wheelOfFortunePromo.endTimestamp)
            root.fortuneWheel.fortuneWheelBubble.visibility = View.VISIBLE
        } else {
            root.fortuneWheel.fortuneWheelBubble.visibility = View.GONE
        }

        // DAILY LEADERBOARD
        val recurringChallengesPromo = getPromoEvent(promoEvents, PromoEvent.Type.DAILY_LEADERBOARD)
        if (recurringChallengesPromo != null) {
            root.dailyLeaderboard.dailyLeaderboardBubblePromo.setOnClickListener {
                if (activity != null) {
                    PromoEventDialogFragment.show(recurringChallengesPromo, callback, activity)
                }
            }
            if (TextUtils.isEmpty(recurringChallengesPromo.promoMessage)) {
                root.dailyLeaderboard.dailyLeaderboardPromo.visibility = View.GONE
            } else {
                root.dailyLeaderboard.dailyLeaderboardPromoText.text = recurringChallengesPromo.promoMessage
                if (root.dailyLeaderboard.dailyLeaderboardPromoText.hasInvalidText()) {
                    root.dailyLeaderboard.dailyLeaderboardPromoText.text = "!"
                }
                root.dailyLeaderboard.dailyLeaderboardPromo.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(recurringChallengesPromo.endTimestamp)) {
                root.dailyLeaderboard.dailyLeaderboardTimer.text = DateUtils.formatTimestamp(recurringChallengesPromo.endTimestamp)
            }
            root.dailyLeaderboard.dailyLeaderboardBubblePromo.visibility = View.VISIBLE
        } else {
            root.dailyLeaderboard.dailyLeaderboardBubblePromo.visibility = View.GONE
        }

        //REMOVE ITEMS THAT HAS TURNED ON ADDISABLED ADS EFFECT
        if (!Utility.isAdsEnabled()) {
            // toList takes a snapshot before removing views. On the live list, with children [A,
            // B] both disabling ads, removing A shifts B to index 0 while iteration moves on to
            // index 1, so B would be skipped.
            for (child in root.contentLayout.children.toList()) {
                if (child is PromoBubbleView) {
                    val shopItem = child.shopItem

                    // Bubbles with a null shopItem are kept.
                    if (shopItem != null && shopItem.hasDisabledAds()) {
                        root.contentLayout.removeView(child)
                    }
                }
            }
        }
    }
}
