/*
 * Returns the ViewModelStore of the lazily resolved owner. The cast throws if that owner is not a
 * ViewModelStoreOwner.
 */
package com.galvibex.android.feature.shop.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<Any>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value
        return (owner as ViewModelStoreOwner).viewModelStore
    }
}
