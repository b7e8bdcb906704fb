/*
 * Key function that returns null for every input it receives.
 */
package com.galvibex.android.app.compose.view.play

internal object PlayScreenMoreGamesPreviewNoKey : Function1<Any?, Void?> {
    override fun invoke(it: Any?): Void? {
        return null
    }

}
