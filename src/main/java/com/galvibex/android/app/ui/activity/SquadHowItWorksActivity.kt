/*
 * Shows SquadHowItWorksFragment with two reward amounts and optional squad settings. start writes
 * them as extras under keys the fragment provides; onCreate reads them back with defaults 500 and
 * 10 and a null settings value, and passes them to the fragment. A slide-up animation runs on
 * start and a slide-down when the screen finishes.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.galvibex.android.app.R
import com.galvibex.android.app.model.SquadSettings
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.ui.fragment.SquadHowItWorksFragment

class SquadHowItWorksActivity : BaseActivity() {

    /**
     * These initial values match the fallbacks passed to getIntExtra, so a missing extra and an
     * unread intent give the same result.
     */
    private var ticketsReward: Int = 500
    private var moneyUsdCentsReward: Int = 10
    private var squadSettings: SquadSettings? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_with_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras are re-read on every creation, recreation included; they survive because the
        // intent is kept, not because of saved state.
        intent.run {
            ticketsReward = getIntExtra(SquadHowItWorksFragment.ticketsRewardKey(), 500)
            moneyUsdCentsReward  = getIntExtra(SquadHowItWorksFragment.moneyUsdCentsRewardKey(), 10)
            squadSettings  = getParcelableExtra(SquadHowItWorksFragment.squadSettingsKey())
        }

        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(android.R.id.content, SquadHowItWorksFragment.newInstance(ticketsReward, moneyUsdCentsReward, squadSettings))
                .commit()
    }

    override fun onPause() {
        super.onPause()

        // The isFinishing check limits the slide-down to leaving this screen, so being covered by
        // another activity does not play it.
        if (isFinishing) {
            overridePendingTransition(R.anim.anim_no_change, R.anim.anim_slide_down)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the slide-up transition is requested
        // then too, not only on first launch.
        overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_no_change)
    }

    companion object {
        fun start(context: Context, ticketsRewardFromNewSquadMembers: Int, moneyUsdCentsRewardFromNewSquadMembers: Int, squadSettings: SquadSettings?) {
            context.startActivity(Intent(context, SquadHowItWorksActivity::class.java).apply {
                SquadHowItWorksFragment.run {
                    putExtra(moneyUsdCentsRewardKey(), moneyUsdCentsRewardFromNewSquadMembers)
                    putExtra(ticketsRewardKey(), ticketsRewardFromNewSquadMembers)
                    // Settings are put only when non-null, and the reading side then gets null;
                    // the cast selects the Parcelable overload of putExtra.
                    squadSettings?.let { putExtra(squadSettingsKey(), it as Parcelable) }
                }
            })
        }
    }
}
