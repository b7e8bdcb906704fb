package com.galvibex.android.app.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.play.MiningPlayButtonBar
import com.galvibex.android.app.databinding.FragmentPlayBinding
import com.galvibex.android.app.model.Lives
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.play.RightIconsView
import com.galvibex.android.app.viewModel.PlayViewModel
import com.galvibex.android.core.utils.RemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Home's play page: the balance bar, the current level's path (its game, the missions and the
 * play button, which starts the game through [tryStartGame]) and, once mining is unlocked, the
 * mining content. Loading, refresh and rewards are [BasePlayFragment]'s.
 */
class PlayFragment : BasePlayFragment<PlayViewModel, FragmentPlayBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = PlayFragment()
    }

    override lateinit var viewModel: PlayViewModel
    lateinit var binding: FragmentPlayBinding

    /** Whether the right icons column shows (hidden while an overlay covers the page). */
    @JvmField
    val rightIconsVisibility = MutableStateFlow(true)

    /** The play button takes taps while true (the play bar pulses it). */
    @JvmField
    val playButtonEnabled = MutableStateFlow(true)

    override fun createViewModel(): PlayViewModel {
        viewModel = ViewModelProvider(this)[PlayViewModel::class.java]
        return viewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlayBinding {
        binding = FragmentPlayBinding.inflate(inflater, container, false)
        return binding
    }

    override fun getScrollableView(): View = binding.nestedScrollView

    override fun setupViews() {
        binding.userBalanceView.showPlusBtn()
        binding.progressionPath.onPlayClick = {
            if (playButtonEnabled.value) {
                tryStartGame()
            }
        }
    }

    override fun setupObservers() {
        binding.userBalanceView.showSecondRow(true)
    }

    override fun bindData() {
        binding.loadingView.visibility = View.GONE
        binding.progressionPath.setMissions(viewModel.getNewGame(), viewModel.getLevelMissions())
        updateRightIconsView()
        setupMiningPlayButtonBar()
    }

    /** The right icons (piggy bank, lotto, missions, season, promoted shop items) with what the page loaded. */
    private fun updateRightIconsView() {
        val home = activity as? HomeActivity ?: return
        binding.rightIconsView.setContent {
            RightIconsView(home, viewModel.piggyBankSettings, viewModel.piggyBankTickets, promoShopItems)
        }
    }

    /** The play bar: the town (mining), the play or claim button with the current mission, the draws (earn). */
    private fun setupMiningPlayButtonBar() {
        val missions = viewModel.getLevelMissions()
        val mission = missions.indexOfFirst { !it.finished }
        val earnUnlocked = PrefsUtils.isMissionUnlocked(
            Math.min(RemoteConfig.getIntValue("app_onboarding_draw", 1), RemoteConfig.getIntValue("app_onboarding_tasks", 0)), false)
        val miningUnlocked = PrefsUtils.isShouldShowMiningOnboarding
        binding.miningPlayButtonComposeView.setContent {
            MiningPlayButtonBar(
                isClaim = viewModel.levelClaimAvailable,
                missionCount = if (mission < 0) -1 else mission + 1,
                streakDays = viewModel.streak?.currentStreak ?: 0,
                isLuckyDraw = earnUnlocked,
                isDrawsHighlighted = false,
                isUnlocked = miningUnlocked,
                redBadgeCount = viewModel.upgradableCount,
                tooltipTextRes = if (miningUnlocked) -2 else R.string.text_play_to_unlock,
                drawsTooltipTextRes = if (earnUnlocked) -2 else R.string.text_play_to_unlock,
                avatarUrl = viewModel.getAssetPack()?.closedImage,
                pulsing = playButtonEnabled,
                onClick = { if (playButtonEnabled.value) tryStartGame() },
                onMiningClick = PlayFragmentAction(this, 1)::invoke,
                onDrawsClick = ::openWeeklyDraw,
            )
        }
    }

    override fun showMissionProgress(level: Int, overall: Boolean, last: Boolean) {
        scrollToCurrentMission()
    }

    override fun setupMiningView() {
        binding.miningComposeView.visibility = View.VISIBLE
    }

    override fun setupDefaultContent() {
        binding.miningComposeView.visibility = View.GONE
        binding.villageBackground.visibility = View.GONE
    }

    override fun showMiningUpgrades(upgrades: ArrayList<MiningUpgrade>) {
        binding.villageBackground.visibility = if (viewModel.getMining()?.hasVillage() == true) View.VISIBLE else View.GONE
    }

    override fun onLivesChanged(lives: Lives?) {
        binding.userBalanceView.setLivesDataFun(lives)
    }

    override fun refreshContent() {
        binding.userBalanceView.updateAvatar()
    }

    override fun updateBalance() {
        binding.userBalanceView.refresh()
    }

    /** The missions, the level and its rewards read again (the play bar's refresh). */
    fun refreshMissions() {
        refresh()
    }

    fun refreshLevel() {
        binding.progressionPath.setMissions(viewModel.getNewGame(), viewModel.getLevelMissions())
    }

    fun refreshRewards() {
        updateBalance()
    }

    /** Closes what Home shows over the page (its Compose sheets and overlays). */
    fun closeOverlays() {
        (activity as? HomeActivity)?.showComposeContent(null, null)
    }

    /**
     * Scrolls the path so the current mission shows: to the top once the third step is finished,
     * else to the bottom (the play button).
     */
    private fun scrollToCurrentMission() {
        binding.nestedScrollView.post {
            if (!isAdded) return@post
            binding.nestedScrollView.fullScroll(
                try {
                    if (viewModel.getLevelMissions()[2].finished) View.FOCUS_UP else View.FOCUS_DOWN
                } catch (e: IndexOutOfBoundsException) {
                    View.FOCUS_DOWN
                }
            )
        }
    }
}
