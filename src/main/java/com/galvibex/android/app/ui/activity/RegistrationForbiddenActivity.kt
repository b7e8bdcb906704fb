/*
 * Shows a fixed layout and adds no behaviour of its own; start can be called from any Context and
 * opens this screen as the only activity of a fresh task.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.BaseActivity

class RegistrationForbiddenActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_registration_forbidden

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {

        @JvmStatic fun start(context: Context) {
            val intent = Intent(context, RegistrationForbiddenActivity::class.java)
            // CLEAR_TASK takes effect only together with NEW_TASK; combined, they drop every
            // activity already in the task, so back leaves the app instead of returning to an
            // earlier screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

}
