/*
 * Ends a wait on the shop's loading state: once the shared flag shows a load began and loading
 * turns false, it unsubscribes itself and runs onComplete.
 */
package com.galvibex.android.feature.shop.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class LoadDataWithCallbackObserver(
    private val loadStarted: Ref.BooleanRef,
    private val viewModel: ShopViewModel,
    private val onComplete: () -> Unit
) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        if (loadStarted.element && !loading) {
            viewModel.loading.removeObserver(this)
            onComplete()
        }
    }
}
