/*
 * Full-screen host for a ClaimingBottomSheetFragment, started with no arguments through start.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.ui.bottom_sheet.ClaimingBottomSheetFragment

import kotlinx.android.synthetic.main.activity_with_fragment.*

import kotlin.jvm.JvmStatic

class ClaimingActivity : NetworkActivity() {

    override fun getLayoutId(): Int = R.layout.activity_with_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Create Fragment 
        val claimingFragment = ClaimingBottomSheetFragment.newInstance()
        addFragment(container.id, claimingFragment, "ClaimingFragment")
        // Lets the window draw beyond the screen's decorated area, under the system bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ClaimingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
