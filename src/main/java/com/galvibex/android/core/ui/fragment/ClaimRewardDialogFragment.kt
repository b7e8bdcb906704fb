/*
 * Shows earned rewards in a dialog and hands them back to the caller. After a one-second wait,
 * claimReward reveals one animated reward view every 700 ms. It then merges views that share a
 * currency, and the enjoy-rewards controls appear. A rewarded ad can double the rewards:
 * doubleReward grows the shared multiplier and doubleCount. Dismissal then reports the tokens,
 * scaled by that multiplier, to the callback. newInstance must fill the fields before onCreateView
 * runs, because that method reads type and the reward lists to choose a path: mission, chest or
 * plain reveal.
 */
package com.galvibex.android.core.ui.fragment

import dailypacks.DailyPacksContentLambda
import android.animation.LayoutTransition
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.galvibex.android.app.AppController
import com.galvibex.android.app.ui.fragment.ContextMenuHost
import com.galvibex.android.app.utility.TextGradientRunnable
import com.galvibex.android.app.view.button.ButtonLimitInitializer
import com.galvibex.android.core.model.AssetPack
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.databinding.FragmentDialogClaimRewardBinding
import com.galvibex.android.core.ui.view.claiming.NewClaimingRewardView
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.feature.ads.manager.AdContext
import java.util.ArrayList

class ClaimRewardDialogFragment : CoreBaseDialogFragment() {

    /**
     * Main reward tokens. They are revealed one by one, and on dismissal they are reported cloned
     * and scaled by the multiplier. A non-null empty list, together with an empty opened pack
     * reward, dismisses the dialog at once.
     */
    private var rewards: ArrayList<VirtualToken>? = null
    /**
     * In mission types these tokens are not revealed one by one. They appear as a count badge plus
     * a chest button. They are still reported, scaled, on dismissal.
     */
    private var inGameRewards: ArrayList<VirtualToken>? = null
    /**
     * Read only during dismissal, where its card-pack tokens are filtered out together with those
     * of inGameRewards.
     */
    private var dailyRewardTokens: ArrayList<VirtualToken>? = null
    private var assetPack: AssetPack? = null
    /**
     * Used only for the LEVEL_REWARD title, which falls back to 1 when this is null.
     */
    private var level: Int? = null
    private var isPremium: Boolean = false
    private var callback: Callback? = null

    /**
     * Must be non-null for showEnjoyRewards to build the mission double and hide buttons.
     * Otherwise only the continue button is shown.
     */
    private var menuState: Any? = null
    private var contextMenuHost: ContextMenuHost? = null
    /**
     * The default helper ignores its first two arguments. It shows a rewarded ad tagged
     * "claim_reward" and runs the third argument as a callback.
     */
    private var hostHelper: DailyPacksContentLambda? =
        DailyPacksContentLambda { _, _, onRewarded ->
            // The reward is doubled only when the ad reports it was earned.
            AppController.adsManager?.showRewardedAdWithCallback(adContext = AdContext("claim_reward")) { earned ->
                if (earned) onRewarded()
            }
        }

    /**
     * Goes through the overridden dismissAllowingStateLoss, so the skip and just-claim buttons
     * also report the rewards.
     */
    public override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * Assigned in onCreateView. It is internal so that MergeRewardRunnable can reach rewardsLayout
     * and rewardsScrollView.
     */
    internal lateinit var binding: FragmentDialogClaimRewardBinding

    /**
     * Counts successful doublings and is compared against maxDoubles in doubleReward.
     */
    internal var doubleCount = 0
    /**
     * Starts at 1 and is multiplied by 2 on each doubleReward. After three doublings it is 8, so a
     * token of 150 is reported as 1200.
     */
    private var multiplier = 1  // total multiplier applied to the rewards

    /**
     * Decides the title, which reveal path onCreateView takes, and which buttons showEnjoyRewards
     * offers.
     */
    private var type = Type.REWARD

