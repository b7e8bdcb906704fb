/*
 * Hosts a PreLottoFragment for one lotto, whose id travels as an int intent extra under the key
 * from getLottoIdKey. Callers open it with start, or with startForResult so the result returns to
 * the given fragment under LottoActivity.requestCode. onCreate reads the id, hands it to a new
 * fragment, adds that fragment to the container and lets the window draw beyond the screen bounds.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.galvibex.android.app.ui.fragment.PreLottoFragment
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_with_fragment.*

class PreLottoActivity : NetworkActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_with_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get lotto ID from intent
        val lottoId = intent.getIntExtra(getLottoIdKey(), 0)
        
        // Create fragment with lotto ID
        val fragment = PreLottoFragment().apply {
            this.setLottoId(lottoId)
        }
        
        // Add fragment to container
        addFragment(container.id, fragment, "PreLottoFragment")
        
        // Let the window extend beyond the screen bounds
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    companion object {
        private var EXTRA_LOTTO_ID = "lotto_id"

        /**
         * Both start methods and onCreate get the key through this method, so the code that writes
         * the extra and the code that reads it use the same name.
         */
        fun getLottoIdKey(): String {
            return EXTRA_LOTTO_ID
        }

        /**
         * Start PreLottoActivity
         *
         * @param context Context
         */
        @JvmStatic
        fun start(context: Context, lottoId: Int) {
            val intent = Intent(context, PreLottoActivity::class.java)
            intent.putExtra(getLottoIdKey(), lottoId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(context: Context, fragment: Fragment, lottoId: Int) {
            val intent = Intent(context, PreLottoActivity::class.java)
            intent.putExtra(getLottoIdKey(), lottoId)
            fragment.startActivityForResult(intent, LottoActivity.requestCode)
        }
    }
}
