/*
 * Shows a single Achievement, passed as a parcelable extra, in a fragment together with an
 * is-my-profile flag. The screen slides up when it starts and slides down when it finishes.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvibex.android.app.ui.fragment.AchievementFragment
import com.galvibex.android.app.model.Achievement
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.karumi.dexter.R

class AchievementActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads. This method is the
         * intended way to supply the required achievement.
         */
        fun start(context: Context, achievement: Achievement, isMyProfile: Boolean) {
            val intent = Intent(context, AchievementActivity::class.java)
            intent.putExtra("extra_achievement", achievement)
            intent.putExtra("extra_is_my_profile", isMyProfile)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return com.galvibex.android.app.R.layout.activity_with_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the activity was started without "extra_achievement". A missing flag
        // defaults to true, meaning the user's own profile.
        val achievement: Achievement = intent.getParcelableExtra("extra_achievement")!!
        val isMyProfile: Boolean = intent.getBooleanExtra("extra_is_my_profile", true)
        if (savedInstanceState == null) {
            val fragment = AchievementFragment.newInstance(achievement, isMyProfile)
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commit()
        }
    }

    /**
     * The slide-down exit runs only when the activity is actually finishing, not when it is merely
     * covered by another screen.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            overridePendingTransition(
                com.galvibex.android.app.R.anim.anim_no_change,
                com.galvibex.android.app.R.anim.anim_slide_down
            )
        }
    }

    /**
     * onStart also runs when returning from another activity, so the slide-up entry animation is
     * applied then as well.
     */
    override fun onStart() {
        super.onStart()
        overridePendingTransition(
            com.galvibex.android.app.R.anim.anim_slide_up,
            com.galvibex.android.app.R.anim.anim_no_change
        )
    }
}
