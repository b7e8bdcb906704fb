/*
 * Hosts a Compose referral screen inside a fragment and decides when its data is fetched. The view
 * model is created in onCreate, so it outlives any rebuilds of the ComposeView. onViewCreated
 * makes the first request and sets dataLoaded once the loading LiveData emits anything. After
 * that, only onResume and setUserVisibleHint reload, and only while the fragment counts as
 * visible.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.ui.theme.GameeTheme
import com.galvibex.android.app.viewModel.ReferralViewModel

class ReferralFragment : Fragment() {
    lateinit var viewModel: ReferralViewModel

    /**
     * Set only after the first emission of the view model's loading flag, and it gates the reloads in onResume and
     * setUserVisibleHint, so those never make the first request.
     */
    var dataLoaded = false

    companion object {
        fun newInstance(): ReferralFragment {
            return ReferralFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.viewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed with the view's lifecycle, not the fragment's, so each new
        // view composes afresh.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            GameeTheme(activity = requireActivity()) {
                ReferralFragmentComposable(
                    viewModel = viewModel,
                    lifecycleOwner = this,
                    openDrawer = { },
                )
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // userVisibleHint is true by default, so outside a pager that changes it, every resume
        // after the first load fetches again.
        if (userVisibleHint && dataLoaded) {
            viewModel.loadReferralData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag lives on the fragment, so a rebuilt view skips both the request and the
        // observer once it is set.
        if (!dataLoaded) {
            viewModel.loadReferralData()
            // Any emission sets the flag, whatever value it carries.
            viewModel.loadingLiveData.observe(this.viewLifecycleOwner) {
                dataLoaded = true
            }
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The activity check skips the reload when the hint arrives before the fragment is
        // attached.
        if (isVisibleToUser && activity != null && dataLoaded) {
            viewModel.loadReferralData()
        }
    }
}
