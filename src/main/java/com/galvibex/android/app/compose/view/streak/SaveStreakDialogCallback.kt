/*
 * Declares three no-argument, no-result callbacks that an implementer supplies to receive dialog
 * events.
 */
package com.galvibex.android.app.compose.view.streak

interface SaveStreakDialogCallback {
    fun openHowStreakWorks()
    fun keepStreak()
    fun closed()
}
