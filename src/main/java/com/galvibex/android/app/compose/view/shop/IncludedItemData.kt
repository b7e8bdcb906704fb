package com.galvibex.android.app.compose.view.shop

/**
 * This class is private at file level, so only code in this file can create or read it.
 */
private data class IncludedItemData(
    val icon: Int,
    val text: String
)
