/*
 * Pins the output of AppUtils helpers and ImageLoader.sampleSize for fixed inputs under
 * Robolectric: cent amounts as dollar strings, shortened counts and ranks, the sound setting and
 * network state, view toggling, an error message and a bitmap sample size.
 */
package com.galvibex.android.app.util

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    /**
     * A getter, so each use reads the application Robolectric made for the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun amountsAreDollarsWithCentsOnlyWhenThereAreSome() {
        // Amounts come in cents: 1230 gives $12.30, 1200 drops the zero cents to $12, and a
        // negative amount puts the minus before the dollar sign.
        assertEquals("$12.30", AppUtils.formatUsdCents(1230))
        assertEquals("$12.05", AppUtils.formatCents(1205))
        assertEquals("$12", AppUtils.formatMoney(1200))
        assertEquals("$1,234.56", AppUtils.formatCash(123456))
        assertEquals("-$0.50", AppUtils.cashText(-50))
    }

    @Test
    fun countsAreShortenedFromAThousandAndRanksCarryADot() {
        assertEquals("1,234,567", AppUtils.formatNumber(1234567))
        assertEquals("999", AppUtils.formatCount(999))
        // 1999 shortens to 1.9K, so the decimal is cut rather than rounded up to 2.0K.
        assertEquals("1.9K", AppUtils.formatCount(1999))
        assertEquals("2M", AppUtils.formatPlays(2_000_000))
        assertEquals("3.", AppUtils.formatRank(3))
    }

    @Test
    fun soundsAndNetworkFollowTheSettingAndTheConnection() {
        assertTrue(AppUtils.isSoundEnabled())
        // commit writes synchronously, so the next read sees sounds off; the file name and key
        // must match what AppUtils reads.
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("pref_sounds_enabled", false).commit()
        assertFalse(AppUtils.isSoundEnabled())

        assertTrue(AppUtils.isOnline())
        // A null active network stands for no connection.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(AppUtils.isNetworkAvailable())
    }

    @Test
    fun toggleShowsOnlyTheFirstViewAndErrorsNameTheirCode() {
        val views = List(3) { View(context) }
        // With true the first view passed is shown and the rest hidden, here views[1] visible and
        // the others gone.
        AppUtils.toggleVisibility(true, views[1], views[0], views[2])
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), views.map { it.visibility })
        AppUtils.showOnly(false, views[1], views[0])
        assertEquals(View.GONE, views[1].visibility)

        assertEquals("Something went wrong (error 1074)", AppUtils.getErrorMessage(1074))
    }

    @Test
    fun picturesAreHalvedWhileBothSidesStayAtTheWantedSize() {
        // For 1000 by 800 and a wanted 160, halving twice gives 250 by 200, both at least 160,
        // while a third halving gives 125 by 100, so the size is 4; 300 by 200 halved is 150 by
        // 100, below 160, so it stays 1.
        assertEquals(4, ImageLoader.sampleSize(1000, 800, 160))
        assertEquals(1, ImageLoader.sampleSize(300, 200, 160))
    }
}
