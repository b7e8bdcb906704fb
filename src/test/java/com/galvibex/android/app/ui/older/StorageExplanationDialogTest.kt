/*
 * Shows the storage explanation dialog over a bare AppCompat host that counts Allow callbacks. It
 * then checks that the close button is hidden, and that one Allow click calls the host once and
 * removes the dialog.
 */
package com.galvibex.android.app.ui.older

import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.fragment.dialog.StorageExplanationDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older storage explanation: its close button is hidden; Allow closes it and tells the screen. */
@RunWith(RobolectricTestRunner::class)
class StorageExplanationDialogTest {

    class Host : AppCompatActivity(), StorageExplanationDialogFragment.OnStorageAllowListener {
        /**
         * Counts onStorageAllowed calls so the test can check that the dialog reports exactly
         * once.
         */
        var allowed = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun onStorageAllowed() { allowed++ }
    }

    @Test
    fun allowClosesTheDialogAndTellsTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Registers Host with the package manager so ActivityScenario can launch it without a
        // manifest entry.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, Host::class.java))
        ActivityScenario.launch(Host::class.java).onActivity { host ->
            StorageExplanationDialogFragment.newInstance().show(host.supportFragmentManager, StorageExplanationDialogFragment.TAG)
            // show() only queues the transaction, and running it now makes the fragment findable
            // by tag on the next line.
            host.supportFragmentManager.executePendingTransactions()
            val dialog = host.supportFragmentManager.findFragmentByTag(StorageExplanationDialogFragment.TAG)!!
            assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.btn_close)!!.visibility)
            dialog.requireView().findViewById<View>(R.id.btn_allow_storage)!!.performClick()
            // The dismissal runs as main-looper work, so the looper is drained before the callback
            // count and the tag lookup are checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, host.allowed)
            assertNull(host.supportFragmentManager.findFragmentByTag(StorageExplanationDialogFragment.TAG))
        }
    }
}
