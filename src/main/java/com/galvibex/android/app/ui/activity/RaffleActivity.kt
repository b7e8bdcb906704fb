/*
 * Shows a RaffleFragment for the raffle id passed in the intent and lets the window draw past the
 * screen limits. Both launchers put the id under one shared extra key. Results that reach this
 * activity are passed on to every attached fragment.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.galvibex.android.app.R
import kotlinx.android.synthetic.main.activity_with_fragment.*
import com.galvibex.android.app.ui.activity.base.LayoutActivity
import x2.RaffleFragment

class RaffleActivity : LayoutActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives raffle id 0.
        val id = intent.getIntExtra(getExtraKeyName(), 0)
        val fragment = RaffleFragment()
        fragment.setRaffleId(id)
        showFragment(container.id, fragment, "RaffleFragment")

        // FLAG_LAYOUT_NO_LIMITS lets content extend under the system bars and past the screen
        // edges.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    /**
     * Hands each result to every fragment in the manager, so fragments also see results of
     * requests that the activity itself started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_with_fragment
    }

    companion object Launcher {
        /**
         * startForResult uses request code 50. Because a fragment starts the request, the result
         * arrives in that fragment's own onActivityResult.
         */
        private var requestCode = 50
        private var extraKey = "raffle_id"

        fun getExtraKeyName() = extraKey

        fun getRequestCodeValue() = requestCode

        @JvmStatic
        fun start(context: Context, raffleId: Int) {
            val intent = Intent(context, RaffleActivity::class.java)
            intent.putExtra(getExtraKeyName(), raffleId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(context: Context, fragment: Fragment, raffleId: Int) {
            val intent = Intent(context, RaffleActivity::class.java)
            intent.putExtra(getExtraKeyName(), raffleId)
            fragment.startActivityForResult(intent, getRequestCodeValue())
        }
    }
}
