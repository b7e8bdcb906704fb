package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.chartboost.heliumsdk.impl.bv1
import com.chartboost.heliumsdk.impl.km1
import com.chartboost.heliumsdk.impl.ms1
import com.chartboost.heliumsdk.impl.tc3
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.karumi.dexter.R

class ProfileActivity : NetworkActivity() {

    override fun getLayoutResId(): Int {
        return com.galvibex.android.app.R.layout.activity_with_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks a missing extra and takes the other-user branch unless the logged-in id is also
        // -1.
        val id = intent.getIntExtra(EXTRA_PROFILE_ID, -1)
        // The logged-in user's own id picks between km1 and ms1 by tc3.y0(); any other id is
        // passed to bv1.e.a.
        val fragment: Fragment = if (id == Profile.loggedInUser!!.id) {
            if (tc3.y0()) {
                km1()
            } else {
                ms1()
            }
        } else {
            bv1.e.a(id)
        }
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        hideActionBar()
    }

    companion object {

        private const val EXTRA_PROFILE_ID = "extra_profile_id"

        /**
         * Start ProfileActivity
         *
         * @param context Context
         */
        fun start(context: Context, userId: Int) {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra(EXTRA_PROFILE_ID, userId)
            context.startActivity(intent)
        }
    }
}
