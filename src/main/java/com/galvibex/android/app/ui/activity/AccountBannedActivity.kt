/*
 * Shows the banned-account screen without an action bar and wires its support button to
 * BannedOrUnsupportedClickListener.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.BaseActivity

/**
 * Tells the user that the account is banned; the support button opens the support page
 * (BannedOrUnsupportedClickListener).
 */
class AccountBannedActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_account_banned

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionBar()
        // The !! throws if the layout has no btn_support view.
        findViewById<TextView>(R.id.btn_support)!!.setOnClickListener(BannedOrUnsupportedClickListener(this, 0))
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AccountBannedActivity::class.java)
            // Starting an activity from a context that isn't an activity needs a new task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
