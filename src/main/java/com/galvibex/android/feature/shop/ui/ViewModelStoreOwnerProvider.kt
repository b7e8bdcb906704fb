/*
 * Calls the producer each time and casts the result to ViewModelStoreOwner; a result of any other
 * type throws ClassCastException.
 */
package com.galvibex.android.feature.shop.ui

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: Function0<Any>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
