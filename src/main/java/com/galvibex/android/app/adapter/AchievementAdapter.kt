/*
 * Binds achievements from RecyclerAdapter's items list into rows whose title text
 * AchievementFragment formats, and whose tap opens AchievementActivity with the profile flag.
 */
package com.galvibex.android.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.ui.fragment.AchievementFragment
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.model.Achievement
import com.galvibex.android.app.ui.activity.AchievementActivity

/**
 * The achievements grid's cells (AchievementsView): each achievement's text; a tap opens it in
 * AchievementActivity, as the user's own or another user's (setMyProfile).
 */
class AchievementAdapter(context: Context) : RecyclerAdapter<Achievement>(context) {

    /**
     * Defaults to the user's own profile; the click listener reads this field when tapped, so a
     * later setMyProfile also affects rows already bound.
     */
    private var isMyProfile = true

    fun setMyProfile(isMyProfile: Boolean) {
        this.isMyProfile = isMyProfile
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_row_achievement, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val achievement = items[position]
        // The !! throws if the inflated row has no achievementTitle view.
        val title = holder.itemView.findViewById<TextView>(R.id.achievementTitle)!!
        title.text = AchievementFragment.text(holder.itemView, achievement)
        // The achievement is captured per bind, so a recycled row always opens the item it last
        // showed.
        holder.itemView.setOnClickListener { AchievementActivity.start(it.context, achievement, isMyProfile) }
    }
}
