/*
 * Maps a list index to the content type of the item at that index.
 */
package com.galvibex.android.app.compose.view.play

internal class PlayScreenMoreGamesPreviewContentType(private val contentType: (Any?) -> Any?, private val items: List<Any>) : Function1<Int, Any?> {
    override operator fun invoke(i: Int) = contentType(items[i])

}
