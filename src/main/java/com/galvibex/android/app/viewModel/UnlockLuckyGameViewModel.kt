/*
 * Holds the listener that UnlockLuckyGameApiCallback notifies of success or failure.
 */
package com.galvibex.android.app.viewModel

import javax.inject.Inject

class UnlockLuckyGameViewModel @Inject constructor() : BaseViewModel() {

    var callback: Callback? = null

    interface Callback {
        fun success()
        fun failed()
    }

}
