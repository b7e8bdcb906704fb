/*
 * Shows ExchangeFragment in a single-container layout, sliding it up on entry and down on exit.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.karumi.dexter.R
import x2.ExchangeFragment

class ExchangeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = ExchangeFragment.newInstance()
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
    }

    override fun getLayoutId(): Int {
        return com.galvibex.android.app.R.layout.activity_with_fragment
    }

    override fun onPause() {
        super.onPause()
        // Runs only while the activity is closing, so moving to the background plays no slide. The
        // screen underneath stays still while this one slides down.
        if (isFinishing) overridePendingTransition(com.galvibex.android.app.R.anim.anim_no_change, com.galvibex.android.app.R.anim.anim_slide_down)
    }

    override fun onStart() {
        super.onStart()
        // Applies the slide-up entry on every start, including a return from the background.
        overridePendingTransition(com.galvibex.android.app.R.anim.anim_slide_up, com.galvibex.android.app.R.anim.anim_no_change)
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, ExchangeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
