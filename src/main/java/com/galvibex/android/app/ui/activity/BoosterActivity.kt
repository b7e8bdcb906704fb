/*
 * Opens the booster screen as a full-window fragment. The screen slides up on start and slides
 * down when finishing.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvibex.android.app.ui.fragment.BoosterFragment
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.BaseActivity

class BoosterActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BoosterActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_with_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val setupFragment = BoosterFragment.newInstance()
            // This fragment goes into android.R.id.content, the window's content root, rather than
            // into the layout's container, so it sits over the whole activity_with_fragment
            // layout.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, setupFragment)
                .commit()
        }
    }

    override fun onPause() {
        super.onPause()
        // The slide-down exit applies only when finishing, not when another activity covers this
        // one.
        if (isFinishing) {
            overridePendingTransition(R.anim.anim_no_change, R.anim.anim_slide_down)
        }
    }

    override fun onStart() {
        super.onStart()
        // This also runs when returning to the activity, so the slide-up animation repeats each
        // time it becomes visible.
        overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_no_change)
    }
}
