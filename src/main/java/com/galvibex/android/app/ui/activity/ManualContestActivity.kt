/*
 * Opens a ManualContestFragment in the contest layout, adding it only on first creation, and
 * forwards every activity result to the fragments the activity holds.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.galvibex.android.app.ui.fragment.ManualContestFragment
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import kotlinx.android.synthetic.main.activity_contest.*
import kotlin.jvm.JvmStatic

class ManualContestActivity : NetworkActivity() {

    companion object {
        @JvmStatic
        fun start(currentContext: Context) {
            val intent = Intent(currentContext, ManualContestActivity::class.java)
            currentContext.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contest
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the fragment already added, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            val contestFragment = ManualContestFragment()
            supportFragmentManager.beginTransaction().add(container.id, contestFragment,
                    "ManualContestFragment").commit()
        }
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen bounds; it is set on
        // every creation, including after recreation.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to each fragment in supportFragmentManager, so ManualContestFragment
        // sees results for requests started through the activity.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
