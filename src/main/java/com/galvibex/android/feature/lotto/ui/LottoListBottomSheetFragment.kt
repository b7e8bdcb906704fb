/*
 * Shows a lottery list in a Compose bottom sheet dialog with a transparent style, backed by two
 * view models scoped to this fragment. Picking a lottery passes its id to LottoViewModel and then
 * closes the sheet. Every dismissal first notifies the view model's bindings and then the caller's
 * onDismissed callback.
 */
package com.galvibex.android.feature.lotto.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.galvibex.android.core.ui.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class LottoListBottomSheetFragment : Hilt_LottoListBottomSheetFragment() {

    private val listViewModel: LottoListViewModel by viewModels()
    private val lottoViewModel: LottoViewModel by viewModels()

    /**
     * The show function sets this before the sheet appears. Because it is a plain field, a sheet
     * the system recreates gets the empty default again.
     */
    var onDismissed: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetShell_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition until the fragment's view lifecycle is destroyed, not merely
            // until the view detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                LottoListRoute(
                    listViewModel = listViewModel,
                    lottoViewModel = lottoViewModel,
                    onOpenLotto = { lottoId ->
                        lottoViewModel.openLotto(lottoId)
                        dismiss()
                    },
                    onClose = { dismiss() }
                )
            }
        }
    }

    /** Tells the opener and the app that the sheet went away. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        lottoViewModel.bindings.onLottoDismissed()
        onDismissed()
    }

    companion object {
        @JvmStatic
        fun newInstance(): LottoListBottomSheetFragment {
            return LottoListBottomSheetFragment()
        }

        fun show(activity: FragmentActivity?, onDismissed: () -> Unit = {}) {
            // Returns silently when there is no activity or it is finishing or destroyed, because
            // the fragment transaction cannot be committed then.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return

            LottoListBottomSheetFragment().apply {
                this.onDismissed = onDismissed
            }.show(activity.supportFragmentManager, "LottoListBottomSheetFragment")
        }
    }
}
