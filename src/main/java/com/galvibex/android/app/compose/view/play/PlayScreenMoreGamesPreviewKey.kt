/*
 * Maps a list index to the key of the item at that index.
 */
package com.galvibex.android.app.compose.view.play

internal class PlayScreenMoreGamesPreviewKey(private val key: (Any?) -> Any, private val items: List<Any>) : Function1<Int, Any> {
    override operator fun invoke(i: Int) = key(items[i])

}
