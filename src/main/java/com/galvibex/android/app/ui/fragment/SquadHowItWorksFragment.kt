/*
 * Fills a static how-it-works layout from its arguments bundle. newInstance writes that bundle,
 * and onViewCreated reads the ticket and cent rewards into the reward sentence. When settings were
 * passed, onViewCreated also builds the rule lines from them. The key functions expose the private
 * bundle keys so the host activity can pass its extras under the same names.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvibex.android.app.R
import com.galvibex.android.app.model.SquadSettings
import com.galvibex.android.app.utility.Utility

/**
 * How the squad works: what each new member brings (tickets and cash) and the squad's rules from
 * its settings. SquadHowItWorksActivity's content; the extras' keys are shared with it.
 */
class SquadHowItWorksFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_squad_how_it_works, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws IllegalStateException if the fragment was created without arguments, so the
        // fragment must come from newInstance or have a bundle set.
        val args = requireArguments()
        // A missing key reads as 0.
        val tickets = args.getInt(EXTRA_TICKETS_REWARD)
        val cents = args.getInt(EXTRA_MONEY_USD_CENTS_REWARD)
        // This is null when newInstance got no settings, because the key is then left out of the
        // bundle.
        val settings = args.getParcelable<SquadSettings>(EXTRA_SQUAD_SETTINGS)

        view.findViewById<View>(R.id.closeBtn)!!.setOnClickListener { activity?.finish() }
        view.findViewById<TextView>(R.id.rewardText)!!.text =
                getString(R.string.text_squad_reward_rule, Utility.formatNumber(tickets), Utility.formatUsd(cents, true))
        val settingsText = view.findViewById<TextView>(R.id.settingsText)!!
        // Without settings the rules text is hidden rather than left empty.
        if (settings == null) {
            settingsText.visibility = View.GONE
        } else {
            val rules = mutableListOf(
                    getString(R.string.text_squad_percentage_rule, settings.percentageSquadTicketsReward),
                    getString(R.string.text_squad_daily_limit_rule, settings.referralUsersDailyLimit),
                    getString(R.string.text_squad_offline_bonus_rule, settings.offlineBonusRewardTickets, settings.offlineBonusMaxHours))
            // The activation rule is added only when a minimum level is set, so the text has three
            // or four lines; rules a, b, c plus level 5 join into four newline-separated lines.
            settings.referralMinimumGameLevelForActivation?.let { rules.add(getString(R.string.text_squad_activation_rule, it)) }
            settingsText.text = rules.joinToString("\n")
        }
    }

    companion object {
        private const val EXTRA_MONEY_USD_CENTS_REWARD = "extra_money_usd_cents_reward"
        private const val EXTRA_SQUAD_SETTINGS = "extra_squad_settings"
        private const val EXTRA_TICKETS_REWARD = "extra_tickets_reward"

        fun moneyUsdCentsRewardKey(): String = EXTRA_MONEY_USD_CENTS_REWARD
        fun squadSettingsKey(): String = EXTRA_SQUAD_SETTINGS
        fun ticketsRewardKey(): String = EXTRA_TICKETS_REWARD

        fun newInstance(ticketsReward: Int, moneyUsdCentsReward: Int, squadSettings: SquadSettings?): SquadHowItWorksFragment =
                SquadHowItWorksFragment().apply {
                    arguments = Bundle().apply {
                        putInt(EXTRA_TICKETS_REWARD, ticketsReward)
                        putInt(EXTRA_MONEY_USD_CENTS_REWARD, moneyUsdCentsReward)
                        squadSettings?.let { putParcelable(EXTRA_SQUAD_SETTINGS, it as Parcelable) }
                    }
                }
    }
}
