/*
 * Opens the achievements list screen as a thin activity around a single AchievementsFragment.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galvibex.android.app.ui.fragment.AchievementsFragment
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.karumi.dexter.R

class AchievementsActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AchievementsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return com.galvibex.android.app.R.layout.activity_with_fragment
    }

    /**
     * AchievementsFragment is placed in the container of the shared activity_with_fragment layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation. After a configuration change, the restored
        // fragment is reused instead of being added twice.
        if (savedInstanceState == null) {
            val fragment: Fragment = AchievementsFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commit()
        }
    }
}
