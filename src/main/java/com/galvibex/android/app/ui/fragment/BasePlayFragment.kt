/*
 * Base for the Home play screens: it keeps a repeating auto-refresh going, decides whether tapping
 * play resumes a game, blocks it for lack of lives or launches a new one, shows the level reward
 * dialog, and runs the steps that follow a finished load. Subclasses supply the view model, the
 * binding and the concrete views through abstract methods, and get open hooks called at fixed
 * points inside loaded(). onResume and refresh() reset the loading flags, restart the 5 s timer
 * and ask the view model to refresh. The view model reports back through PlayCallback, in loaded()
 * or levelClaimed(). The handler, autoRefreshTask, the refreshing and loadingState pair, and
 * gameLaunchPending are state shared across these methods.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galvibex.android.app.AppController
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.app.model.Lives
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.PromoEvent
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.NewGameActivity
import com.galvibex.android.app.ui.bottom_sheet.DrawsBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.MiningCustomBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.ReferralBottomSheetFragment
import com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.LivesInfoDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.OutOfLivesDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.SignUpDialogFragment
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.TabBar
import com.galvibex.android.app.viewModel.BasePlayViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BasePlayFragment<VM : BasePlayViewModel, B : ViewDataBinding> : Fragment(),
    PromoEvent.Callback,
    BasePlayViewModel.PlayCallback,
    HomeActivity.PlayFragmentInterface,
    HomeActivity.PromoShopItemsCallback {

    /**
     * While true, restartAutoRefresh leaves the timer alone; resetLoadingState clears it together
     * with loadingState.
     */
    @JvmField
    var refreshing = false

    /**
     * Bound to the main looper, so the auto-refresh task and the delayed mining upgrade display
     * run on the UI thread; cancelAutoRefresh removes only autoRefreshTask, not the 600 ms upgrade
     * post.
     */
    protected val handler = Handler(Looper.getMainLooper())
    @JvmField
    val loadingState = MutableStateFlow(false)

    protected var loadPending = false
    /**
     * Set just before NewGameActivity is launched and consumed once in the next onResume, which
     * then runs the ad check for that game.
     */
    protected var gameLaunchPending = false
    /**
     * Replaced as a whole by onPromoShopItemsLoaded, never merged.
     */
    protected var promoShopItems = arrayListOf<ShopItem>()

    /**
     * Kept as one instance because Handler.removeCallbacks only removes the same object that
     * scheduleAutoRefresh posted.
     */
    private val autoRefreshTask = BasePlayRunnable(this, 1)
    /**
     * claim ends the game through the view model, and the end of a mining session triggers a full
     * refresh().
     */
    private val miningCallback = object : MiningCustomBottomSheetFragment.Callback {
        override fun boost() {
        }

        override fun claim() {
            viewModel.endGame()
        }

        override fun onMiningSessionEnd() {
            refresh()
        }
    }

    abstract fun createViewModel(): VM
    abstract val viewModel: VM
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun setupObservers()
    abstract fun setupViews()
    abstract fun updateBalance()
    abstract fun setupMiningView()
    abstract fun bindData()
    protected abstract fun showMissionProgress(level: Int, overall: Boolean, last: Boolean)
    protected abstract fun showMiningUpgrades(upgrades: ArrayList<MiningUpgrade>)
    protected abstract fun setupDefaultContent()
    protected abstract fun getScrollableView(): View
    protected abstract fun onLivesChanged(lives: Lives?)
    protected abstract fun refreshContent()

    protected open fun onAfterLoaded() {}
    protected open fun onMiningStarted() {}
    protected open fun onVillageMining() {}
    protected open fun onDefaultContentReady() {}
    protected open fun onContentLoading() {}
    protected open fun onInitDefaultView() {}
    protected open fun onPostLoad() {}
    protected open fun onVillageUpdated() {}

    /**
     * Removes itself on REWARDED or NOT_REWARDED, so each registration handles at most one ad
     * result; other states leave it attached. A reward posts a BasePlayRunnable with 0 after 1000
     * ms.
     */
    private val levelRewardsListener = object : Observer<RewardedVideoHelper.State> {
        override fun onChanged(selectedSlot: RewardedVideoHelper.State) {
            when (selectedSlot) {
                RewardedVideoHelper.State.REWARDED -> {
                    AppController.rewardedVideoHelper.stateListener.removeObserver(this)
                    Handler().postDelayed(BasePlayRunnable(this@BasePlayFragment, 0), 1000)
                }
                RewardedVideoHelper.State.NOT_REWARDED -> {
                    AppController.rewardedVideoHelper.stateListener.removeObserver(this)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Acts only when isPlayable() is false. Checks run in order: an ongoing game is resumed; known
     * lives with none left open the out-of-lives dialog; otherwise a new game is launched if both
     * a new game and a current level mission exist. Null lives skip the lives check, and launch
     * errors are printed and swallowed.
     */
    fun tryStartGame() {
        if (!viewModel.isPlayable()) {
            val inGame = viewModel.isInGame()

            if (inGame) {
                viewModel.startGame()
                scheduleAutoRefresh()
                return
            } else viewModel.getLives()?.let { lives ->
                if (!lives.haveLife()) {
                    // Lives() is used only if this second read of the lives returns null.
                    val fragment = OutOfLivesDialogFragment.newInstance(viewModel.getLives() ?: Lives())
                    fragment.show(requireActivity().supportFragmentManager, LivesInfoDialogFragment.TAG)
                    scheduleAutoRefresh()
                    return
                }
            }

            try {
                viewModel.getNewGame()?.let { newGame ->
                    viewModel.getCurrentLevelMission()?.let {
                        // Set before navigating, so the onResume that follows the return from the
                        // game sees it.
                        gameLaunchPending = true
                        NewGameActivity.navigateTo(requireContext(), viewModel.getNewGame(), (activity as HomeActivity).getGameLauncher())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Called on every touch of the scrollable view, pushing the 5 s refresh back while the user
     * interacts.
     */
    fun restartAutoRefresh() {
        if (refreshing) {
            return
        }
        cancelAutoRefresh()
        scheduleAutoRefresh()
    }

    /**
     * Merges the level's rewards with the claimed ones, then shows them in a dialog and refreshes.
     * Each claimed reward is paired with the first unmatched level reward of the same type and
     * amount; unpaired ones become extras. Example: level rewards [TICKET 5, COIN 10], claimed
     * [TICKET 5, TICKET 5]: the first claim takes index 0, and the second finds no unmatched
     * TICKET 5, so it becomes an extra.
     */
    override fun levelClaimed(rewards: ArrayList<VirtualToken>, level: Int?) {
        if (!isAdded) {
            return
        }
        FirebaseAnalyticsUtils.logEvent(requireContext(), "level_claimed", Bundle())
        val levelRewards = viewModel.getVirtualTokens() ?: ArrayList()
        val tickets = levelRewards.filter { it.currency.type == Token.Type.TICKET }

        // Claimed rewards that have no matching entry among the level rewards
        val matchedIndices = LinkedHashSet<Int>()
        val extraRewards = ArrayList<VirtualToken>()
        for (reward in rewards) {
            val index = levelRewards.indexOfFirst {
                !matchedIndices.contains(levelRewards.indexOf(it)) &&
                    it.currency.type == reward.currency.type &&
                    it.amountMicroToken == reward.amountMicroToken
            }
            if (index >= 0) {
                matchedIndices.add(index)
            } else {
                extraRewards.add(reward)
            }
        }

        // Level rewards are flagged doubled only for tickets, extras never; the flags are set on
        // the view model's own token objects.
        val allRewards = ArrayList<VirtualToken>()
        for (token in levelRewards) {
            token.canDouble = token.currency.type == Token.Type.TICKET
            token.multiplied = token.currency.type == Token.Type.TICKET
        }
        allRewards.addAll(levelRewards)
        for (token in extraRewards) {
            token.canDouble = false
            token.multiplied = false
        }
        allRewards.addAll(extraRewards)

        // Used only when the caller passes a null level: the first mission's level, or 1 when
        // there are no missions.
        var missionLevel = 1
        if (viewModel.getLevelMissions().isNotEmpty()) {
            missionLevel = viewModel.getLevelMissions()[0].level
        }
        // With an asset pack, the dialog gets the pack (its openedReward set to allRewards) and a
        // null reward list; without one, it gets the reward list.
        if (allRewards.isNotEmpty() || viewModel.getAssetPack() != null) {
            if (viewModel.getAssetPack() != null) {
                viewModel.getAssetPack()!!.openedReward = allRewards
            }
            // The dialog reads the core's models of the same reply.
            val gson = Gson()
            // The Gson round trip copies fields by JSON name, so an app-model field with no
            // matching name in the core model is dropped.
            val fragment = ClaimRewardDialogFragment.newInstance(
                viewModel.getAssetPack()?.let { gson.fromJson(gson.toJson(it), com.galvibex.android.core.model.AssetPack::class.java) },
                if (viewModel.getAssetPack() != null) null else ArrayList(allRewards.map { gson.fromJson(gson.toJson(it), com.galvibex.android.core.model.VirtualToken::class.java) }),
                null,
                level ?: missionLevel,
                ClaimRewardDialogFragment.Type.LEVEL_REWARD,
                false,
                callback = object : ClaimRewardDialogFragment.Callback {
                    override fun onClaimRewardDialogDismissed(rewards: ArrayList<com.galvibex.android.core.model.VirtualToken>) {
                    }
                }
            )
            // Shown in childFragmentManager, so the dialog is tied to this fragment rather than
            // the activity.
            fragment.show(childFragmentManager, ClaimRewardDialogFragment.TAG)
        }
        // Runs whether or not a dialog was shown.
        refresh()
    }

    /**
     * If there is no context, the bare root is returned with no binding variables, observers or
     * touch listener. Otherwise the view model is bound and linked to this fragment before the
     * subclass setupViews and setupObservers run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val localViewModel = createViewModel()

        val binding = createBinding(inflater, container)
        if (context == null) return binding.root

        // data binding variable ids for this fragment and its view model
        binding.setVariable(3, this)
        binding.setVariable(8, localViewModel)
        localViewModel.setFragment(this)
        setupViews()
        setupObservers()

        (activity as HomeActivity).refreshHomeViews()

        // Returning false leaves the touch unconsumed, so the view still scrolls.
        getScrollableView().setOnTouchListener { _, _ ->
            restartAutoRefresh()
            false
        }

        return binding.root
    }

    /**
     * Stops the timer and clears the loading flags so no refresh fires while paused.
     */
    override fun onPause() {
        super.onPause()
        cancelAutoRefresh()
        resetLoadingState()
    }

    /**
     * bindData is posted to the UI thread, since this callback may arrive on another thread; it is
     * skipped when the fragment has no activity.
     */
    override fun onPromoShopItemsLoaded(items: ArrayList<ShopItem>) {
        promoShopItems = items
        activity?.runOnUiThread {
            bindData()
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
        if (gameLaunchPending) {
            gameLaunchPending = false
            // The ad check receives game id 0 when the view model has no new game.
            viewModel.getAdGameHelper().checkAndShowAd(viewModel.getNewGame()?.id ?: 0, (activity as HomeActivity).interstitialContainer, activity as HomeActivity, activity as HomeActivity)
        }
        refreshContent()
    }

    /**
     * This and the navigation callbacks below first call onBackPressed, to close whatever is on
     * top, before acting.
     */
    override fun openLink(deepLink: String) {
        activity?.onBackPressed()
        Utility.openUrl(requireContext(), deepLink)
    }

    override fun openReferral() {
        activity?.onBackPressed()

        ReferralBottomSheetFragment.show(activity)
    }

    override fun refresh() {
        try {
            resetLoadingState()
            cancelAutoRefresh()
            scheduleAutoRefresh()
            viewModel.refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshUserBalance() {
        updateBalance()
    }

    /**
     * The hint can arrive before the view model can be read; if reading it throws, refresh is
     * skipped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            try {
                viewModel
            } catch (e: Exception) {
                return
            }
            refresh()
        }
    }

    override fun moveToPrizeSection() {
        activity?.onBackPressed()
    }

    override fun moveToWheelSection() {
        activity?.onBackPressed()
        if (activity != null) {
            (activity as HomeActivity).showWheelSection()
        }
    }

    override fun showDailyLeaderboard() {
        activity?.onBackPressed()
    }

    override fun showFirstMission() {
        activity?.onBackPressed()
    }

    override fun showGame(game: NewGame, missionScreen: ScreenName) {
        activity?.onBackPressed()
    }

    override fun showLotto() {
        activity?.onBackPressed()
        if (activity != null) {
            (activity as HomeActivity).showLottoSection()
        }
    }

    override fun showRaffle() {
        activity?.onBackPressed()
        if (activity != null) {
            (activity as HomeActivity).getTabBar().clickedOnTab(TabBar.RAFFLES_OR_TASKS)
        }
    }

    override fun openWeeklyDraw() {
        DrawsBottomSheetFragment.newInstance().let { it.show(requireActivity().supportFragmentManager, it.tag) }
    }

    /**
     * Does nothing when detached or when there are no level missions. Otherwise it binds data,
     * shows mission progress, chooses between the mining and default content, runs the subclass
     * hooks, stores the finished mission, updates balance and lives, and may prompt sign-up.
     */
    override fun loaded() {
        if (!isAdded) {
            return
        }
        if (viewModel.getLevelMissions().isEmpty()) {
            return
        }
        (activity as HomeActivity).setPromoShopItemsCallback(this)
        bindData()
        onContentLoading()

        val showDrawOnboarding = PrefsUtils.isShouldShowDrawOnboardingByDefault
        // True only when draw onboarding is on and the contest dialog preference has not yet been
        // set.
        val isContestInitialDialog = showDrawOnboarding && !UnchangingPrefsUtils.getBoolean("show_contest_initial_dialog", false)
        val overallMissionOrder = viewModel.getCurrentLevelMission()?.overallMissionOrder ?: 1
        showMissionProgress(
            overallMissionOrder,
            showDrawOnboarding,
            isContestInitialDialog
        )

        // The hooks run in a fixed order on each branch, so subclasses can rely on onMiningStarted
        // preceding setupMiningView, and onInitDefaultView preceding setupDefaultContent.
        if (PrefsUtils.isShouldShowMiningOnboarding && viewModel.getMining() != null) {
            onMiningStarted()
            setupMiningView()
            handleMiningUpgrades(arrayListOf())
        } else {
            onInitDefaultView()
            setupDefaultContent()
            onDefaultContentReady()
        }

        onPostLoad()
        onAfterLoaded()

        // The last finished mission in list order wins. With none finished, one is synthesized:
        // order 4, 5, 6 gives a stored order of 3 (clamped at 0) and the level of the first
        // mission.
        if (viewModel.getLevelMissions().isNotEmpty()) {
            var minOverallMissionOrder = Int.MAX_VALUE
            var finishedMission: LevelMission? = null
            for (mission in viewModel.getLevelMissions()) {
                if (minOverallMissionOrder > mission.overallMissionOrder) {
                    minOverallMissionOrder = mission.overallMissionOrder
                }
                if (mission.finished) {
                    finishedMission = mission
                }
            }
            if (finishedMission == null) {
                finishedMission = LevelMission()
                finishedMission.overallMissionOrder = Math.max(minOverallMissionOrder - 1, 0)
                finishedMission.level = viewModel.getLevelMissions()[0].level
            }
            PrefsUtils.setInt(finishedMission.overallMissionOrder, "finished_mission_order")
            PrefsUtils.setInt(finishedMission.level, "finished_level")

            var updateProfileOnboarding = RemoteConfig.getIntValue("app_onboarding_update_profile", 8)
            // The mission threshold comes from remote config; the branch runs only when the
            // preference is explicitly false.
            if (PrefsUtils.isMissionUnlocked(updateProfileOnboarding, false)) {
                if (!(UnchangingPrefsUtils.getBoolean("show_update_profile_onboarding", true))) {

                    if (viewModel.getAvatars().isNotEmpty()) {
                        UnchangingPrefsUtils.setBoolean("show_update_profile_onboarding", true)
                    } else {
                        viewModel.onGameOver()
                    }
                }
            }
            if (activity != null) {
                (activity as HomeActivity).refreshHomeViews()
            }
        }
        viewModel.getCurrentLevelMission()
        updateBalance()
        onLivesChanged(viewModel.getLives())
        if (loadPending) {
            loadPending = false
        }
        val profile = Profile.loggedInUser
        // The preference is cleared before the dialog is shown, so an anonymous user gets this
        // sign-up prompt once per first-cash event.
        if (profile != null && profile.isAnonymous && PrefsUtils.getBoolean2("got_first_cash", false)) {
            PrefsUtils.setBoolean("got_first_cash", false)

            SignUpDialogFragment.newInstance(
                SignUpDialogFragment.Companion.Type.SAVE_MONEY,
                null
            ).run { show(requireFragmentManager(), SignUpDialogFragment.TAG) }
        }
    }

    /**
     * Upgrades with a known old level (not -1) that differs from the current one are shown after
     * 600 ms; the passed list is shown at once. Example: old 2 and current 3 is included, old -1
     * is not.
     */
    fun handleMiningUpgrades(newMiningUpgrades: ArrayList<MiningUpgrade>) {
        val upgradedTypes = ArrayList<MiningUpgrade>()
        for (upgrade in viewModel.getMiningUpgrades()) {
            if (upgrade.oldUpgradeLevel != -1 && upgrade.oldUpgradeLevel != upgrade.currentUpgradeLevel) {
                upgradedTypes.add(upgrade)
            }
        }

        if (upgradedTypes.isNotEmpty()) {
            handler.postDelayed({ showMiningUpgrades(upgradedTypes) }, 600)
        }
        showMiningUpgrades(newMiningUpgrades)
        if (viewModel.getMining()?.hasVillage() == true) {
            onVillageMining()
            onVillageUpdated()
        }
    }

    /**
     * Cancels first, so at most one auto-refresh is pending, 5000 ms from the latest call.
     */
    fun scheduleAutoRefresh() {
        cancelAutoRefresh()
        handler.postDelayed(autoRefreshTask, 5000)
    }

    fun cancelAutoRefresh() {
        handler.removeCallbacks(autoRefreshTask)
    }

    /**
     * Clears the flag and its flow together, and only when the flag was set.
     */
    fun resetLoadingState() {
        if (refreshing) {
            refreshing = false
            loadingState.value = false
        }
    }
}
