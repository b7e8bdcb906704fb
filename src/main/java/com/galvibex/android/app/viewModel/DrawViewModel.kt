package com.galvibex.android.app.viewModel

import com.galvibex.android.app.model.Draw
import javax.inject.Inject

/**
 * draw must be assigned before it is read; reading the lateinit property earlier throws.
 */
class DrawViewModel @Inject constructor() : BaseViewModel() {
    var callback: Callback? = null

    lateinit var draw : Draw

    interface Callback {
        fun loaded()
    }
}