    interface Callback {
        fun onClaimRewardDialogDismissed(rewards: ArrayList<VirtualToken>)
    }

    /**
     * Each source token is cloned, and the multiplier is applied to the clone, so the caller's own
     * list keeps its original amounts. The clones from rewards come first, followed by those from
     * inGameRewards.
     */
    public override fun dismissAllowingStateLoss() {
        val toAdd = ArrayList<VirtualToken>()

        rewards?.forEach { t ->
            val clone = t.cloneToken()
            clone.amountMicroToken = t.amountMicroToken * multiplier
            toAdd.add(clone)
        }

        inGameRewards?.forEach { t ->
            val clone = t.cloneToken()
            clone.amountMicroToken = t.amountMicroToken * multiplier
            toAdd.add(clone)
        }

        val cardPacks = (inGameRewards?.filter { it.getType() == Token.Type.CARDS_PACK } ?: emptyList()) + 
                       (dailyRewardTokens?.filter { it.getType() == Token.Type.CARDS_PACK } ?: emptyList())
        if (cardPacks.isNotEmpty()) {
        }

        // The callback is cleared before it is called. A second dismiss, such as skip followed by
        // a back press, therefore finds it null and reports nothing more.
        val cb = callback
        callback = null
        cb?.onClaimRewardDialogDismissed(toAdd)

        // The real dismissal waits 400 ms. The isAdded check skips it if the fragment has already
        // been removed by then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                try {
                    super.dismissAllowingStateLoss()
                } catch (e: Exception) {
                }
            }
        }, 400)
    }

    /**
     * Computed lazily on the first doubleReward call. The ad doubling stops once doubleCount
     * reaches this value.
     */
    private val maxDoubles: Int by lazy(ButtonLimitInitializer(5))

    /**
     * Read only in the mission branch of showEnjoyRewards. The hide-rewards button appears only
     * when this is above zero.
     */
    private val maxHiddenRewards: Int by lazy(ButtonLimitInitializer(6))

    /**
     * Reveals rewardList one view at a time. With hideInGameRewardLayout true, the in-game badge
     * counts down as views appear and is hidden once the last one is shown.
     */
    private fun claimReward(rewardList: ArrayList<VirtualToken>?, hideInGameRewardLayout: Boolean) {
        binding.rewardsScrollView.visibility = View.VISIBLE
        // The LayoutTransition is removed so that added views animate only through their own
        // fade-and-scale call.
        binding.rewardsLayout.layoutTransition = null
        val handler = Handler(Looper.getMainLooper())
        // Captured and changed by the runnable below. It is the index of the next token to reveal.
        var counter = 0

        val claimingRewards = arrayListOf<VirtualToken>()
        // This is a new list, but it holds the same token objects as rewardList, so setting canDouble
        // below changes the caller's tokens too.
        claimingRewards.addAll(rewardList ?: arrayListOf())
        val ctx = requireContext()

        // Each run adds one view and posts itself again 700 ms later. After the last view, one
        // more run finds counter equal to the size. That run schedules the merge and the closing
        // steps.
        val r = object : Runnable {

            override fun run() {
                if (counter < claimingRewards.size) {
                    // The count of tokens still to show after this one. With 3 tokens the badge
                    // reads 2×, then 1×, then hides at counter 2.
                    if (hideInGameRewardLayout && claimingRewards.size - 1 - counter == 0) {
                        binding.inGameRewardLayout.visibility = View.GONE
                    }
                    if (hideInGameRewardLayout) {
                        binding.inGameRewardAmount.text =
                            (claimingRewards.size - 1 - counter).toString() + "\u00d7"
                    }

                    val newClaimingRewardView = NewClaimingRewardView(ctx)
                    // Mission and raffle tokens are flagged as doublable before the view reads
                    // them in setData.
                    if (type.usesMissionFlow || type == Type.RAFFLE) {
                        claimingRewards[counter].canDouble = true
                    }
                    newClaimingRewardView.setData(claimingRewards[counter])
                    newClaimingRewardView.alpha = 0f
                    newClaimingRewardView.scaleX = 0.5f
                    newClaimingRewardView.scaleY = 0.5f
                    binding.rewardsLayout.addView(newClaimingRewardView)
                    newClaimingRewardView.animate().alpha(1f).scaleX(1f).scaleY(1f)
                        .setDuration(300)
                        .start()

                    // This local hides the fragment's type inside this branch, so here it is a
                    // Token.Type. The else branch below refers to the fragment's Type again.
                    val type = claimingRewards[counter].getType()
                    if (type == Token.Type.MONEY || type == Token.Type.FIAT) {
                        binding.cashConfettiView.visibility = View.VISIBLE
                        binding.cashConfettiView.playAnimation()
                    }
                    // Posted so that the scroll position is measured after the new child has been
                    // laid out.
                    binding.rewardsScrollView.post {
                        scrollToEnd()
                    }
                    handler.postDelayed(this, 700)

                    counter++
                } else {
                    // The 500 ms delay lets the last view's 300 ms appear animation finish before
                    // the merge starts moving views.
                    handler.postDelayed({
                        mergeRewardsWithSameCurrency()
                    }, 500)
                    val firstElement = claimingRewards.firstOrNull()
                    val token = firstElement?.getType()
                    if (hideInGameRewardLayout) {
                        // The && binds tighter than the ||. The badge is hidden unless this is a
                        // RAFFLE whose first token is MONEY or FIAT. In that raffle case,
                        // showEnjoyRewards is not called from here.
                        if (type != Type.RAFFLE || token != Token.Type.MONEY && token != Token.Type.FIAT) {
                            binding.inGameRewardLayout.visibility = View.GONE

                            // Only mission and raffle types get the enjoy screen here. The other
                            // types get it from the two-second timer below.
                            if ((type.usesMissionFlow || type == Type.RAFFLE) && isAdded) {
                                showEnjoyRewards()
                            }
                        }
                    }
                }
            }
        }

        // The first reveal happens one second after the call.
        handler.postDelayed(r, 1000)

        binding.continueBtn.visibility = View.GONE

    // For the other types, the enjoy screen appears two seconds after the call, whether or not all
    // views have been revealed by then.
    if (!type.usesMissionFlow && type != Type.RAFFLE) {
            Handler(Looper.getMainLooper()).postDelayed({
                showEnjoyRewards()
            }, 2000)
        }
    }


    /**
     * Merges reward views that share the same currency into the first view of each group.
     */
    private fun mergeRewardsWithSameCurrency() {

        // Groups views by currency ticker. Views without a token or ticker are skipped. Because
        // mutableMapOf keeps insertion order, the first view of each ticker in the layout becomes
        // the merge target.
        val groupedByCurrency = mutableMapOf<String, MutableList<Pair<NewClaimingRewardView, VirtualToken>>>()
        
        for (childView in binding.rewardsLayout.children.filterIsInstance<NewClaimingRewardView>()) {
            val reward = childView.root.virtualToken ?: continue
            val ticker = reward.currency.ticker ?: continue
            
            groupedByCurrency.getOrPut(ticker) { mutableListOf() }
                .add(childView to reward.cloneToken())
        }
        
        // Merge rewards with the same currency
        for ((_, viewPairs) in groupedByCurrency) {
            if (viewPairs.size <= 1) continue // No merging needed for single reward
            
            // Adds up the cloned amounts of the group. For example, two views of 100 and 250 with
            // the same ticker give the target a total of 350.
            val totalAmount = viewPairs.sumOf { it.second.amountMicroToken }

            val targetReward = viewPairs[0].first
            val rewardsToMerge = viewPairs.subList(1, viewPairs.size).map { it.first }

            val mergeHandler = Handler(Looper.getMainLooper())
            var mergeCounter = 0

            // Each currency group gets its own handler and runnable, starting at index 0 and
            // posted at once, so several groups merge in parallel.
            mergeHandler.postDelayed(
                    MergeRewardRunnable(
                            mergeCounter,
                            rewardsToMerge,
                            targetReward,
                            mergeHandler,
                            this@ClaimRewardDialogFragment,
                            totalAmount
                    ),
                    0
            )
        }
    }

    // Centers the reward row inside its scroll view
    private fun scrollToEnd() {
        // The scroll offset is half of the width the row exceeds the viewport by. A 1200-px row in
        // an 800-px scroll view scrolls to 200. A narrower row gives a negative value, which is
        // clamped to 0.
        val parentWidth = binding.rewardsLayout.width

        val scrollToX = (parentWidth - binding.rewardsScrollView.width) / 2
        binding.rewardsScrollView.smoothScrollTo(Math.max(0, scrollToX), 0)
    }

    private fun showEnjoyRewards() {
        // This is reached from delayed posts, so the fragment may already be detached when it
        // runs.
        if (!isAdded || context == null) {
            return
        }

        binding.title.text = getString(R.string.text_enjoy_your_rewards)
        binding.skipBtn.visibility = View.GONE
        
        if (type == Type.MISSION_REWARD && menuState != null) {
            binding.continueBtn.visibility = View.GONE
            binding.doubleRewardLayout.visibility = View.VISIBLE
            binding.doubleRewardBtn.visibility = View.VISIBLE
            binding.justClaim.visibility = View.VISIBLE
            binding.justClaimBtn.visibility = View.GONE

            binding.doubleRewardBtn.setContent {
                MainButton(Utils.getMissionContextMenuOption(resources), onClick = {
                    contextMenuHost?.onApplyMissionMenuChange()
                })
            }

            // The hide-rewards option needs both a host to handle it and a positive limit.
            if (contextMenuHost != null && maxHiddenRewards > 0) {
                binding.gemsForDoubleBtn.visibility = View.VISIBLE
                binding.gemsForDoubleBtn.setContent {
                    DailyAdButtonVariantBWithCounter(
                            onClick = {
                        contextMenuHost?.onHideRewards()
                    }, maxCount = maxHiddenRewards)
                }
            } else {
                binding.gemsForDoubleBtn.visibility = View.GONE
            }

            // Closing through dismissDialog still reports the scaled rewards to the callback.
            binding.justClaim.setOnClickListener {
                dismissDialog()
            }

            binding.justClaimBtn.setContent {
                HoldForPointsButton()
            }
        } else {
            binding.continueBtn.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val li = LayoutInflater.from(context)

        binding = FragmentDialogClaimRewardBinding.inflate(li)

        // Adds 8 toPx bottom padding when there is a bottom system inset, and a 4 toPx right
        // margin when there is a right inset. The insets are returned unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val paddingVertical =
                    if (windowInsets.systemWindowInsetBottom > 0) {
                        8.toPx()
                    } else {
                        0.toPx()
                    }
            val marginEnd = if (windowInsets.systemWindowInsetRight > 0) {
                4.toPx()
            } else {
                0.toPx()
            }
            v.updatePadding(bottom = paddingVertical)
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                rightMargin = marginEnd
            }
            windowInsets
        }

        // The transition is cleared before removeAllViews so that the removal is not animated. A
        // fresh transition is installed afterward.
        binding.rewardsLayout.layoutTransition = null
        binding.rewardsLayout.removeAllViews()
        binding.rewardsLayout.layoutTransition = LayoutTransition()

        binding.assetPackImage.visibility = View.GONE
        binding.claimAssetPackBtn.visibility = View.GONE

        // Only a non-null empty rewards list dismisses at once. The callback then still receives
        // an empty list. A null rewards list goes on to build the dialog.
        if (rewards != null && rewards?.isEmpty() == true && assetPack?.openedReward?.isEmpty() == true) {
            dismissAllowingStateLoss()
        } else {
            // Posted so that the gradient is applied after the title has its measured size.
            binding.title.post(TextGradientRunnable(binding.title, Math.toRadians(90.0), context, R.color.fullscreen_text_title_gradient_start, R.color.fullscreen_text_title_gradient_end))

            when (type) {
                Type.REWARD -> binding.title.text = getString(R.string.text_completed)
                Type.MISSION_REWARD -> binding.title.text = getString(R.string.text_completed)
                Type.QUEST_SET_COMPLETION_REWARD -> binding.title.text = getString(R.string.text_all_quests_done)
                Type.LEVEL_REWARD -> binding.title.text =
                        getString(
                                R.string.text_level_x_complete_two_lines,
                                level ?: 1
                        )

                Type.FREEBIE -> binding.title.text = getString(R.string.text_daily_freebie)
                Type.RAFFLE -> binding.title.text = getString(R.string.text_complete)
            }

            binding.questSetCompletionIcon.visibility = if (type == Type.QUEST_SET_COMPLETION_REWARD)
                View.VISIBLE
            else
                View.GONE

            // Mission types get empty content. Every other type gets a claim button that triggers
            // the activity's back press.
            if (type.usesMissionFlow) {
                binding.composeView.setContent { }
            } else {
                binding.composeView.setContent {
                    CommonConfirmButton(okText = R.string.text_claim_reward, onOkClick = {
                        activity?.onBackPressed()
                    }, primaryDrawable = R.drawable.btn_orange_selector, enabled = true)
                }
            }
            // The empty listener makes background taps do nothing.
            binding.backgroundView.setOnClickListener { }

            // The continue button shows a rewarded ad through hostHelper. It doubles the rewards
            // only if the helper calls back.
            binding.continueBtn.setContent {
                DailyAdButtonVariantA(
                        onClick = {
                    hostHelper?.showRewardedAd(
                            {
                        doubleReward()
                    }, activity, DailyPacksContentLambda.RewardedAdType.DoubleReward)
                })
            }

            binding.skipBtn.setOnClickListener {
                dismissDialog()
            }

            var inGameRewardTokens = inGameRewards

            // Mission path: the main rewards are revealed without the badge countdown, while the
            // in-game tokens stay grouped behind the chest button.
            if (type.usesMissionFlow && inGameRewardTokens != null && inGameRewardTokens.isNotEmpty()) {
                val rewardTokens = rewards

                if (rewardTokens != null && rewardTokens.isNotEmpty()) {
                    claimReward(rewardTokens, false)
                }

                if (inGameRewardTokens != null && inGameRewardTokens.isNotEmpty()) {
                    binding.inGameRewardLayout.visibility = View.VISIBLE
                    binding.inGameRewardAmount.text = inGameRewardTokens.size.toString() + "\u00d7"

                    binding.claimAssetPackBtn.visibility = View.VISIBLE
                    binding.continueBtn.visibility = View.GONE
					binding.assetPackImage.visibility = View.VISIBLE
					binding.assetPackImage.setImageResource(R.drawable.img_closed_chest)
					binding.claimAssetPackBtn.setContent {
						DailyPacksContent(showAdButton = false, hideAccessBadge = true, onSpinSuccess = { reward ->
							hostHelper?.handleSpinSuccess(important("activity"), reward, ::showEnjoyRewards, important("analyticsActionTracker"), important("userAnalyticsTracker"))
						}, onSpinError = { hostHelper?.handleSpinError(important("activity")) })
					}
                }
            } else if (assetPack?.openedReward?.isNotEmpty() == true || type == Type.FREEBIE) {
                showChestRewards(rewards, assetPack)
            } else {
                // Default path: reveal the main rewards and count down the in-game badge.
                claimReward(rewards, true)
            }
        }

        return binding.root
    }

    /**
     * Unlike claimReward, this adds all reward views at once, with no animation or merge. Without
     * a pack it shows the gift-box image and no reward views.
     */
    private fun showChestRewards(rewards: ArrayList<VirtualToken>?, assetPack: AssetPack?) {
        binding.claimAssetPackBtn.visibility = View.VISIBLE
        binding.continueBtn.visibility = View.GONE
		binding.assetPackImage.visibility = View.VISIBLE

		if (assetPack != null) {
			ImageUtils.loadPicasso(context, binding.assetPackImage, assetPack.closedImage)
			rewards?.forEach { rewardToken ->
				binding.rewardsScrollView.visibility = View.VISIBLE
				val newClaimingRewardView = NewClaimingRewardView(requireContext())
				newClaimingRewardView.setData(rewardToken)
				binding.rewardsLayout.addView(newClaimingRewardView)
			}
		} else {
			binding.assetPackImage.setImageResource(R.drawable.img_daily_freebie_gift_box)
		}

		binding.claimAssetPackBtn.setContent {
			DailyPacksContent(showAdButton = false, hideAccessBadge = true, onSpinSuccess = { reward ->
				hostHelper?.handleSpinSuccess(important("activity"), reward, ::showEnjoyRewards, important("analyticsActionTracker"), important("userAnalyticsTracker"))
			}, onSpinError = { hostHelper?.handleSpinError(important("activity")) })
		}

	}

    /**
     * Raises the multiplier used at dismissal. It then sets each visible view to twice the amount
     * its token currently holds.
     */
    private fun doubleReward() {
        multiplier = multiplier * 2
        for (childView in binding.rewardsLayout.children.filterIsInstance<NewClaimingRewardView>()) {
            val amount = childView.root.virtualToken?.amountMicroToken ?: 0L
            childView.setNewAmount(amount * 2)
        }
        // The pre-increment counts this doubling first. When the count reaches maxDoubles, the
        // double and hide buttons are replaced by justClaimBtn.
        if (++doubleCount >= maxDoubles) {
            binding.continueBtn.visibility = View.GONE
            binding.doubleRewardBtn.visibility = View.GONE
            binding.gemsForDoubleBtn.visibility = View.GONE
            binding.justClaim.visibility = View.GONE
            binding.justClaimBtn.visibility = View.VISIBLE
        }
    }

    companion object {
        const val TAG = "ClaimRewardDialogFragment"

        /**
         * The fields are assigned directly on the new instance, and the optional parameters fall
         * back to REWARD, not premium, and no callback.
         */
        fun newInstance(assetPack: AssetPack?,
                        reward: ArrayList<VirtualToken>?,
                        inGameReward: ArrayList<VirtualToken>? = null,
                        level: Int? = null,
                        type: Type = Type.REWARD,
                        isPremium: Boolean = false,
                        callback: Callback? = null,
                        dailyRewardVirtualTokens: ArrayList<VirtualToken>? = null): ClaimRewardDialogFragment {
            return ClaimRewardDialogFragment().apply {
                this.assetPack = assetPack
                this.rewards = reward
                this.inGameRewards = inGameReward
                this.dailyRewardTokens = dailyRewardVirtualTokens
                this.level = level
                this.type = type
                this.isPremium = isPremium
                this.callback = callback
            }
        }
    }

    enum class Type {
        REWARD,
        RAFFLE,
        FREEBIE,
        MISSION_REWARD,
        QUEST_SET_COMPLETION_REWARD,
        LEVEL_REWARD;

        /**
         * Groups MISSION_REWARD and QUEST_SET_COMPLETION_REWARD, which share the mission reveal
         * path and the flagging of tokens as doublable.
         */
        val usesMissionFlow: Boolean
            get() = this == MISSION_REWARD || this == QUEST_SET_COMPLETION_REWARD
    }
}
