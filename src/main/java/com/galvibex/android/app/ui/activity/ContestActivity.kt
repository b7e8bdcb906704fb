/*
 * Hosts a ContestFragment in the container of its own layout and forwards activity results to
 * every attached fragment. start launches it with no extras. The window may draw under the system
 * bars.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.galvibex.android.app.ui.fragment.ContestFragment
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.NetworkActivity

import kotlinx.android.synthetic.main.activity_contest.*

import kotlin.jvm.JvmStatic

class ContestActivity : NetworkActivity() {

    /**
     * Each fragment gets every result and must match requestCode itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragmentList = supportFragmentManager.fragments
        for (fragment in fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getLayoutId() = R.layout.activity_contest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Create Fragment 
        val profileFragment = ContestFragment()
        // Only added on a fresh start: after recreation the fragment manager restores the earlier
        // fragment, so adding again would stack a second copy; the new instance is then left
        // unused.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(container.id, profileFragment, "ContestFragment").commit()
        // Same no-limits window layout as the other hosting activities.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ContestActivity::class.java)
            context.startActivity(intent)
        }
    }

}
