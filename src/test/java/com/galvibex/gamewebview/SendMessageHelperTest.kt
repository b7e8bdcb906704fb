package com.galvibex.gamewebview

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SendMessageHelperTest {

    /** The gem count given to a response reaches the game in its data. */
    @Test
    fun aResponseCarriesTheGemCountItWasGiven() {
        val json = SendMessageHelper.Response.Builder().setMessageId(3).setGems(25).build().replace("\\\"", "\"")
        assertTrue(json, json.contains("\"gems\":25"))
    }
}
