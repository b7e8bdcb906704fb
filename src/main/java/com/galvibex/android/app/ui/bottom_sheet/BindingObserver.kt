/*
 * Renders one of two mining bottom sheets each time it is called with a loading flag. The kind
 * value passed at construction picks the pair: 0 pairs a BottomSheetMiningBinding with a
 * MiningBottomSheetFragment, and any other value pairs a BottomSheetMiningListBinding with a
 * MiningListBottomSheetFragment. While loading is true, only a loading view is shown. When it is
 * false, the detail branch reads the fragment's viewModel.mining, fills every text and icon,
 * resets visibilities, and then opens the sections that match the mining state. The list branch
 * reads viewModel.miningList and either opens a single mining directly or builds grouped rows for
 * the adapter. Both branches keep state on the fragment between calls, such as the ticker fields
 * and dismissCallback.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.adapter.view_type.common.SpaceViewType
import com.galvibex.android.app.adapter.view_type.mining.MiningViewType
import com.galvibex.android.app.adapter.view_type.shop.RibbonsTitleViewType
import com.galvibex.android.app.databinding.BottomSheetMiningBinding
import com.galvibex.android.app.databinding.BottomSheetMiningListBinding
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.text.SimpleDateFormat
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Implements Function1 so an instance can be handed to anything that accepts a one-argument
 * lambda. The binding and fragment are kept as their base types and are cast in invoke according
 * to kind, so a kind that does not match the concrete types throws ClassCastException on the first
 * call.
 */
