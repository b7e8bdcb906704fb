/*
 * Hosts DailyRewardFragment in a single-container layout and offers launchers for a plain start, a
 * start for a result from an activity, or one from a fragment.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.karumi.dexter.R
import x2.DailyRewardFragment

class DailyRewardActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = DailyRewardFragment.newInstance()
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the one it already held, so adding another would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
    }

    override fun getLayoutId(): Int {
        return com.galvibex.android.app.R.layout.activity_with_fragment
    }

    companion object Launcher {

        fun startForResult(activity: Activity, requestId: Int) {
            val intent = Intent(activity, DailyRewardActivity::class.java)
            activity.startActivityForResult(intent, requestId)
        }

        fun start(context: Context) {
            val intent = Intent(context, DailyRewardActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Results for this request reach the fragment's onActivityResult rather than the
         * activity's.
         */
        fun startForResultFromFragment(fragment: Fragment, requestId: Int) {
            val intent = Intent(fragment.context, DailyRewardActivity::class.java)
            fragment.startActivityForResult(intent, requestId)
        }
    }
}
