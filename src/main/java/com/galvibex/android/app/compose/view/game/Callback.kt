/*
 * Declares close, openShop and playAd actions for a caller to implement.
 */
package com.galvibex.android.app.compose.view.game

interface Callback {
    fun close()

    fun openShop()

    fun playAd()
}
