/*
 * Supplies CreationExtras for building a ViewModel. A non-null result from the explicit producer
 * wins. Otherwise it uses the default extras of the lazily resolved owner if that owner has a
 * default factory, and falls back to CreationExtras.Empty.
 */
package com.galvibex.android.feature.shop.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<Any>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
        val owner = ownerDelegate.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
