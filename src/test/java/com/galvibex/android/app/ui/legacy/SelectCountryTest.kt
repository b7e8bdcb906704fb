/*
 * Opens SelectCountryActivity with no extras, finds the adapter position whose Country code is DE,
 * and clicks that item through the ListView. The activity must finish with RESULT_OK, the country
 * code and the country name as extras, which the Robolectric shadow records without any calling
 * screen.
 */
package com.galvibex.android.app.ui.legacy

import android.app.Activity
import android.view.View
import android.widget.ListView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Country
import com.galvibex.android.app.ui.activity.SelectCountryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older country picker: the tapped country is handed back to the screen that asked. */
@RunWith(RobolectricTestRunner::class)
class SelectCountryTest {

    @Test
    fun aTappedCountryIsReturned() {
        val activity = Robolectric.buildActivity(SelectCountryActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.list)!!
        assertEquals(View.VISIBLE, list.visibility)
        // The position is looked up rather than fixed, so the list's order does not matter;
        // first() throws if DE is absent.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as Country).code == "DE" }

        // No row view is needed for the click, so null is passed and the id mirrors the position.
        list.performItemClick(null, position, position.toLong())

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("DE", shadowOf(activity).resultIntent.getStringExtra("extra_country_id"))
        assertEquals("Germany", shadowOf(activity).resultIntent.getStringExtra("extra_country_name"))
    }
}