class BindingObserver(
    val binding: ViewDataBinding,
    val fragment: BaseBottomSheetDialogFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Always returns Unit. The work is all side effects on the binding and the fragment, and the
     * method runs again on every emission, so every branch must set each view it touches rather
     * than rely on an earlier call.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val binding = binding as BottomSheetMiningBinding
                val fragment = fragment as MiningBottomSheetFragment
                // A null or non-Boolean argument makes this cast throw before any view is touched.
                val isLoading = o as Boolean
                if (isLoading) {
                    binding.loadingView.visibility = View.VISIBLE
                    binding.scrollContainer.visibility = View.GONE
                } else {
                    // If the view model has no mining yet, none of the detail fields are filled,
                    // but the loading view is still hidden and the content is shown below.
                    fragment.viewModel.mining?.let { mining ->
                        // Onboarding animation for users who have not joined this mining yet
                        if (mining.miningUser == null) {
                            // firstTime is true only when the preference has been stored as false.
                            // A missing key reads as the default true, which makes firstTime
                            // false.
                            val firstTime = !UnchangingPrefsUtils.getBoolean("show_mining_detail_onboarding", true)
                            // Locked minings skip the onboarding, and the flag is set right away
                            // so later emissions do not replay it.
                            if (firstTime && !mining.isLocked) {
                                UnchangingPrefsUtils.setBoolean("show_mining_detail_onboarding", true) // mark as shown

                                binding.actionContainer.visibility = View.VISIBLE

                                // Onboarding starts with the stats layout showing and the boost
                                // and third-finger views hidden. The task posted below takes the
                                // sequence further.
                                binding.miningStatsLayout.visibility = View.VISIBLE
                                binding.miningBoostLayout.visibility = View.GONE
                                binding.thirdFingerAnimation.visibility = View.GONE
                                binding.firstFingerAnimation.startPulseAnimation()

                                val task = MiningSheetClickTask(binding, 0)
                                // The no-argument Handler binds to the looper of the calling
                                // thread, so this assumes the observer runs on the main thread.
                                // The task runs 4000 ms later even if the sheet has been closed in
                                // the meantime.
                                val timer = Handler()
                                timer.postDelayed(task, 4000)

                                binding.actionContainer.setOnClickListener(
                                    MiningOrDeleteClickListener(binding, fragment, mining, 0)
                                )
                            }
                        }

                        // An upgrade dialog that is currently attached gets the fresh mining
                        // object and rebuilds its views, which keeps it in step with the sheet
                        // behind it. A dialog that is not added is left alone.
                        fragment.upgradeDialog?.takeIf { it.isAdded }?.let { dialog ->
                            binding.userBalanceActionBar.refresh()
                            dialog.mining = mining
                            dialog.setupViews()
                        }

                        // Shows the whole pool size as a token amount in the mining's currency.
                        binding.upgradeCostText.text = VirtualToken(
                            mining.currency,
                            mining.pool.totalMicroToken
                        ).getValue()
                        ImageUtils.loadIcon(fragment.context, binding.miningArrowIcon, mining.currency.icon)
                        ImageUtils.loadIcon(fragment.context, binding.coinIcon, mining.currency.icon)
                        ImageUtils.loadIcon(fragment.context, binding.upgradeBadgeIcon, mining.currency.icon)
                        
                        binding.miningSubtitleText.text = mining.currency.nameText
                        binding.secondaryText.text = mining.name
                        binding.durationText.text = mining.description
                        // levelValueText appears only when promoUrl is non-empty;
                        // TextUtils.isEmpty treats null as empty too.
                        binding.levelValueText.visibility = if (TextUtils.isEmpty(mining.promoUrl)) View.GONE else View.VISIBLE
                        // The share of the pool already mined, as a whole percent. Example: total
                        // 1000 and remaining 250 give (750 / 1000) * 100 = 75, shown as "75%".
                        binding.priceText.text = "${(((mining.pool.totalMicroToken - mining.pool.remainingMicroToken).toDouble()/mining.pool.totalMicroToken)*100).roundToInt()}%"
                        binding.descriptionText.text = DateUtils.formatRemainingTime(mining.endTimestamp)
                        ImageUtils.loadIcon(fragment.context, binding.upgradeHintIcon, mining.currency.icon)
                        binding.upgradeHintText.text = mining.currency.nameText
                        // Joined users see their current session amount; anyone else sees the
                        // basic storage capacity.
                        binding.statusText.text = VirtualToken.getNumberAsAcronym(
                            if (mining.miningUser != null) mining.miningUser.currentSessionMicroToken else mining.storage.basicCapacityMicroToken,
                            true, 2, 2
                        )
                        
                        val d = DateUtils.parseTimestamp(mining.startTimestamp)
                        val e = DateUtils.parseTimestamp(mining.endTimestamp)
                        val f = SimpleDateFormat("d MMM")
                        // Only the month fields are compared, not the year. Example: 3 Mar to 10
                        // Mar gives "3 - 10 Mar", while 28 Feb to 5 Mar gives "28 Feb - 5 Mar".
                        // Month names follow the default locale of the SimpleDateFormat.
                        binding.durationValueText.text = if (d.month == e.month) {
                            "${d.date} - ${f.format(e.time)}"
                        } else {
                            "${f.format(d.time)} - ${f.format(e.time)}"
                        }
                        
                        binding.infoText.text = fragment.getString(R.string.text_starts_in_x, DateUtils.formatRemainingTime(mining.startTimestamp))
                        
                        binding.upgradeLevelText.text = VirtualToken.getNumberAsAcronym(mining.pool.totalMicroToken)
                        ImageUtils.loadIcon(fragment.context, binding.miningBadgeIcon, mining.currency.icon)
                        binding.miningNoteText.text = mining.currency.nameText
                        binding.progressValue.text = "${mining.getMiningRateString()}"
                        ImageUtils.loadIcon(fragment.context, binding.infoArrow, mining.currency.icon)
                        
                        // Falls back to 0 for both counts when the user has not joined. These
                        // texts are set again below for the FRIENDS upgrade type.
                        binding.titleText.text = "${if (mining.miningUser != null) mining.miningUser.activeMinersCount else 0}"
                        binding.miningRateValue.text = "/${if (mining.miningUser != null) mining.miningUser.friendsCount else 0}"
                        // boostIcon and upgradeTimerText get the same "+" prefixed acronym of the
                        // per-upgrade increase.
                        binding.boostIcon.text = "+${VirtualToken.getNumberAsAcronym(mining.speed.upgradeIncreaseMicroToken, true)}"
                        binding.upgradeTimerText.text = "+${VirtualToken.getNumberAsAcronym(mining.speed.upgradeIncreaseMicroToken, true)}"
                        
                        binding.costValueText.text = fragment.getString(R.string.text_you_need_to_mine_x, VirtualToken.getNumberAsAcronym(mining.pool.minToClaimMicroToken))
                        ImageUtils.loadIcon(fragment.context, binding.progressIcon, mining.currency.icon)
                        binding.costText.text = fragment.getString(
                            R.string.text_minimum_for_claiming_is_x,
                            VirtualToken.getNumberAsAcronym(mining.pool.minToClaimMicroToken)
                        )
                        ImageUtils.loadIcon(fragment.context, binding.bonusIcon, mining.currency.icon)
                        binding.bonusText.text = mining.currency.nameText
                        
                        // The text is built from the extra storage capacity and the currency name.
                        binding.rewardText.text = fragment.getString(
                            R.string.text_boost_up_to_x_tickets,
                            VirtualToken.getNumberAsAcronym(mining.extraStorageCapacity, true, 6, 0),
                            mining.currency.nameText
                        )
                        binding.energyValue.text = "${mining.booster.multiplier}×"

                        // Booster duration as "Xd Yh", or "Yh Zmin" when shorter than a day
                        var durationMs = mining.booster.durationMinutes * 60000L
                        // Whole days are split off first and removed from the total, so hours and
                        // minutes count only what is left.
                        val days = (durationMs / 86400000L).toInt()
                        if (days > 0) {
                            durationMs -= 86400000L * days
                        }
                        val hours = (durationMs / 3600000L).toInt()
                        // When hours is zero the remainder is already under an hour and is divided
                        // straight into minutes.
                        val minutes = ((if (hours > 0) durationMs - 3600000L * hours else durationMs) / 60000L).toInt()
                        val daysHoursString = (if (days > 0) "${days}d" else "") +
                            if (hours > 0) "${if (days > 0) " " else ""}${hours}h" else ""
                        // Minutes are shown only when there are no whole days. Example: 1500
                        // minutes is 1 day and 60 minutes, giving "1d 1h"; 90 minutes gives "1h
                        // 30min"; 45 gives "45min"; 0 gives an empty string.
                        binding.energyText.text = if (days == 0) {
                            daysHoursString + if (minutes > 0) "${if (hours > 0) " " else ""}${minutes}min" else ""
                        } else {
                            daysHoursString
                        }

                        // Every state-dependent view is put back to a known default here, because
                        // the same binding is reused across emissions. Without this reset, views a
                        // state opened on an earlier call would stay visible after the state
                        // changes.
                        binding.actionRowLayout.visibility = View.GONE
                        binding.upgradeTagsLayout.visibility = View.GONE
                        binding.upgradeTagsFlexbox.visibility = View.GONE
                        binding.footerLayout.visibility = View.GONE
                        binding.bottomContainerLayout.visibility = View.GONE
                        binding.actionButton.visibility = View.GONE
                        binding.secondaryLayout.visibility = View.GONE
                        binding.closeActionButton.changeState(ButtonView.State.DEFAULT)
                        binding.upgradeButton.changeState(ButtonView.State.DEFAULT)
                        binding.costLayout.visibility = View.GONE
                        binding.progressLayout.visibility = View.GONE
                        binding.upgradeInfoLayout.visibility = View.GONE
                        binding.upgradeDetailsLayout.visibility = View.GONE
                        binding.durationValueText.visibility = View.GONE
                        binding.infoRowLayout.visibility = View.GONE
                        binding.buyButton.visibility = View.GONE
                        binding.buyButton.changeState(ButtonView.State.DEFAULT)
                        binding.closeButton.visibility = View.GONE
                        binding.secondaryRowLayout.visibility = View.GONE
                        binding.bonusLayout.visibility = View.GONE
                        binding.statusLayout.visibility = View.GONE
                        binding.durationLayout.visibility = View.GONE
                        binding.priceValueText.visibility = View.VISIBLE
                        binding.progressLabel.visibility = View.GONE
                        binding.extraLayout.visibility = View.GONE
                        binding.upgradeActionButton.visibility = View.GONE
                        binding.loadingContainer.visibility = View.GONE
                        // Clears any dark overlay a locked mining added on an earlier call.
                        binding.remainingLayout.foreground = null
                        binding.contentFrame.visibility = View.VISIBLE

                        // Each branch opens only the sections its state needs on top of the reset
                        // defaults. The max-to-claim check further down runs after this block and
                        // can hide some of them again.
                        when (mining.state) {
                            Mining.Companion.State.MINING_NOT_STARTED -> {
                                binding.secondaryRowLayout.visibility = View.VISIBLE
                                binding.closeButton.visibility = View.VISIBLE
                                binding.durationValueText.visibility = View.VISIBLE
                                // Tablets show the bottom container in place of the single action
                                // button.
                                if (Utility.isTablet(fragment.context)) {
                                    binding.bottomContainerLayout.visibility = View.VISIBLE
                                } else {
                                    binding.actionButton.visibility = View.VISIBLE
                                }
                            }
                            Mining.Companion.State.BEFORE_FIRST_MINING_SESSION -> {
                                binding.upgradeInfoLayout.visibility = View.VISIBLE
                                binding.upgradeDetailsLayout.visibility = View.VISIBLE
                                binding.infoRowLayout.visibility = View.VISIBLE
                                binding.secondaryLayout.visibility = View.VISIBLE
                                binding.progressLabel.visibility = View.VISIBLE
                                binding.buyButton.visibility = View.VISIBLE
                                binding.buyButton.setButtonText(R.string.button_start_mining)
                                // The start-mining button is wired to MiningClickListener with
                                // index 2; the restart button in the ended-session branch uses
                                // index 3.
                                binding.buyButton.setOnClickListener(MiningClickListener(fragment, 2))
                                // The bonus layout is shown only while the minimum needed to claim
                                // has not been reached.
                                if (!mining.minToClaimReached()) {
                                    binding.bonusLayout.visibility = View.VISIBLE
                                }
                                binding.priceValueText.visibility = View.GONE
                                // A locked mining dims remainingLayout with a 60 percent black
                                // foreground. It also swaps the content frame for the loading
                                // container and the upgrade action button.
                                if (mining.isLocked) {
                                    val b = binding as com.galvibex.android.app.databinding.BottomSheetMiningBinding
                                    b.remainingLayout.foreground = ColorDrawable(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            R.color.black_60_percent
                                        )
                                    )
                                    b.loadingContainer.visibility = View.VISIBLE
                                    b.upgradeActionButton.visibility = View.VISIBLE
                                    b.contentFrame.visibility = View.GONE
                                }
                            }
                            Mining.Companion.State.DURING_MINING_SESSION -> {
                                binding.upgradeInfoLayout.visibility = View.VISIBLE
                                binding.upgradeDetailsLayout.visibility = View.VISIBLE
                                binding.infoRowLayout.visibility = View.VISIBLE
                                binding.secondaryLayout.visibility = View.VISIBLE
                                binding.progressLabel.visibility = View.VISIBLE
                                binding.buyButton.visibility = View.VISIBLE
                                binding.buyButton.setButtonText(R.string.button_boost_mining_rate)
                                // During a session the button opens a boost action
                                // (MiningActionClickListener index 0) instead of starting mining.
                                binding.buyButton.setOnClickListener(MiningActionClickListener(fragment, mining, 0))
                                // The FRIENDS upgrade type shows the tags layout and other types
                                // show the flexbox, so exactly one of them is visible.
                                if (mining.miningUpgradeType == Mining.Companion.MiningUpgradeType.FRIENDS) {
                                    binding.upgradeTagsLayout.visibility = View.VISIBLE
                                } else {
                                    binding.upgradeTagsFlexbox.visibility = View.VISIBLE
                                }
                                if (!mining.minToClaimReached()) {
                                    binding.bonusLayout.visibility = View.VISIBLE
                                }
                                // At the top speed the boost button stays visible but disabled,
                                // and the status layout appears.
                                if (mining.isMaxRateSpeedReached) {
                                    binding.buyButton.changeState(ButtonView.State.DISABLED)
                                    binding.statusLayout.visibility = View.VISIBLE
                                }
                            }
                            Mining.Companion.State.MINING_SESSION_ENDED -> {
                                binding.upgradeInfoLayout.visibility = View.VISIBLE
                                binding.upgradeDetailsLayout.visibility = View.VISIBLE
                                binding.infoRowLayout.visibility = View.VISIBLE
                                binding.secondaryLayout.visibility = View.VISIBLE
                                binding.durationLayout.visibility = View.VISIBLE
                                binding.buyButton.visibility = View.VISIBLE
                                binding.buyButton.setButtonText(R.string.button_restart_mining)
                                binding.buyButton.setOnClickListener(MiningClickListener(fragment, 3))
                                if (!mining.minToClaimReached()) {
                                    binding.bonusLayout.visibility = View.VISIBLE
                                }
                            }
                            Mining.Companion.State.FULLY_MINED -> {
                                binding.upgradeInfoLayout.visibility = View.VISIBLE
                                binding.upgradeDetailsLayout.visibility = View.VISIBLE
                                binding.footerLayout.visibility = View.VISIBLE
                                binding.infoRowLayout.visibility = View.VISIBLE
                                binding.closeActionButton.changeState(ButtonView.State.DISABLED)
                                binding.upgradeButton.changeState(ButtonView.State.DISABLED)
                                // The footer text depends on whether the user joined. Only joined
                                // users who are below the claim minimum see the cost layout.
                                if (mining.miningUser == null) {
                                    binding.footerText.text = fragment.getString(R.string.text_stay_tuned_for_upcoming_events)
                                } else {
                                    binding.footerText.text = fragment.getString(R.string.text_claim_reward_at_the_end_of_the_event)
                                    if (!mining.minToClaimReached()) {
                                        binding.costLayout.visibility = View.VISIBLE
                                    }
                                }
                                // On tablets the bottom container appears only for joined users,
                                // while phones always get the action button in this state.
                                if (Utility.isTablet(fragment.context)) {
                                    if (mining.miningUser != null) {
                                        binding.bottomContainerLayout.visibility = View.VISIBLE
                                    }
                                } else {
                                    binding.actionButton.visibility = View.VISIBLE
                                }
                            }
                            Mining.Companion.State.MINING_ENDED -> {
                                binding.upgradeInfoLayout.visibility = View.VISIBLE
                                binding.upgradeDetailsLayout.visibility = View.VISIBLE
                                binding.infoRowLayout.visibility = View.VISIBLE
                                // Both the cost layout and the progress sections need a joined
                                // user; the cost layout also needs the minimum to be unmet.
                                if (mining.miningUser != null && !mining.minToClaimReached()) {
                                    binding.costLayout.visibility = View.VISIBLE
                                }
                                if (mining.miningUser != null) {
                                    binding.secondaryLayout.visibility = View.VISIBLE
                                    binding.progressLabel.visibility = View.VISIBLE
                                }
                                binding.closeActionButton.changeState(ButtonView.State.DISABLED)
                                binding.upgradeButton.changeState(ButtonView.State.DISABLED)
                            }
                        }

                        // FRIENDS minings show active miners out of total friends, while other
                        // types show speed improvements out of the cap, for example "2" and "/5".
                        // The footer container and closeButtonLayout are toggled as a pair.
                        if (mining.miningUpgradeType == Mining.Companion.MiningUpgradeType.FRIENDS) {
                            binding.footerContainerLayout.visibility = View.VISIBLE
                            binding.closeButtonLayout.visibility = View.GONE
                            
                            binding.titleText.text = "${if (mining.miningUser != null) mining.miningUser.activeMinersCount else 0}"
                            val activeMiners = if (mining.miningUser != null) mining.miningUser.activeMinersCount else 0
                            // With no active miners the icon turns red and the "/friends" suffix
                            // is cleared; otherwise the icon is green and the suffix shows the
                            // friend count.
                            if (activeMiners > 0) {
                                binding.infoIcon.setImageResource(R.drawable.ic_green_circles)
                                binding.miningRateValue.text = "/${if (mining.miningUser != null) mining.miningUser.friendsCount else 0}"
                            } else {
                                binding.infoIcon.setImageResource(R.drawable.ic_red_circles)
                                binding.miningRateValue.text = ""
                            }
                        } else {
                            binding.footerContainerLayout.visibility = View.GONE
                            binding.closeButtonLayout.visibility = View.VISIBLE
                            binding.miningRateText.text = "${if (mining.miningUser != null) mining.miningUser.countOfSpeedImprovements else 0}"
                            binding.speedLabel.text = "/${mining.speed.capCount}"
                        }

                        // Start the tickers only once, while a mining session with a check time is running
                        val miningUser = mining.miningUser
                        // A tickerElapsed of 0 with tickerRunning unset means the tickers have not
                        // been started. Because this observer fires repeatedly, the check keeps
                        // repeated emissions from launching duplicate flows.
                        if (fragment.tickerElapsed == 0L && !fragment.tickerRunning && miningUser != null && !miningUser.miningSessionEnded && miningUser.checkTimestamp != null) {
                            // Dividing the rate by 3600 turns it into a per-second figure,
                            // assuming miningRate is per hour. Example: a rate of 7200 gives 2 per
                            // second, and 30 units since the check time seed tickerElapsed with
                            // 60. The value is read again through viewModel.mining!!, which is the
                            // same object already known to be non-null here.
                            val miningRatePerSecond = fragment.viewModel.mining!!.miningRate / 3600
                            // abs keeps the elapsed value non-negative even if the check timestamp
                            // lies ahead of the device clock.
                            val timeSinceTick = abs(DateUtils.elapsedSince(miningUser.checkTimestamp))
                            fragment.tickerElapsed = timeSinceTick * miningRatePerSecond
                            // The flag is set before the flows are launched, so the next emission
                            // sees a running ticker and goes to the else branch.
                            fragment.tickerRunning = true

                            // Two periodic flows, every 0.7 s and every 1 s, both redraw through
                            // setMiningData with this binding. They are collected in the
                            // fragment's lifecycleScope and are cancelled when that lifecycle is
                            // destroyed.
                            fragment.miningTickerFlow(Duration.ZERO, 0.7.toDuration(DurationUnit.SECONDS))
                                .onEach { fragment.setMiningData(binding) }
                                .launchIn(fragment.lifecycleScope)
                            fragment.tickerFlow(Duration.ZERO, 1.toDuration(DurationUnit.SECONDS))
                                .onEach { fragment.setMiningData(binding) }
                                .launchIn(fragment.lifecycleScope)
                        } else {
                            // When the tickers are already running, or cannot start, the progress
                            // is redrawn once from the current data.
                            fragment.updateMiningProgress(binding)
                        }

                        // A full storage swaps the close action button for the status icon, and
                        // the two are always set as opposites.
                        if (mining.isMaxStorageCapacityReached) {
                            binding.closeActionButton.visibility = View.GONE
                            binding.statusIcon.visibility = View.VISIBLE
                        } else {
                            binding.closeActionButton.visibility = View.VISIBLE
                            binding.statusIcon.visibility = View.GONE
                        }

                        // Reaching the maximum claimable amount overrides the state branch above.
                        // It shows the progress rows, hides the buy and close buttons and the
                        // upgrade details, and puts the tablet or phone bottom action back.
                        if (mining.maxToClaimReached()) {
                            binding.progressLayout.visibility = View.VISIBLE
                            binding.progressRowLayout.visibility = View.VISIBLE
                            binding.progressText.text = fragment.getString(
                                R.string.text_max_to_claim_reached,
                                VirtualToken.getNumberAsAcronym(mining.pool.maxToClaimMicroToken),
                                mining.currency.nameText
                            )
                            binding.buyButton.visibility = View.GONE
                            binding.closeButton.visibility = View.GONE
                            binding.upgradeDetailsLayout.visibility = View.GONE
                            if (Utility.isTablet(fragment.context)) {
                                binding.bottomContainerLayout.visibility = View.VISIBLE
                            } else {
                                binding.actionButton.visibility = View.VISIBLE
                            }
                        }

                        // Called after all visibility decisions so the upgrade section is drawn on
                        // top of the final layout state.
                        fragment.updateUpgradeSection(binding)

                        // The info row opens the friends action (MiningActionClickListener index
                        // 1) for FRIENDS minings and MiningBindingClickListener index 0 otherwise.
                        // The listener is replaced on every emission, so only the latest one is
                        // active.
                        if (mining.miningUpgradeType == Mining.Companion.MiningUpgradeType.FRIENDS) {
                            binding.infoLayout.setOnClickListener(
                                MiningActionClickListener(fragment, mining, 1)
                            )
                        } else {
                            binding.infoLayout.setOnClickListener(
                                MiningBindingClickListener(binding, 0)
                            )
                        }

                        // actionRowLayout was hidden by the reset and comes back only when the
                        // mining has a description.
                        if (!TextUtils.isEmpty(mining.description)) {
                            binding.actionRowLayout.visibility = View.VISIBLE
                        }

                    }
                    // Runs whether or not a mining was present, so a load that ends without data
                    // still removes the spinner.
                    binding.loadingView.visibility = View.GONE
                    binding.scrollContainer.visibility = View.VISIBLE
                    binding.userBalanceActionBar.refresh()
                }
                return Unit
            }
            else -> {
                // Every kind other than 0 is taken as the list sheet.
                val binding = binding as BottomSheetMiningListBinding
                val fragment = fragment as MiningListBottomSheetFragment
                val isLoading = o as Boolean
                if (isLoading) {
                    binding.loadingView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.userBalanceActionBar.refresh()

                    fragment.apply {
                        val mining = viewModel.miningList
                        // A list with exactly one mining skips the list and opens that mining
                        // directly. MiningListDelayedTask index 0 follows 1000 ms later, and
                        // nothing happens if the fragment has no context.
                        if (mining.size == 1) {
                            if (context != null) {
                                val firstMining = mining[0]
                                openMining(firstMining, dismissCallback)
                                Handler().postDelayed(MiningListDelayedTask(fragment, 0), 1000)
                            }
                        } else if (openMainMining && mining.isNotEmpty()) {
                            val mainMiningFound = mining.find { it.main }
                            val dismissCallback = dismissCallback
                            this.dismissCallback = null
                            openMining(mainMiningFound ?: mining[0], dismissCallback)
                            // Same one-second delayed task as above but with index 1.
                            Handler().postDelayed(MiningListDelayedTask(fragment, 1), 1000)
                        } else {
                            val mData = ArrayList<ViewType>()
                            val filtered = mining
                            // Entries are split into three groups. Special holds those not joined
                            // that have started and not ended, active holds every joined one, and
                            // upcoming holds those not joined that have not started. An entry not
                            // joined that has already ended falls into none of them and gets no
                            // row.
                            val specialEvents = filtered.filter { !it.isJoined && it.started() && !it.ended() }
                            val activeEvents = filtered.filter { it.isJoined }
                            val upcomingEvents = filtered.filter { !it.isJoined && !it.started() }

                            // 1. Special Events Section
                            if (specialEvents.isNotEmpty()) {
                                // Each non-empty section starts with a 40 spacer and a ribbon
                                // title, and each row gets a 16 spacer in front. Example: one
                                // special and two active minings give 2 + 2 + 2 + 4 = 10 items.
                                mData.add(SpaceViewType(40))
                                mData.add(RibbonsTitleViewType(RibbonsTitleViewType.Type.SPECIAL_EVENTS))
                                for (it in specialEvents) {
                                    mData.add(SpaceViewType(16))
                                    // A row is highlighted only when its id matches the view
                                    // model's miningId and upgradableCount is above zero. The same
                                    // rule is used in all three sections.
                                    val isHighlighted =
                                        viewModel.miningId != null && it.id == viewModel.miningId && viewModel.upgradableCount > 0
                                    mData.add(MiningViewType(it, fragment, isHighlighted))
                                }
                            }

                            // 2. Active Events Section
                            if (activeEvents.isNotEmpty()) {
                                mData.add(SpaceViewType(40))
                                mData.add(RibbonsTitleViewType(RibbonsTitleViewType.Type.ACTIVE_EVENTS))
                                for (it in activeEvents) {
                                    mData.add(SpaceViewType(16))
                                    val isHighlighted =
                                        viewModel.miningId != null && it.id == viewModel.miningId && viewModel.upgradableCount > 0
                                    mData.add(MiningViewType(it, fragment, isHighlighted))
                                }
                            }

                            // 3. Upcoming Events Section
                            if (upcomingEvents.isNotEmpty()) {
                                mData.add(SpaceViewType(40))
                                mData.add(RibbonsTitleViewType(RibbonsTitleViewType.Type.UPCOMING_EVENTS))
                                for (it in upcomingEvents) {
                                    mData.add(SpaceViewType(16))
                                    val isHighlighted =
                                        viewModel.miningId != null && it.id == viewModel.miningId && viewModel.upgradableCount > 0
                                    mData.add(MiningViewType(it, fragment, isHighlighted))
                                }
                            }

                            // The adapter receives a new list on every emission, and the loading
                            // view is hidden only on this path.
                            adapter.setItems(mData)
                            binding.loadingView.visibility = View.GONE
                        }
                    }
                    // This check runs after the branch above, so an empty list leads here with the
                    // adapter already given an empty list. Here the empty-state layouts and their
                    // two listeners, indices 0 and 1, are wired up.
                    if (fragment.viewModel.miningList.size == 0) {
                        binding.noMiningLayout.visibility = View.VISIBLE
                        binding.noMiningLayoutBottom.visibility = View.VISIBLE
                        binding.notifyMeButton.setOnClickListener(
                            MiningListClickListener(
                                fragment,
                                0
                            )
                        )
                        binding.closeButton.setOnClickListener(
                            MiningListClickListener(
                                fragment,
                                1
                            )
                        )
                        // Tablets show a static notice and phones show the notify-me button, never
                        // both.
                        if (Utility.isTablet(fragment.context)) {
                            binding.notifyMeButton.visibility = View.GONE
                            binding.weWillNotifyYouLayout.visibility = View.VISIBLE
                        } else {
                            binding.notifyMeButton.visibility = View.VISIBLE
                            binding.weWillNotifyYouLayout.visibility = View.GONE
                        }
                    } else {
                        // Reached for any non-empty list, including the single-mining and
                        // main-mining paths. It requires the fragment's dialog to exist, because
                        // the !! throws on null.
                        fragment.configureDialog(fragment.dialog!!)
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.noMiningLayout.visibility = View.GONE
                        binding.noMiningLayoutBottom.visibility = View.GONE
                    }
                }
                return Unit
            }
        }
    }
}
