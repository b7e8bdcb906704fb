/*
 * Holds the lotto screen's state, filled by LottoApiCallback and LottoTimer: the list, the
 * selected lotto, its countdown text and the end signal.
 */
package com.galvibex.android.app.viewModel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.ui.bottom_sheet.LottoBottomSheetFragment
import javax.inject.Inject

class LottoViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Chooses which lotto in each reply gets the timer and is posted as selectedLotto; it is 0
     * until set.
     */
    var selectedLottoId: Int = 0

    val drawTimerText = ObservableField<String>()
    val lottoEnded = MutableLiveData<Boolean>()
    val selectedLotto = MutableLiveData<Lotto?>()
    var lottos = arrayListOf<Lotto>()

    var timer: LottoTimer? = null

    var bottomSheetFragment: LottoBottomSheetFragment? = null

    init {
        // Loading starts on; it is cleared by a lottos reply that has a result, or by an enter
        // reply.
        loading.postValue(true)
    }

    interface Callback {
        fun showSignUpDialog()
    }
}
