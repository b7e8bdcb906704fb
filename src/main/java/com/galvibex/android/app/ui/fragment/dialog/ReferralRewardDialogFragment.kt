package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentReferralRewardBinding
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.fragment.base.NetworkDialogFragment
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener

/**
 * Welcome dialog for a referred user; the referrer's name and image and the ticket counts all come
 * from prefs.
 */
class ReferralRewardDialogFragment : NetworkDialogFragment() {

    var tickets = 0
    var referralReward = 0

    // Views.
    lateinit var binding: FragmentReferralRewardBinding

    var ticketTiers: IntArray? = null
    var rewardTiers: IntArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the no-title style to apply.
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_referral_reward, null, false)

        // Without a logged in user reset tickets, otherwise wire up the claim button.
        if (Profile.loggedInUser == null) {
            tickets = 0
        } else {
            binding.claimBtn.setOnTouchListener(PressEffectListener(binding.claimBtn, PressEffectListener.Type.BUTTON))
            // Only dismisses; with no logged in user the claim button gets no listener.
            binding.claimBtn.setOnClickListener { dismiss() }
        }

        // Show tickets without the referral reward.
        tickets = getPrefsHelper().getInt("pref_user_tickets")
        referralReward = getPrefsHelper().getInt("pref_referral_reward")
        // Shows the balance without the reward first. For example, 50 tickets with a reward of 20
        // shows 30, then 50 after the delay.
        binding.ticketsView.setTickets(tickets - referralReward)

        // Load image.
        ImageUtils.loadWithPlaceholder(binding.avatar, getPrefsHelper().getString("pref_referral_image"), R.drawable.ic_avatar_placeholder)

        // Add text details.
        binding.welcomeText.text = binding.root.context.getString(R.string.text_welcome_gift_from_X,
            getPrefsHelper().getString("pref_referral_name") + " " +
                getPrefsHelper().getString("pref_referral_surname").orEmpty().substring(0, minOf(1, getPrefsHelper().getString("pref_referral_surname").orEmpty().length)))
        // The welcome text above shows only the surname's first character, and minOf stops an empty
        // surname from throwing. This text parses the first name into HTML.
        binding.congratsText.text = Html.fromHtml(binding.root.context.getString(R.string.text_congrats_you_have_now_joined_x_team, getPrefsHelper().getString("pref_referral_name").toString()))

        binding.referralRewardText.text = referralReward.toString()

        // Update the tickets after a short delay.
        val handler = Handler()
        // After 350 ms the full balance including the reward is shown.
        handler.postDelayed({ binding.ticketsView.setTickets(tickets) }, 350)

        // Return view root.
        return binding.root
    }

    companion object {

        val TAG = Utility.tag(ReferralRewardDialogFragment::class.java)

        fun newInstance(): ReferralRewardDialogFragment = ReferralRewardDialogFragment()
    }
}
