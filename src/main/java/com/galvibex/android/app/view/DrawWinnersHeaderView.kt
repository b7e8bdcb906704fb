/*
 * Fills a header showing up to three draw winners from the first three entries of a list. Each
 * slot gets an avatar with a placeholder, a shortened name, reward text and icon, a rank, and a
 * badge shown when the winner is the logged-in user. Slots with no matching entry are left as they
 * were.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewDrawWinnersHeaderBinding
import com.galvibex.android.app.model.DrawUser
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.utils.ImageUtils

@StabilityInferred(parameters = 0)
class DrawWinnersHeaderView : LinearLayout {

    /**
     * This is the only constructor, so creating the view needs an attribute set, as XML inflation
     * provides. The binding below is inflated as the view is constructed.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val binding: ViewDrawWinnersHeaderBinding = ViewDrawWinnersHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Index checks guard each slot. A list of two fills slots one and two and leaves slot three
     * untouched. Entries after index 2 are ignored, and a null reward gives null text and a null
     * icon.
     */
    fun setData(winners: ArrayList<DrawUser>) {
        if (winners.isNotEmpty()) {
            ImageUtils.loadWithPlaceholder(binding.avatar1, winners[0].user.photo, R.drawable.ic_avatar_placeholder)
            binding.name1.text = winners[0].user.firstNameWithLastNameOneChar
            binding.reward1.text = winners[0].reward?.getCompleteValue()
            ImageUtils.loadIcon(context, binding.rewardIcon1, winners[0].reward?.icon)
            binding.rank1.text = winners[0].rank.toString()
            binding.badge1.visibility = if (Profile.loggedInUser?.id == winners[0].user.id) VISIBLE else GONE
        }

        if (winners.size > 1) {
            ImageUtils.loadWithPlaceholder(binding.avatar2, winners[1].user.photo, R.drawable.ic_avatar_placeholder)
            binding.name2.text = winners[1].user.firstNameWithLastNameOneChar
            binding.reward2.text = winners[1].reward?.getCompleteValue()
            ImageUtils.loadIcon(context, binding.rewardIcon2, winners[1].reward?.icon)
            binding.rank2.text = winners[1].rank.toString()
            binding.badge2.visibility = if (Profile.loggedInUser?.id == winners[1].user.id) VISIBLE else GONE
        }

        if (winners.size > 2) {
            ImageUtils.loadWithPlaceholder(binding.avatar3, winners[2].user.photo, R.drawable.ic_avatar_placeholder)
            binding.name3.text = winners[2].user.firstNameWithLastNameOneChar
            binding.reward3.text = winners[2].reward?.getCompleteValue()
            ImageUtils.loadIcon(context, binding.rewardIcon3, winners[2].reward?.icon)
            binding.rank3.text = winners[2].rank.toString()
            binding.badge3.visibility = if (Profile.loggedInUser?.id == winners[2].user.id) VISIBLE else GONE
        }
    }
}
