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

/** A won voucher: its worth and code show; claiming without the ARC8 app copies the code and opens the store; "use later" closes. */
@RunWith(RobolectricTestRunner::class)
class ClaimVoucherDialogTest {

    @Test
    fun claimingWithoutArc8CopiesTheCodeAndOpensTheStore() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        ActivityScenario.launch(FragmentActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val voucher = Voucher().apply { code = "GMEE-42"; rewardGmeeTokenCents = 123405 }
                val dialog = ClaimVoucherDialogFragment.newInstance(voucher)
                dialog.show(activity.supportFragmentManager, ClaimVoucherDialogFragment.TAG)
                ShadowLooper.idleMainLooper()
                assertEquals("1,234.05 GMEE Tokens", dialog.binding.title.text.toString())
                assertEquals("GMEE-42", dialog.binding.code.text.toString())

                dialog.binding.claimButton.performClick()
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                assertEquals("GMEE-42", clipboard.primaryClip!!.getItemAt(0).text.toString())
                val opened = shadowOf(app).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, opened.action)
                assertEquals(Uri.parse("market://details?id=com.gamee.arc8.android.app"), opened.data)

                dialog.binding.useLaterButton.performClick()
                ShadowLooper.idleMainLooper()
                assertNull(activity.supportFragmentManager.findFragmentByTag(ClaimVoucherDialogFragment.TAG))
            }
        }
    }
}
