/*
 * Maps a list index to the key of the item at that index.
 */
package com.galvibex.android.feature.shop.ui

internal class ItemKeyAt(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
