/*
 * Shows ShowProfileCoverBottomSheet for one cover, first at a level below its start level and then
 * at that level. A small Host activity implements the sheet's listener and records every cover
 * picked. The cover list is set globally through Cover.setCovers before any sheet is shown.
 */
package com.galvibex.android.app.ui.profile

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Cover
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.fragment.sheet.ShowProfileCoverBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile cover sheet: a cover unlocked at the user's level is offered, and picking it tells the profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileCoverSheetTest {

    /**
     * Records each cover the sheet reports, so the test can check what was picked and how many
     * times.
     */
    class Host : AppCompatActivity(), ShowProfileCoverBottomSheet.OnCoverSelectedListener {
        val picked = mutableListOf<Cover>()
        override fun onCoverSelected(cover: Cover) {
            picked += cover
        }
    }

    /**
     * Executing pending transactions right after show makes the sheet's view available to
     * requireView at once.
     */
    private fun show(host: Host, level: Int) = ShowProfileCoverBottomSheet().also {
        // The cover id and the level are passed under the argument keys the sheet reads.
        it.arguments = Bundle().apply { putInt("key_animated_cover", 3); putInt("key_level", level) }
        it.show(host.supportFragmentManager, ShowProfileCoverBottomSheet.TAG)
        host.supportFragmentManager.executePendingTransactions()
    }

    @Test
    fun aCoverIsOfferedFromItsLevelAndPicked() {
        Cover.setCovers(listOf(Cover().apply { id = 3; name = "Sunset"; startLevel = 5 }))
        Profile.loggedInUser = Profile(1)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()

        // Level 4 is below the cover's startLevel of 5, so the use button stays hidden.
        val locked = show(host, 4)
        assertEquals(View.GONE, locked.requireView().findViewById<View>(R.id.btn_use_cover)!!.visibility)
        locked.dismiss()

        // Level 5 equals startLevel, so the cover unlocks at its start level inclusively.
        val sheet = show(host, 5)
        assertEquals("Sunset", sheet.requireView().findViewById<TextView>(R.id.text_name)!!.text.toString())
        sheet.requireView().findViewById<View>(R.id.btn_use_cover)!!.performClick()
        // Runs pending main-looper work so the dismissal has completed before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, host.picked.single().id)
        assertFalse(sheet.isAdded)
    }
}
