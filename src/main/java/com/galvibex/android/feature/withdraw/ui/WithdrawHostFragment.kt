/*
 * Hosts the withdraw flow inside a ComposeView and turns its requests into platform actions. The
 * injected bindings open sign-up, the help sheets and the banned-support page, and the view model
 * is handed to WithdrawHostContent along with these callbacks. Help sheets go on
 * childFragmentManager under fixed tags, so they belong to this fragment. Withdraw data is
 * reloaded on every resume and again from the trailing lambda given to showRegisterToContinue.
 */
package com.galvibex.android.feature.withdraw.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.galvibex.android.core.ui.R
import com.galvibex.android.feature.signup.api.SignUpBindings
import com.galvibex.android.feature.withdraw.api.WithdrawBindings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WithdrawHostFragment : Hilt_WithdrawHostFragment() {

    @Inject lateinit var withdrawBindings: WithdrawBindings
    @Inject lateinit var signUpBindings: SignUpBindings

    private val viewModel: WithdrawViewModel by viewModels()

    /** Shown inside the wallet sheet (WalletBottomSheetFragment) rather than as a page of its own. */
    var embedded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle rather than the fragment's, so it
        // is released when the view is destroyed even if the fragment instance lives on.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Each lambda runs on the main thread from the UI, so requireActivity and
            // requireContext are only reached while the fragment is attached.
            WithdrawHostContent(
                viewModel = viewModel,
                onSignUpNeeded = {
                    signUpBindings.showRegisterToContinue(
                        requireActivity(),
                        getString(R.string.button_withdraw),
                        getString(R.string.text_register_to_withdraw_description),
                        getString(R.string.text_continue_with_google),
                    ) { viewModel.loadWithdrawData() }
                },
                showHowToWithdraw = {
                    withdrawBindings.showHowToWithdraw(childFragmentManager, "how_to_withdraw")
                },
                showHowWeMakeCash = {
                    withdrawBindings.showHowWeMakeCash(childFragmentManager, "how_we_make_cash")
                },
                showHowToWinCash = {
                    withdrawBindings.showHowToWinCash(childFragmentManager, "how_to_win_cash")
                },
                onShowMessage = { text ->
                    Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
                },
                onOpenBannedSupport = { withdrawBindings.open(requireContext()) },
            )
        }
    }

    /**
     * Reloading here refreshes the step whenever the user returns, for example from another screen
     * or an external page.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadWithdrawData()
    }

    companion object {
        /**
         * Takes no arguments.
         */
        fun newInstance(): WithdrawHostFragment = WithdrawHostFragment()
    }
}
