/*
 * Shows how the chosen lotto works and hands off to the number-picking screen. The host sets the
 * lotto id before the fragment is created, onCreate asks the view model to open that lotto, and
 * the Compose content observes the loaded lotto and renders its prizes. The button starts
 * LottoActivity with this fragment as the receiver of its result, and a matching OK result closes
 * the host activity with OK as well.
 */
package com.galvibex.android.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galvibex.android.app.AppController
import com.galvibex.android.app.lotto.LottoBindingsImpl
import com.galvibex.android.app.ui.activity.LottoActivity
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.feature.lotto.ui.LottoViewModel
import com.galvibex.android.feature.lotto.ui.howLottoWorksScreen

/**
 * The pre-lotto screen's page (PreLottoActivity): the lotto's rules and
 * prizes (the feature's howLottoWorksScreen, the lotto loaded by a LottoViewModel); its
 * button opens the lotto to pick numbers (LottoActivity, for a result). Once the numbers went in,
 * the screen closes with an OK result too.
 */
class PreLottoFragment : Fragment() {

    /**
     * Stays 0 until setLottoId is called; onCreate and the button both read it, so it has to be
     * set before onCreate runs.
     */
    private var lottoId = 0

    /**
     * The initializer runs only when no view model is stored for this fragment yet, so a recreated
     * fragment gets the one that already holds the loaded lotto.
     */
    val viewModel: LottoViewModel by viewModels {
        viewModelFactory {
            initializer {
                val api = AppController.getInstance().appComponent.retrofit.create(BatchApiService::class.java)
                LottoViewModel(api, LottoBindingsImpl(), AppController.adsManager)
            }
        }
    }

    /** The lotto the page shows. */
    fun setLottoId(lottoId: Int) {
        this.lottoId = lottoId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With saved state the lotto is not opened again, since the retained view model keeps what
        // it already loaded.
        if (savedInstanceState == null) viewModel.openLotto(lottoId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val lotto by viewModel.lotto.observeAsState()
                // Nothing is drawn until the view model has a lotto.
                lotto?.let {
                    howLottoWorksScreen(list = it.prizes, onClick = { LottoActivity.start(requireContext(), this@PreLottoFragment, lottoId) })
                }
            }
        }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks leave the page open.
        if (requestCode == LottoActivity.requestCode && resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }
}
