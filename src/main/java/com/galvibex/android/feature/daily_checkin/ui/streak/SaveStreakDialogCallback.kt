/*
 * Declares three callbacks: closing, keeping the streak, opening streak help.
 */
package com.galvibex.android.feature.daily_checkin.ui.streak

interface SaveStreakDialogCallback {
    fun closed()
    fun keepStreak()
    fun openHowStreakWorks()
}
