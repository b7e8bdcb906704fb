/*
 * Shows the season rewarded-progress sheet as a full-window translucent dialog whose content is a
 * Compose SeasonProgressSheet bound to a fragment-scoped SeasonProgressViewModel. Callers use
 * show, which builds the fragment with an optional id in its arguments and attaches a dismiss
 * callback. Each time the fragment resumes it loads data: a single progress by id when a positive
 * id was given, otherwise a batched request for the progress list whose result goes to
 * SeasonRewardedProgressListCallback. The dismiss callback fires when the view is destroyed.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.core.ui.theme.AppTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.RewardedProgressGetAllRpcRequest
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment
import com.galvibex.android.app.viewModel.SeasonRewardedProgressListCallback
import com.galvibex.android.app.viewModel.SeasonProgressViewModel

class SeasonProgressBottomSheetFragment: BaseDialogFragment() {

    lateinit var viewModel: SeasonProgressViewModel

    companion object {
        @JvmStatic
        fun newInstance(rewardedProgressId: Int? = null): SeasonProgressBottomSheetFragment {
            return SeasonProgressBottomSheetFragment().apply {
                // A null id leaves arguments unset, so onResume reads null and falls through to
                // the list request.
                if (rewardedProgressId != null) {
                    arguments = Bundle().apply {
                        putInt("rewarded_progress_id", rewardedProgressId)
                    }
                }
            }
        }

        @JvmStatic
        fun show(activity: FragmentActivity, rewardedProgressId: Int? = null, dismissCallback: BaseBottomSheetDialogFragment.DismissCallback? = null) {
            val fragment = newInstance(rewardedProgressId)
            fragment.dismissCallback = dismissCallback
            fragment.show(activity.supportFragmentManager, "SeasonProgressBottomSheetFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)

        viewModel = ViewModelProvider(this)[SeasonProgressViewModel::class.java]
    }

    override fun onDismissRequested() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // The sheet gets this fragment's dismiss as its close action, so closing from
                // Compose goes through the normal dialog teardown and reaches onDestroyView.
                SeasonProgressSheet(viewModel, this@SeasonProgressBottomSheetFragment::dismiss)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs on every view teardown, including a close started from inside the sheet.
        dismissCallback?.dismissed()
    }

    override fun onResume() {
        super.onResume()

        val rewardedProgressId = arguments?.getInt("rewarded_progress_id")
        // Because this runs on every resume, coming back to the screen fetches again. An id of 0
        // or below takes the list branch, as does a bundle that lacks the key, since getInt then
        // returns 0.
        if (rewardedProgressId != null && rewardedProgressId > 0) {
            viewModel.loadRewardedProgress(rewardedProgressId)
        }
        else {
            // Load data
            viewModel.loading.postValue(true)

            val requests = arrayListOf<Any>()
            requests.add(RewardedProgressGetAllRpcRequest(Pagination(10, 0)))

            ApiManager.makeApiCall(viewModel.api().batchDifferentRequest(requests), SeasonRewardedProgressListCallback(viewModel))
        }
    }
}
