/*
 * Opens the claim voucher dialog for a voucher with a fixed code and amount, and checks what its
 * buttons do depending on whether a certain other app is installed. The show helper launches a
 * FragmentActivity, shows the dialog under its tag, idles the main looper and runs the check with
 * the activity and the dialog. Started activities are read from the application's shadow, so the
 * tests see where the claim button sent the user without anything leaving the test.
 */
package com.galvibex.android.app.ui.rewards

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.model.Voucher
import com.galvibex.android.app.ui.fragment.dialog.ClaimVoucherDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A won voucher: its worth and code show; the claim opens the ARC8 app's voucher link, or without ARC8 copies the code and opens the store; "use later" closes. */
@RunWith(RobolectricTestRunner::class)
class ClaimVoucherDialogTest {

    private fun show(check: (FragmentActivity, ClaimVoucherDialogFragment) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        ActivityScenario.launch(FragmentActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val voucher = Voucher().apply { code = "GMEE-42"; rewardGmeeTokenCents = 123405 }
                val dialog = ClaimVoucherDialogFragment.newInstance(voucher)
                dialog.show(activity.supportFragmentManager, ClaimVoucherDialogFragment.TAG)
                ShadowLooper.idleMainLooper()
                check(activity, dialog)
            }
        }
    }

    @Test
    fun withArc8InstalledTheClaimOpensItsVoucherLink() {
        val app = RuntimeEnvironment.getApplication()
        val arc8 = ComponentName("com.gamee.arc8.android.app", "com.gamee.arc8.android.app.MainActivity")
        // Installing the package and giving its main activity a launcher filter lets the package
        // manager resolve a launch into that app.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = arc8.packageName
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = arc8.packageName }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(arc8)
        shadowOf(app.packageManager).addIntentFilterForActivity(arc8,
            android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        show { _, dialog ->
            dialog.binding.claimButton.performClick()
            val opened = shadowOf(app).nextStartedActivity
            // The claim carries the voucher code inside the intent's data, aimed at the other
            // app's package.
            assertEquals(Uri.parse("claim_voucher/GMEE-42"), opened.data)
            assertEquals("com.gamee.arc8.android.app", opened.component!!.packageName)
        }
    }

    @Test
    fun claimingWithoutArc8CopiesTheCodeAndOpensTheStore() {
        val app = RuntimeEnvironment.getApplication()
        show { activity, dialog ->
            assertEquals("1,234.05 GMEE Tokens", dialog.binding.title.text.toString())
            assertEquals("GMEE-42", dialog.binding.code.text.toString())

            dialog.binding.claimButton.performClick()
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // With no app to hand the code to, the claim puts it on the clipboard and then opens
            // the store page.
            assertEquals("GMEE-42", clipboard.primaryClip!!.getItemAt(0).text.toString())
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(Uri.parse("market://details?id=com.gamee.arc8.android.app"), opened.data)

            dialog.binding.useLaterButton.performClick()
            // Idles the looper to let the dismissal commit before the tag lookup.
            ShadowLooper.idleMainLooper()
            assertNull(activity.supportFragmentManager.findFragmentByTag(ClaimVoucherDialogFragment.TAG))
        }
    }
}
