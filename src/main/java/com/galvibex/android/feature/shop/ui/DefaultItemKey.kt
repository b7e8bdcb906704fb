package com.galvibex.android.feature.shop.ui

// Default content type for lazy list items: none.
internal object DefaultItemKey : Function1<Any?, Any?> {
    /**
     * Ignores the item, so every item shares the same null type.
     */
    override fun invoke(item: Any?): Any? = null
}
