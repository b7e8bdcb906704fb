/*
 * Immutable item for one daily pack slot: optional chest URL and locked flag.
 */
package com.galvibex.android.app.compose.view.play

data class DailyPack(val chestUrl: String?, val isLocked: Boolean)
