/*
 * Binds the instant raffle row to an inflated row binding and checks the stamp flow. The button
 * passes the row itself to the callback. updateStamp, given the returned stamp number and a
 * refreshed raffle, then fills in the stamp text and the count.
 */
package com.galvibex.android.app.ui.prizes

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.prizes.NewRaffleViewType
import com.galvibex.android.app.databinding.AdapterRowNewRaffleBinding
import com.galvibex.android.app.model.Raffle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The prizes page's instant raffle row: its button asks for a stamp; the reply shows the stamp. */
@RunWith(RobolectricTestRunner::class)
class NewRaffleRowTest {

    @Test
    fun stampButtonAsksAndReplyShowsStampUntilMax() {
        // A maximum of one stamp lets a single stamp fill the raffle, so the button is expected to
        // be disabled at the end.
        val raffle = Raffle().apply { id = 1; name = "Cash raffle"; type = "instant-money"; maxStampCountPerUser = 1 }
        val asked = ArrayList<NewRaffleViewType?>()
        val row = NewRaffleViewType(raffle, object : NewRaffleViewType.Callback {
            override fun getStamp(raffle: Raffle, viewType: NewRaffleViewType?) { asked.add(viewType) }
        })
        val binding = DataBindingUtil.inflate<AdapterRowNewRaffleBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.adapter_row_new_raffle, null, false)
        row.bind(binding)
        assertEquals("0 / 1 stamps", binding.stampsCount.text.toString())

        binding.getStampBtn.performClick()
        // The row passes itself, so the caller can send the reply back to this row through
        // updateStamp.
        assertSame(row, asked.single())

        val updated = Raffle().apply { id = 1; name = "Cash raffle"; maxStampCountPerUser = 1; userStamps = arrayListOf(1000) }
        row.updateStamp(1000, updated)
        assertEquals("Your stamp: #1000", binding.stamp.text.toString())
        // userStamps holds one stamp against a maximum of 1, which gives 1 / 1.
        assertEquals("1 / 1 stamps", binding.stampsCount.text.toString())
        assertFalse(binding.getStampBtn.isEnabled)
    }
}
