/*
 * Turns observed values, mostly loading or refreshing flags and sometimes a data item, into view
 * updates on bottom sheets. Each branch reads the rest of what it needs from the target's binding,
 * view model, adapter or shared singletons, and the handler keeps no state of its own beyond
 * target and kind. Data flows one way, from the emitted value into visibility changes, adapter
 * contents or a callback. Loading and content views are usually swapped as a pair, so one emission
 * leaves exactly one of them visible.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.assetLeaderboard.AssetLeaderboardRankingList
import com.galvibex.android.app.compose.view.shop.RewardItem
import com.galvibex.android.app.databinding.BottomSheetMiningBinding
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.model.GameHighScore
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.feature.shop.ui.BuyShopItemInfoBottomSheetFragment
import com.galvibex.android.feature.shop.ui.ShopBottomSheetFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility
import kotlin.math.max

/**
 * One callback type serves several bottom sheets, and kind selects the branch. Each branch casts
 * target and value to the types it expects, so pairing a kind with the wrong target or value throws
 * ClassCastException. Any kind outside 0 to 9 falls to the welcome gift branch.
 */
class BottomSheetActionHandler(val target: Any, val kind: Int) : (Any?) -> Unit, androidx.lifecycle.Observer<Any?> {
    /**
     * Forwarding to invoke lets one instance be registered as a LiveData Observer or passed
     * anywhere a plain function is expected, with identical behaviour either way.
     */
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as AssetLeaderboardBottomSheetFragment
                val isRefreshing = value as Boolean
                // The full rebind runs on every emission, including refreshing ones, so bound
                // expressions pick up current fragment state before any visibility is touched.
                fragment.binding.invalidateAll()
                // While refreshing is true only the rebind happens, and the loading and content
                // views keep their previous visibility.
                if (!isRefreshing) {
                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.contentLayout.visibility = View.VISIBLE
                    fragment.binding.bottomLayout.visibility = View.VISIBLE
                    val partner = fragment.assetLeaderboard.partner
                    if (partner != null) {
                        fragment.binding.partnerLayout.visibility = View.VISIBLE
                        ImageUtils.loadImage(
                            fragment.context,
                            fragment.binding.partnerIcon,
                            fragment.assetLeaderboard.partner!!.imageUrl
                        )
                        fragment.binding.partnerName.text =
                            fragment.assetLeaderboard.partner!!.name
                    } else {
                        fragment.binding.partnerLayout.visibility = View.GONE
                    }
                    // Compose content is replaced on each non-refreshing emission, and the play
                    // callback goes back into the fragment.
                    fragment.binding.list.setContent {
                        TicketPackInfo(
                            assetLeaderboard = fragment.assetLeaderboard,
                            onPlayClicked = {
                                fragment.playGame()
                            })
                    }
                    val countdownMillis =
                        DateUtils.millisUntil(fragment.assetLeaderboard.endTimestamp)
                    // A timestamp already in the past gives a negative remainder, for example
                    // -5000, which max turns into 0 so the label never shows a negative duration.
                    fragment.binding.timeToEnd.text =
                        DateUtils.formatDuration(max(0L, countdownMillis))
                    val iconUrl = fragment.assetLeaderboard.entryFeeVirtualToken.icon
                    ImageUtils.loadIcon(
                        fragment.context,
                        fragment.binding.assetIcon,
                        iconUrl
                    )

                    // Create and start the countdown timer
                    AssetLeaderboardCountdownTimer(
                        fragment,
                        DateUtils.millisUntil(fragment.assetLeaderboard.endTimestamp)
                    ).start()
                }
            }
            1 -> {
                val fragment = target as AssetLeaderboardRankingBottomSheetFragment
                val isRefreshing = value as Boolean
                // A refreshing emission returns before any view work, so the current ranking list
                // stays on screen.
                if (isRefreshing) {
                    return
                }
                fragment.binding.listView.setContent {
                    AssetLeaderboardRankingList(fragment.viewModel.rankings)
                }

                // Get the dialog instance
                val bottomSheetDialog = fragment.dialog

                // Update the bottom sheet dialog
                bottomSheetDialog?.let { fragment.configureDialog(it) }
            }
            2 -> {
                val fragment = target as BuyShopItemBottomSheetFragment
                val type = value as RewardItem.Type
                // The enum is converted by constant name into the shop feature's own
                // RewardItem.Type, and valueOf throws IllegalArgumentException if that enum has no
                // constant with the same name.
                BuyShopItemInfoBottomSheetFragment.show(
                    fragment.activity,
                    com.galvibex.android.feature.shop.ui.RewardItem.Type.valueOf(type.name)
                )
            }
            3 -> {
                val fragment = target as HowToWinTicketsBottomSheetFragment
                val isLoading = value as Boolean

                if (isLoading) {
                    fragment.binding.loadingView.visibility = View.VISIBLE
                    fragment.binding.contentScrollView.visibility = View.GONE
                } else {

                    // When unlockLevel is null, earnMoreTickets is not updated and keeps whatever
                    // it showed before.
                    if (fragment.viewModel.unlockLevel != null) {
                        fragment.binding.earnMoreTickets.setUnlockLevels(
                            fragment.viewModel.unlockLevel!!
                        )
                    }
                    // The panel needs all three conditions: a draw exists, contests are enabled,
                    // and the remote integer is not -2. If the key is absent, the default 1 lets
                    // it through.
                    if (fragment.viewModel.draw != null && PrefsUtils.contestEnabled &&
                        RemoteConfig.getIntValue(
                            "app_onboarding_draw",
                            1
                        ) != -2
                    ) {
                        fragment.binding.weeklyDrawPanel.setData(
                            fragment.requireActivity(),
                            fragment.viewModel.draw!!,
                        )
                        fragment.binding.weeklyDrawPanel.visibility = View.VISIBLE
                    } else {
                        fragment.binding.weeklyDrawPanel.visibility = View.GONE
                    }
                    // The daily leaderboard panel is hidden on every non-loading emission,
                    // whatever data is present.
                    fragment.binding.dailyLeaderboardPanel.visibility = View.GONE

                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.contentScrollView.visibility = View.VISIBLE
                }
            }
            4 -> {
                val binding = target as BottomSheetMiningBinding
                val isHideLinear = value as Boolean
                // Only true changes anything, and false leaves both layouts as they already were.
                if (isHideLinear) {
                    binding.extraLayout.visibility = View.VISIBLE
                    binding.bonusLayout.visibility = View.GONE
                }
            }
            5 -> {
                val fragment = target as MiningTeamBottomSheetFragment
                val isLoading = value as Boolean
                if (isLoading) {
                    fragment.binding.loadingView.visibility = View.VISIBLE
                } else {
                    fragment.binding.loadingView.visibility = View.GONE
                    // The empty and non-empty cases swap the same three views in opposite
                    // directions, and setData is called only when there is at least one friend.
                    val isFriendsEmpty = fragment.viewModel.friends.isEmpty()
                    if (isFriendsEmpty) {
                        fragment.binding.invitedUsersLayout.visibility = View.GONE
                        fragment.binding.noFriendsFrame.visibility = View.VISIBLE
                        fragment.binding.friendsPanel.visibility = View.GONE
                    } else {
                        fragment.binding.invitedUsersLayout.visibility = View.VISIBLE
                        fragment.binding.noFriendsFrame.visibility = View.GONE
                        fragment.binding.friendsPanel.visibility = View.VISIBLE
                        fragment.binding.friendsPanel.setData(fragment.viewModel.friends)
                    }
                }
            }
            6 -> {
                val fragment = target as MultiplierBottomSheetFragment
                // A null list stands for loading, and the nullable cast accepts it, but any
                // non-list value throws.
                val items = value as ArrayList<*>?
                if (items != null) {
                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                    fragment.adapter.loggedInLevel = fragment.viewModel.currentLevel
                    // The element type is not checked by this cast, so a wrong element type only
                    // fails later, when an element is read as Level.
                    fragment.adapter.setItems(items as ArrayList<com.galvibex.android.app.common.Level>)

                    // scroll to current level
                    val currentLevel = Profile.loggedInUser!!.level
                    // Levels map to zero-based rows: level 5 scrolls to position 4, and level 0 or
                    // below clamps to position 0. The !! throws if no user is logged in.
                    fragment.binding.recyclerView.scrollToPosition(max(currentLevel - 1, 0))
                } else {
                    fragment.binding.loadingView.visibility = View.VISIBLE
                    fragment.binding.recyclerView.visibility = View.GONE
                }
            }
            7 -> {
                val fragment = target as PiggyBankBottomSheetFragment
                val isLoading = value as Boolean
                fragment.binding.invalidateAll()
                val settings = fragment.viewModel.settings
                // While loading, or while settings is still null, nothing past the rebind changes.
                if (!isLoading && settings != null) {
                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.contentView.visibility = View.VISIBLE
                    // The bank counts as full once tickets reach capacity. With capacity 100, 99
                    // tickets takes the not-full branch and 100 tickets takes the reached branch.
                    if (settings.piggyBankCapacity > fragment.viewModel.tickets) {
                        fragment.binding.description
                            .setText(fragment.requireContext().getString(R.string.description_piggy_bank))
                        fragment.binding.smashItBtn.setVisibility(View.GONE)
                        fragment.binding.infoText.setVisibility(View.VISIBLE)
                        fragment.binding.reachedBadge.setVisibility(View.GONE)
                    } else {
                        fragment.binding.description
                            .setText(fragment.requireContext().getString(R.string.description_piggy_bank_reached))
                        fragment.binding.smashItBtn.setVisibility(View.VISIBLE)
                        fragment.binding.infoText.setVisibility(View.GONE)
                        fragment.binding.reachedBadge.setVisibility(View.VISIBLE)
                    }
                    fragment.binding.progressOfPiggyBankView
                        .setData(settings, fragment.viewModel.tickets)

                    // hide the icon for tablet devices
                    if (Utility.isTablet()) {
                        fragment.binding.smashItBtn.setIcon(0)
                    }
                    val isCompleted =
                        UnchangingPrefsUtils.getBoolean("show_piggy_bank_dialog_onboarding", true)
                    if (!isCompleted) {
                        val isPiggyBankReached =
                            settings.piggyBankCapacity <= fragment.viewModel.tickets
                        if (isPiggyBankReached) {
                            // Writing true after the first reached display makes every later
                            // emission take the branch that hides the animation.
                            UnchangingPrefsUtils.setBoolean(
                                "show_piggy_bank_dialog_onboarding",
                                true
                            )
                            fragment.binding.smashFingerAnimationView.setVisibility(View.VISIBLE)
                            fragment.binding.smashFingerAnimationView.startPulseAnimation()
                        } else {
                            fragment.binding.smashFingerAnimationView.setVisibility(View.GONE)
                        }
                    } else {
                        fragment.binding.smashFingerAnimationView.setVisibility(View.GONE)
                    }
                }
            }
            8 -> {
                val fragment = target as SearchGameBottomSheetFragment
                // A null game means no result, which shows the no-highscores view with both the
                // list and the spinner hidden.
                val gameItem = value as NewGame?
                if (gameItem != null) {
                    fragment.binding.list.visibility = View.VISIBLE
                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.noHighscores.visibility = View.GONE
                    val highlightedGame = fragment.adapter
                    // Clearing first keeps the adapter at a single entry, the found game wrapped
                    // with a score of 0, even after repeated emissions.
                    highlightedGame.setItems(ArrayList())
                    val gameHighscore = GameHighScore(gameItem, 0)
                    highlightedGame.addItems(listOf(gameHighscore))
                } else {
                    fragment.binding.list.visibility = View.GONE
                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.noHighscores.visibility =
                        View.VISIBLE
                }
            }
            9 -> {
                val fragment = target as ShopBottomSheetFragment
                val isLoading = value as Boolean
                if (!isLoading) {
                    // visibleItems is rebuilt from scratch on each non-loading emission, then
                    // refreshItems runs once after all items are filtered.
                    fragment.visibleItems.clear()
                    for (item in fragment.viewModel.shopItems) {
                        // The filter is chosen per item by the sheet type, and any type other than
                        // these three adds nothing, leaving the list empty.
                        when (fragment.type) {
                            ShopBottomSheetFragment.Companion.Type.PREMIUM_PASS -> {
                                if (item.hasPremiumPass()) {
                                    fragment.visibleItems.add(item)
                                }
                            }
                            ShopBottomSheetFragment.Companion.Type.CARDS -> {
                                if (item.hasCardsPack()) {
                                    fragment.visibleItems.add(item)
                                }
                            }
                            ShopBottomSheetFragment.Companion.Type.GEMS -> {
                                // A gems item qualifies only with a positive amount, so 0 or a
                                // negative amount excludes it.
                                if (item.gemsAmount > 0) {
                                    fragment.visibleItems.add(item)
                                }
                            }
                            else -> {}
                        }
                    }
                    fragment.refreshItems()
                }
            }
            else -> {
                val fragment = target as WelcomeGiftBottomSheetFragment
                val token = value as VirtualToken
                // The callback is optional, and the sheet is dismissed whether or not one was set.
                if (fragment.callback != null) {
                    fragment.callback!!.onClaimClicked(token)
                }
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
                // once the fragment's state has been saved.
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
