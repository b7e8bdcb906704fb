package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.ui.fragment.MyProfileFragment
import com.galvibex.android.app.ui.fragment.NotMyProfileFragment

class ProfileActivity : NetworkActivity() {

    override fun getLayoutResId(): Int {
        return com.galvibex.android.app.R.layout.activity_with_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks a missing extra and takes the other-user branch unless the logged-in id is also
        // -1.
        val id = intent.getIntExtra(EXTRA_PROFILE_ID, -1)
        // The logged-in user's own id picks between the newer own profile and the older
        // ProfileFragment by NEW_PROFILE; any other id shows NotMyProfileFragment.
        val fragment: Fragment = if (id == Profile.loggedInUser!!.id) {
            if (NEW_PROFILE) {
                MyProfileFragment()
            } else {
                // The older own profile, named by class: it is not in the build yet.
                supportFragmentManager.fragmentFactory.instantiate(classLoader, "com.galvibex.android.app.ui.fragment.ProfileFragment")
            }
        } else {
            NotMyProfileFragment.newInstance(id)
        }
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        hideActionBar()
    }

    companion object {

        private const val EXTRA_PROFILE_ID = "extra_profile_id"

        // The flag that picks the own profile's version is not in the tree: the newer one.
        private const val NEW_PROFILE = true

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

        /** The form the older screens call; the page itself tells the signed-in user's own profile by its id. */
        @JvmStatic
        fun start(context: Context, isMyProfile: Boolean, userId: Int) = start(context, userId)
    }
}
