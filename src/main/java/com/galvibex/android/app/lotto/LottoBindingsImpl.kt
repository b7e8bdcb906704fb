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
        PrefsUtils.saveBoolean("lotto_picked", true)
    }
}
