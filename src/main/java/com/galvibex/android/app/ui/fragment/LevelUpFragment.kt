package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentLevelUpBinding
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.app.view.RewardBoxView
import com.galvibex.android.app.view.RewardedVideoButtonsView
import com.galvibex.android.app.viewModel.LevelUpViewModel

/**
 * The level-up screen laid over the game screen when the game closes after a level was reached
 * (NewGameFragment.closeGame): the reached level's title, the reward box with the level's tickets
 * and what the level unlocks, the balance bar and the claim/double buttons. Claiming flies the
 * tickets to the balance and closes the screen, which then calls dismissCallback.
 */
class LevelUpFragment : Fragment(), RewardBoxView.Callback, RewardedVideoButtonsView.Callback {

    lateinit var binding: FragmentLevelUpBinding
    lateinit var viewModel: LevelUpViewModel

    var oldLevel = 0
    var newLevel = 0
    var levelReward = 0
    var dismissCallback: BaseBottomSheetDialogFragment.DismissCallback? = null

    val previousLevel: Int get() = oldLevel
    val nextLevel: Int get() = newLevel

    private val handler = Handler(Looper.getMainLooper())
    private var closed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_level_up, container, false)
        viewModel = ViewModelProvider(this)[LevelUpViewModel::class.java]
        viewModel.titleText = getString(R.string.text_congratulations_you_reach_level_x, newLevel)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()

        binding.rewardedVideoButtonsView.setData(this, levelReward, null, false, null)

        // The sequence starts once the levels arrived; the buttons stay off while they load.
        viewModel.loading.observe(viewLifecycleOwner) { LevelUpFragmentCallback(this, 1)(it) }
        viewModel.allDataPresent.observe(viewLifecycleOwner) { LevelUpFragmentCallback(this, 0)(it) }
        viewModel.loadData(oldLevel, newLevel, levelReward)
        return binding.root
    }

    override fun claimed(multiplier: Float, doubled: Boolean) {
        if (doubled) binding.rewardBox.doubleTickets(multiplier)
        binding.rewardBox.claimTickets()
        handler.postDelayed(LevelUpRunnable(this, 0), 1500)
    }

    override fun startTicketsAnimation(startPosition: IntArray) {
        // The balance showed the tickets before the reward; they come back as they are claimed.
        binding.userBalanceView.editTickets(viewModel.nextLevelTokens)
    }

    override fun startCashAnimation(startPosition: IntArray) {}

    override fun rewardAnimationEnd() {}

    /** Closes the screen once and hands on to whatever waits for it (the game's close). */
    fun closeLevelUp() {
        if (closed) return
        closed = true
        handler.removeCallbacksAndMessages(null)
        (activity as? BaseActivity)?.let { if (it.levelUpFragment === this) it.levelUpFragment = null }
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        dismissCallback?.dismissed()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
