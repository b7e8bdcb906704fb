/*
 * Presents a WithdrawFormBottomSheetFragment inside the shared container and animates the whole
 * activity like a sheet, sliding up in onStart and down when it finishes. It is started only for a
 * result from a fragment, so any result comes back to that fragment under the given requestId.
 */
package com.galvibex.android.app.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.galvibex.android.app.ui.bottom_sheet.WithdrawFormBottomSheetFragment
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.karumi.dexter.R

class WithdrawFormActivity : BaseActivity() {
    override fun getLayoutId() = com.galvibex.android.app.R.layout.activity_with_fragment


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val frag = WithdrawFormBottomSheetFragment()
            supportFragmentManager.beginTransaction().add(R.id.container, frag).commit()
        }
    }

    override fun onPause() {
        super.onPause()
        // isFinishing tells a real close apart from a pause caused by another screen on top, so
        // the slide-down plays only on exit.
        if (this.isFinishing) {
            // Slide out animation
            overridePendingTransition(com.galvibex.android.app.R.anim.anim_no_change,
                    com.galvibex.android.app.R.anim.anim_slide_down)
        }
    }

    override fun onStart() {
        // onStart runs on every return to the foreground, not only the first launch, so the
        // slide-up transition is requested each time.
        super.onStart()
        // Slide in animation
        overridePendingTransition(com.galvibex.android.app.R.anim.anim_slide_up,
                com.galvibex.android.app.R.anim.anim_no_change)
    }

    companion object Launcher {
        fun launchForResult(fragment: Fragment, requestId: Int) {
            fragment.startActivityForResult(Intent(fragment.context,
                    WithdrawFormActivity::class.java), requestId)
        }
    }
}
