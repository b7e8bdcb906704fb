package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.viewModel.CardsViewModel

class CardsFragment : Fragment() {

    companion object {
        fun newInstance(): CardsFragment {
            return CardsFragment()
        }
    }

    private lateinit var viewModel: CardsViewModel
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

        viewModel = ViewModelProviders.of(this).get(CardsViewModel::class.java)

        if (PrefsUtils.shouldShowCardsOnboarding(PrefsUtils.instance)) {
            PrefsUtils.setBoolean("show_cards_info", false)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                CardsMainScreenComposable(
                    viewModel = viewModel,
                    isVisible = visibleState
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
     * after the view model exists. Later visible hints reload cards and refresh the selected
     * rarity.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleState.value = isVisibleToUser
        if (isVisibleToUser && !hasLoaded && ::viewModel.isInitialized) {
            viewModel.loadInitialCards()
            hasLoaded = true
        } else if (isVisibleToUser && hasLoaded) {
            viewModel.loadInitialCards()
            viewModel.refreshSelectedRarity()
        }
    }
}
