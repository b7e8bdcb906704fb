package com.galvibex.android.feature.quests.ui

/**
 * Turns a per-item function into a per-index one over items.
 */
internal class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
