package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.LuckyGameSpinRpcResponse
import com.galvibex.android.app.databinding.FragmentWofBinding
import com.galvibex.android.app.exceptions.fadeIn
import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.galvibex.android.app.viewModel.WofViewModel
import com.galvibex.android.core.model.Token
import kotlin.jvm.internal.Ref

/**
 * The wheel of fortune (and scratcher) screen: the user's lucky games one at a time, switched with
 * the previous/next buttons, spun with the spin button. Shown on its own or inside
 * LuckyGameBottomSheetFragment ([fromBottomSheet]).
 */
class WofFragment : Fragment() {

    lateinit var binding: FragmentWofBinding
    lateinit var viewModel: WofViewModel

    /** Set by the lucky-game sheet before the fragment is added: the bar then closes the sheet. */
    var fromBottomSheet = false

    /** The way the wheel left the screen on the last swipe; the next game slides in from the other side. */
    var swipeDirection = SwipeDirection.NONE

    enum class SwipeDirection { NONE, LEFT, RIGHT }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(WofViewModel::class.java)
        binding = FragmentWofBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.userBalanceView.showProfile(false)
        if (fromBottomSheet) {
            binding.userBalanceView.showCrossBtn(true, activity)
        } else {
            binding.userBalanceView.showBackBtn(true, activity)
        }
        subscribeUi()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadGames()
    }

    private fun subscribeUi() {
        // Set once a spin result arrived: the next swipe reloads the games, whose balances changed.
        val spun = Ref.BooleanRef()
        val gameCallback = WofFragmentCallback(this, spun)
        val spinCallback = WofFragmentCallback(spun, this)
        viewModel.selectedGame.observe(viewLifecycleOwner, Observer<LuckyGame?> { gameCallback(it) })
        viewModel.spinResult.observe(viewLifecycleOwner, Observer<LuckyGameSpinRpcResponse.Result?> { spinCallback(it) })
        // The entry fee of a spin leaves the balance shown in the bar at once.
        viewModel.entryFee.observe(viewLifecycleOwner, Observer<VirtualToken?> { token ->
            when (token?.type) {
                Token.Type.TICKET -> binding.userBalanceView.editTickets(-token.tokenInt)
                Token.Type.MONEY -> binding.userBalanceView.editUsdCents(-token.tokenCentsInt)
                else -> {}
            }
        })
    }

    /**
     * Switches to [luckyGame]: the wheel slides out the [direction] way and the game is selected;
     * its observer slides the new wheel in. After a spin ([reload]) the games are loaded again, as
     * the spin changed their balances.
     */
    fun handleSwipe(luckyGame: LuckyGame, direction: SwipeDirection, reload: Boolean) {
        viewModel.spinning = true
        swipeDirection = direction
        val out = AnimationUtils.loadAnimation(
            requireContext(),
            if (direction == SwipeDirection.LEFT) R.anim.anim_slide_out_to_left else R.anim.anim_slide_out_to_right
        )
        out.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.luckyGame.visibility = View.INVISIBLE
                viewModel.selectedGame.value = luckyGame
                if (reload) {
                    viewModel.loadGames()
                }
            }
        })
        binding.luckyGame.startAnimation(out)
    }

    /**
     * The spin won an asset pack: its opened rewards are taken into the balance shown, and the
     * wheel can be spun again.
     */
    fun showAssetPackReward(assetPack: AssetPack) {
        binding.spinButton.changeState(ButtonView.State.DEFAULT)
        assetPack.openedReward?.firstOrNull()?.let { reward ->
            ImageUtils.loadImage(context, binding.rewardIcon, reward.icon)
            binding.rewardText.text = "+" + reward.getValueNoPrefix()
            binding.rewardLayout.fadeIn(0L, 500L)
        }
        binding.userBalanceView.increaseAssets()
        viewModel.spinning = false
    }

    companion object {
        @JvmStatic
        fun newInstance(fromBottomSheet: Boolean = false): WofFragment {
            return WofFragment().also { it.fromBottomSheet = fromBottomSheet }
        }
    }
}
