/*
 * Fills leaderboard rows from TicketsLeaderboardUser entries: avatar, name, ticket count, rank
 * label, and either a reward block or a hint about qualifying. Every branch sets visibility both
 * ways, because rows are recycled and would otherwise keep the previous entry's layout. Each bind
 * compares the entry with the logged-in user by id, so Profile.loggedInUser must be set whenever
 * the list is shown.
 */
package com.galvibex.android.app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.TicketsLeaderboardUser
import com.galvibex.android.app.model.TicketsLeaderboardUserReward
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.utility.Utility

class PrizeLeaderboardRecyclerAdapter(context: Context) : RecyclerAdapter<TicketsLeaderboardUser?>(context) {
    
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BaseViewHolder
        // Both the list and each entry must be non-null; a null here throws.
        val item = items!![position]!!
        val view = holder.view
        ImageUtils.loadWithPlaceholder(view.findViewById<ImageView>(R.id.avatar)!!, item.user.photo, R.drawable.ic_avatar_placeholder)
        // Only the second-to-last row shows the divider: with 10 items, only position 8 shows it.
        view.findViewById<View>(R.id.divider)!!.setVisibility(if ((position == itemCount - 2)) View.VISIBLE else View.GONE)

        // The current user's row is bolded, and the localized "you" label is added to the name.
        if (item.user.id == Profile.loggedInUser!!.id) {
            view.findViewById<TextView>(R.id.name)!!.typeface = Typeface.DEFAULT_BOLD
            view.findViewById<TextView>(R.id.name)!!.text = "${ item.user.getFirstNameWithLastNameOneChar()} (${view.context.getString(R.string.text_you)})"
        } else {
            view.findViewById<TextView>(R.id.name)!!.typeface = Typeface.DEFAULT
            view.findViewById<TextView>(R.id.name)!!.text = item.user.getFirstNameWithLastNameOneChar()
        }

        // A zero ticket count hides the whole tickets layout rather than showing 0.
        if (item.ticketsCount == 0) {
            view.findViewById<LinearLayout>(R.id.ticketsLayout)!!.setVisibility(View.GONE)
        } else {
            view.findViewById<TextView>(R.id.tickets)!!.text = (AppUtils.formatTickets( item.ticketsCount))
            view.findViewById<LinearLayout>(R.id.ticketsLayout)!!.setVisibility(View.VISIBLE)
        }
        
        // Rank 0 shows a dash, ranks below 10 are zero-padded (7 becomes 07), and ranks of 10 and
        // up go through formatNumber.
        val rankLabel = if (item.rank == 0) {
            "-"
        } else if (item.rank < 10) {
            String.format("%02d", item.rank)
        } else {
            Utility.formatNumber(item.rank)
        }
        view.findViewById<TextView>(R.id.rank)!!.text = rankLabel

        val reward: TicketsLeaderboardUserReward? = item.reward

        // With a reward, the hint is hidden and the cash and ticket parts show only when they are
        // non-zero. A reward of 0 cents and 5 tickets shows just the ticket part.
        if (reward != null) {
            view.findViewById<TextView>(R.id.description)!!.setVisibility(View.GONE)
            if (reward.usdCents == 0) {
                view.findViewById<LinearLayout>(R.id.cashRewardLayout)!!.visibility = View.GONE
            } else {
                view.findViewById<LinearLayout>(R.id.cashRewardLayout)!!.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.cashReward)!!.text = (Utility.formatUsdCents(reward.usdCents, true))
            }
            
            if (reward.ticketsCount == 0) {
                view.findViewById<LinearLayout>(R.id.ticketsRewardLayout)!!.visibility = View.GONE
            } else {
                view.findViewById<LinearLayout>(R.id.ticketsRewardLayout)!!.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.ticketsReward)!!.text = (Utility.formatNumber(reward.ticketsCount))
            }
        } else {
            // Without a reward, both reward layouts are hidden and the qualifying hint is shown,
            // with the number 0 filled in.
            view.findViewById<TextView>(R.id.description)!!.setVisibility(View.VISIBLE)
            view.findViewById<LinearLayout>(R.id.ticketsRewardLayout)!!.setVisibility(View.GONE)
            view.findViewById<LinearLayout>(R.id.cashRewardLayout)!!.setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.description)!!.text = view.getContext().getString(R.string.text_collect_x_tickets_to_qualify, Utility.formatNumber(0))
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_row_leaderboard, parent, false)
        // One row layout serves every viewType.
        val viewHolder = BaseViewHolder(view, 0)
        viewHolder.view = view
        return viewHolder
    }
}
