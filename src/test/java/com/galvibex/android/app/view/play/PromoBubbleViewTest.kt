/*
 * Builds a PromoBubbleView on the application for a ShopItem that Gson parses from JSON, varying
 * only the discount and its end. bubbleFor writes the end as a quoted string, or as JSON null when
 * it is null. Both cases therefore go through the same parse.
 */
package com.galvibex.android.app.view.play

import android.view.View
import com.galvibex.android.app.model.ShopItem
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PromoBubbleViewTest {

    private fun bubbleFor(discount: Int, until: String?) = PromoBubbleView(RuntimeEnvironment.getApplication(), null).apply {
        val json = """{"id":1,"name":"Bag of gems","discount":$discount,"discountUntil":${until?.let { "\"$it\"" }},
            "productId":{"google":"gems_500"},"new":false,"popular":false,"content":{}}"""
        setData(Gson().fromJson(json, ShopItem::class.java))
    }

    @Test
    fun anItemOnSaleShowsItsDiscountAndTheTimeLeft() {
        // The end is 2 days and 1.5 hours ahead (2 * 86_400_000 ms plus 5_400_000 ms), written
        // with a zone offset. The bubble shows "2d 1h", dropping the extra half hour and any
        // seconds that pass while the test runs.
        val inTwoDays = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH)
            .format(Date(System.currentTimeMillis() + 2 * 86_400_000L + 5_400_000L))
        val bubble = bubbleFor(25, inTwoDays)

        assertEquals(View.VISIBLE, bubble.discountBadge.visibility)
        assertEquals("-25%", bubble.discountBadgeText.text.toString())
        assertEquals("2d 1h", bubble.promoBubbleText.text.toString())
    }

    @Test
    fun withoutDiscountOrEndTheBubbleShowsTheSaleLabelAndNoBadge() {
        val bubble = bubbleFor(0, null)

        assertEquals(View.GONE, bubble.discountBadge.visibility)
        // Without an end time, the bubble shows the plain sale label instead of a countdown.
        assertEquals("Sale", bubble.promoBubbleText.text.toString())
    }
}
