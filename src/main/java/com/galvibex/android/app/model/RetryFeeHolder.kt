/*
 * Stores one Price in shared object state; getAndClear returns it once, then null until set again.
 */
package com.galvibex.android.app.model

import com.galvibex.android.core.model.Price

object RetryFeeHolder {
    private var price: Price? = null

    fun set(price: Price?) {
        this.price = price
    }

    fun getAndClear(): Price? {
        val result = price
        price = null
        return result
    }
}
