/*
 * Checks BaseBottomSheetDialogFragment through a minimal subclass whose dialog passes through
 * configureDialog and whose content is a frame 300 pixels high. shown puts a fresh sheet on a new
 * activity and counts dismiss-callback calls in a one-slot array. One test reads the bottom
 * sheet's behaviour state; the other counts callback calls for a dismiss and for a cancel, each on
 * its own sheet.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseBottomSheetDialogFragmentTest {

    /**
     * Public and nested so the fragment manager can instantiate it.
     */
    class Sheet : BaseBottomSheetDialogFragment() {
        /**
         * The base class's dialog is passed through configureDialog, which is the setup under
         * test.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            super.onCreateDialog(savedInstanceState).also { configureDialog(it) }

        /**
         * A minimum height of 300 gives the sheet content with some size to lay out.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { minimumHeight = 300 }
    }

    private fun shown(): Pair<Sheet, IntArray> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is applied before the sheet is shown, so its dialog is built under a Material
        // Components theme.
        activity.setTheme(R.style.Theme_MaterialComponents_Light)
        // A one-slot array, so the callback object can increment a count that the test then reads.
        val calls = IntArray(1)
        val sheet = Sheet().apply {
            dismissCallback = object : BaseBottomSheetDialogFragment.DismissCallback {
                override fun dismissed() { calls[0]++ }
            }
        }
        sheet.show(activity.supportFragmentManager, "sheet")
        // Idling runs the fragment transaction, so the dialog exists when the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return sheet to calls
    }

    @Test
    fun aConfiguredSheetOpensFullyExpanded() {
        val (sheet, _) = shown()
        // design_bottom_sheet is the Material dialog's container that carries the behaviour.
        val bottomSheet = sheet.requireDialog().findViewById<View>(R.id.design_bottom_sheet)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(bottomSheet!!).state)
    }

    @Test
    fun theCallbackHearsOfEachDismissAndCancel() {
        val (sheet, calls) = shown()
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one call for one dismiss.
        assertEquals(1, calls[0])

        // A second sheet, so the cancel count starts at zero.
        val (other, otherCalls) = shown()
        // Cancels the dialog itself rather than going through the fragment.
        other.requireDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, otherCalls[0])
    }
}
