package com.galvibex.android.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galvibex.android.app.AppController
import com.galvibex.android.app.lotto.LottoBindingsImpl
import com.galvibex.android.app.ui.activity.HowLottoWorksActivity
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.feature.lotto.ui.LottoDetailScreen
import com.galvibex.android.feature.lotto.ui.LottoViewModel

/**
 * The lotto screen's page (LottoActivity): one lotto's detail (the
 * feature's LottoDetailScreen on a LottoViewModel): five numbers and a lucky number are
 * picked and entered (with tickets when the lotto has a ticket fee). An entry sets the screen's
 * result to OK; the page closes the screen when the detail closes. The question mark opens the
 * rules with the lotto's prizes (HowLottoWorksActivity).
 */
class LottoFragment : Fragment() {

    private var lottoId = 0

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
        if (savedInstanceState == null) viewModel.openLotto(lottoId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LottoDetailScreen(
                    viewModel = viewModel,
                    onClose = { activity?.finish() },
                    onInfoClick = { lotto ->
                        startActivity(Intent(requireContext(), HowLottoWorksActivity::class.java)
                            .putParcelableArrayListExtra("extra_lotto_prizes", lotto.prizes))
                    },
                    onEntered = { activity?.setResult(Activity.RESULT_OK) }
                )
            }
        }
}
