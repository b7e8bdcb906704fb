/*
 * Hosts a DisabledFBFragment in the shared container as the root of a fresh task. Launching it
 * wipes the existing back stack, so Back from here cannot return to earlier screens.
 */
package com.galvibex.android.app.ui.activity.disabledFb

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvibex.android.app.ui.fragment.DisabledFBFragment
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.karumi.dexter.R

class DisabledFBActivity : NetworkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, DisabledFBFragment()).commit()
    }

    override fun getLayoutId() = com.galvibex.android.app.R.layout.activity_with_fragment

    companion object Launcher {
        @JvmStatic fun launch(context: Context) {
            val intent = Intent(context, DisabledFBActivity::class.java)
            // CLEAR_TASK only takes effect together with NEW_TASK. NEW_TASK also lets a context
            // that is not an activity start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

}
