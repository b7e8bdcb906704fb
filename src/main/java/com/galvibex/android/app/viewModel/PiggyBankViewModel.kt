package com.galvibex.android.app.viewModel

import com.galvibex.android.app.model.PiggyBankSettings
import javax.inject.Inject

class PiggyBankViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Stays null until a piggy bank reply carries a result.
     */
    var settings: PiggyBankSettings? = null
    var tickets = 0
}
