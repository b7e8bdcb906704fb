package com.galvibex.android.core.utils

import com.galvibex.android.core.model.Token

/**
 * Some util extension methods for a Token object.
 */

fun Token.getTokenName() = name

/**
 * Both extensions return the Token properties as they are.
 */
fun Token.getTokenTicker() = ticker
