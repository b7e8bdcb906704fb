package com.galvibex.android.app.model

/**
 * Totals of the user's past withdrawals, as wallet.getLastWithdrawal reports them; no caller reads its fields yet.
 */
class SumOfPastWithdrawals
