package com.galvibex.android.feature.lotto.di

interface LottoBindings {

    companion object {
        /**
         * These keys read stored preferences, so changing one of the strings orphans any value
         * already saved under it.
         */
        const val PREF_LOTTO_PICKED = "lotto_picked"
        const val PREF_SHOW_LOTTOS_INFO = "show_lotto_info"
        const val PREF_SHOWED_LOTTO_ONBOARDING = "show_lotto_onboarding"
        const val PREF_SHOWED_LOTTO_LIST_ONBOARDING = "show_lotto_list_onboarding"
    }

    fun onLottoDismissed()

    /** Remembers that the user has picked numbers in a lotto (after a successful entry). */
    fun markLottoPicked()
}
