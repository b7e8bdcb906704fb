package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.BaseActivity

/**
 * Tells the user that this version of the app is no longer supported; the download button opens the
 * app's store page and closes the screen (BannedOrUnsupportedClickListener).
 */
class UnsupportedVersionActivity : BaseActivity() {

    @JvmField
    var mButtonDownload: TextView? = null

    override fun getLayoutId(): Int = R.layout.activity_unsupported_version

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionBar()
        mButtonDownload!!.setOnClickListener(BannedOrUnsupportedClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, UnsupportedVersionActivity::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
