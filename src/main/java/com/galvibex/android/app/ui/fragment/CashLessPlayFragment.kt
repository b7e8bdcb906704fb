/*
 * Supplies the binding and view model that the base play screen needs, and leaves the mining hooks
 * empty. It sends lives, balance and avatar updates to the user balance view. createBinding and
 * createViewModel store their results in lateinit fields that every other override reads, so both
 * must run before any view method. Mission progress installs three Compose panels, and each of
 * them receives this fragment itself.
 */
package com.galvibex.android.app.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.databinding.FragmentCashlessPlayBinding
import com.galvibex.android.app.model.Lives
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.viewModel.CashLessPlayViewModel

class CashLessPlayFragment: BasePlayFragment<CashLessPlayViewModel, FragmentCashlessPlayBinding>() {

    /** Came to Home from a registration (the splash's sign-up). */
    var comeFromRegistration = false

    /** The play button pulses while true. */
    @JvmField
    val playButtonPulsing = kotlinx.coroutines.flow.MutableStateFlow(false)

    companion object {
        // The flag is set on the new instance directly rather than passed in through constructor
        // parameters, so it keeps its default of false unless this factory is used.
        fun newInstance(comeFromRegistration: Boolean): CashLessPlayFragment {
            val fragment = CashLessPlayFragment()
            fragment.comeFromRegistration = comeFromRegistration
            return fragment
        }
    }

    override lateinit var viewModel : CashLessPlayViewModel
    /**
     * This field stays unset until createBinding runs. Reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding : FragmentCashlessPlayBinding

    val binding : FragmentCashlessPlayBinding
        get() = _binding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCashlessPlayBinding {
        // attachToParent is false, so the caller attaches the returned root.
        _binding = FragmentCashlessPlayBinding.inflate(inflater, container, false)
        return _binding
    }

    override fun createViewModel(): CashLessPlayViewModel {
        // ViewModelProvider(this) scopes the model to this fragment. A repeated call returns the
        // same stored instance instead of making a new one.
        viewModel = ViewModelProvider(this)[CashLessPlayViewModel::class.java]
        return viewModel
    }

    override fun getScrollableView() = binding.root

    /** A tap on the page's panels counts as a touch: the auto refresh waits again. */
    fun onUserAction() {
        restartAutoRefresh()
    }

    override fun bindData() {
        binding.loadingView.visibility = View.GONE
    }

    override fun setupMiningView() {
    }

    override fun setupDefaultContent() {

    }

    override fun setupViews() {
        binding.userBalanceView.showPlusBtn()
    }

    override fun setupObservers() {
        binding.userBalanceView.showSecondRow(true)
    }

    override fun onLivesChanged(lives: Lives?) {
        binding.userBalanceView.setLivesDataFun(lives)
    }

    override fun showMiningUpgrades(miners: ArrayList<MiningUpgrade>) {

    }

    /**
     * Each call replaces the content of all three panels. Of the parameters, only
     * dailyPackCollected is passed on, to the daily packs panel.
     */
    override fun showMissionProgress(dailyPackCollected: Int, isMiningClaimAvailable: Boolean, isMiningFrenzyClaimAvailable: Boolean) {
        binding.playButtonComposeView.setContent {
            MiningPlayContent(fragment = this@CashLessPlayFragment)
        }
        // This strategy disposes the composition when the view tree's lifecycle is destroyed, not
        // when the view is detached.
        binding.playButtonComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        binding.actionPanelComposeView.setContent {
            ActionPanelContent(fragment = this@CashLessPlayFragment)
        }
        binding.actionPanelComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        binding.dailyPacksComposeView.setContent {
            DailyPacksContent(fragment = this@CashLessPlayFragment, dailyPackCollected = dailyPackCollected)
        }
        binding.dailyPacksComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun refreshContent() {
        binding.userBalanceView.updateAvatar()
    }

    /**
     * Balance updates only refresh the balance view. The avatar is updated separately, in
     * refreshContent.
     */
    override fun updateBalance() {
        binding.userBalanceView.refresh()
    }

}
