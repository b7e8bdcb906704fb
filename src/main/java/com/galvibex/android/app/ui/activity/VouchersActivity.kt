/*
 * Shows a VouchersFragment in the shared single-container layout and is opened through launch with
 * a plain intent.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvibex.android.app.ui.fragment.VouchersFragment
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.karumi.dexter.R

class VouchersActivity : BaseActivity() {
    override fun getLayoutId() = com.galvibex.android.app.R.layout.activity_with_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frag = VouchersFragment.newInstance()
        // A fragment is built on every create but is added only without saved state, because after
        // recreation the system restores the earlier one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, frag).commit()
    }

    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, VouchersActivity::class.java))
        }
    }
}
