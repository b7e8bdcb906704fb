package com.galvibex.android.app.lotto

import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.feature.lotto.di.LottoBindings

import javax.inject.Singleton

@Singleton
class LottoBindingsImpl : LottoBindings {
    /**
     * Only ever sets the flag to true; nothing here clears it again.
     */
    override fun markLottoPicked() {
        PrefsUtils.setBoolean(LottoBindings.PREF_LOTTO_PICKED, true)
    }

    /**
     * Home refreshes itself through the sheet's own dismiss callback; the app keeps no lotto
     * state to reset here.
     */
    override fun onLottoDismissed() {
    }
}
