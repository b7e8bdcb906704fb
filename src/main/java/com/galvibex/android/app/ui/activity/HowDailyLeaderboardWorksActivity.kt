/*
 * Shows the daily-leaderboard explanation as a bottom sheet fragment placed in the window's
 * content view, with a slide-up animation on entry and a slide-down animation on exit.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvibex.android.app.ui.bottom_sheet.HowDailyLeaderboardWorksBottomSheetFragment
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.BaseActivity

class HowDailyLeaderboardWorksActivity : BaseActivity() {
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, HowDailyLeaderboardWorksActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding another would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = HowDailyLeaderboardWorksBottomSheetFragment()

            // The fragment goes into android.R.id.content, not into a container from the layout.
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit()
        }
    }

    override fun onPause() {
        super.onPause()
        // The slide-down exit animation runs only when the activity is really closing, not when
        // another screen merely covers it.
        if (isFinishing) {
            overridePendingTransition(R.anim.anim_no_change, R.anim.anim_slide_down)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity becomes visible, so this entry animation also
        // applies when returning to it.
        overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_no_change)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_with_fragment
    }
}
