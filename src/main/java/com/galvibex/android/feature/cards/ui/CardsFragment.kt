package com.galvibex.android.feature.cards.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.core.model.cards.AvatarPart
import dagger.hilt.android.AndroidEntryPoint

/**
 * The cards album tab of Home. Its view model comes from Hilt; what the album needs from the app
 * around it (balance refresh, premium, the shop, missions, the header) comes from the activity,
 * which implements NavigationCallbacks.
 */
@AndroidEntryPoint
class CardsFragment : Hilt_CardsFragment() {

    /** What the album asks of the screen that hosts it. */
    interface NavigationCallbacks {
        fun onRefreshBalance()
        fun hasPremium(): Boolean
        fun onOpenPremiumShop(onDone: () -> Unit)
        fun onPlayCardMission(avatarPart: AvatarPart)
        fun buildHeaderContent(): (@Composable () -> Unit)?
        fun questionMarkDrawable(): Int?
    }

    companion object {
        fun newInstance(): CardsFragment {
            return CardsFragment()
        }
    }

    private val viewModel: CardsViewModel by viewModels()
    private var hasLoaded = false
    /**
     * Compose state, so the screen recomposes when tab visibility changes.
     */
    private val visibleState = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("CardsFragment", "onCreateView called")

        if (PrefsUtils.shouldShowCardsOnboarding) {
            PrefsUtils.setBoolean("show_cards_info", false)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                CardsScreen(
                    viewModel = viewModel,
                    isFragmentVisible = visibleState.value,
                    navigationCallbacks = activity as? NavigationCallbacks
                )
            }
        }
    }

    override fun onDestroyView() {
        Log.d("CardsFragment", "onDestroyView called")
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        Log.d("CardsFragment", "onStart called")
    }

    override fun onStop() {
        Log.d("CardsFragment", "onStop called")
        super.onStop()
    }

    /**
     * The hint can come before onCreateView. The first load then waits for the next visible hint
     * after the view exists. Later visible hints reload the inventory and refresh the selected
     * rarity.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleState.value = isVisibleToUser
        if (isVisibleToUser && !hasLoaded && view != null) {
            viewModel.loadInventory()
            viewModel.loadRarityCards(viewModel.selectedRarity.value, true)
            hasLoaded = true
        } else if (isVisibleToUser && hasLoaded) {
            viewModel.isInitialLoadStarted = false
            viewModel.loadInventory()
            viewModel.resetRarityCards()
        }
    }
}
