/*
 * Picks the icon and amount text a composable shows, depending on whether a Token has been
 * provided through localToken. Every function here reads localToken.current, so each must run
 * during composition; displayIcon, displayValue and displayValueNoPrefix all go through
 * displayToken, which applies withLocalPicture() only when a token is present.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.utils.formatTokenAmount
import com.galvibex.android.core.utils.getCurrencyIcon
import com.galvibex.android.core.utils.withLocalPicture

/**
 * Defaults to null, so a screen with no provider keeps the caller's cashIcon and the unchanged
 * VirtualToken.
 */
val localToken = compositionLocalOf<Token?> { null }

@Composable
fun displayCashIcon(cashIcon: Int): Any {
    val token = localToken.current
    return when {
        // The ticker check ignores case. For example, "usd" returns cashIcon, and so does a "EUR"
        // token whose picture is null or empty.
        token != null && !token.ticker.equals("USD", ignoreCase = true) ->
            token.picture?.takeIf { it.isNotEmpty() } ?: cashIcon

        else -> cashIcon
    }
}

@Composable
fun displayIcon(token: VirtualToken): Any {
    return displayToken(token).getCurrencyIcon()
}

@Composable
fun displayToken(token: VirtualToken): VirtualToken {
    return when (localToken.current) {
        null -> token
        else -> token.withLocalPicture()
    }
}

@Composable
fun displayValue(token: VirtualToken): String {
    val targetToken = displayToken(token)
    return targetToken.formatTokenAmount(
        (targetToken.amountMicroToken * 1.0).toLong(),
        withEzax = false,
        withDollarCharacter = true
    )
}

@Composable
fun displayValueNoPrefix(token: VirtualToken): String {
    val targetToken = displayToken(token)
    return targetToken.formatTokenAmount(
        (targetToken.amountMicroToken * 1.0).toLong(),
        withEzax = false,
        withDollarCharacter = false
    )
}
