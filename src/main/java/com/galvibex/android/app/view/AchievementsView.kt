/*
 * Shows a profile's achievements as a three-column grid inside an inflated layout that is built
 * once in the constructor. Callers pass the list and the profile flag through setData, which
 * forwards both to the AchievementAdapter or hides the whole view when the list is empty.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.AchievementAdapter
import com.galvibex.android.app.helper.CustomItemAnimator
import com.galvibex.android.app.model.Achievement
import kotlinx.android.synthetic.main.view_achievements.view.*

class AchievementsView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_achievements, this, true)
        setWidget()
    }

    private fun setWidget() {
        adapter = AchievementAdapter(context)
        list.adapter = adapter
        list.setHasFixedSize(false)
        list.layoutManager = GridLayoutManager(context, 3)
        list.itemAnimator = CustomItemAnimator()
        // Nested scrolling is turned off, so the grid takes no part in nested scrolling with an
        // enclosing scroll container.
        list.isNestedScrollingEnabled = false
    }

    lateinit var adapter: AchievementAdapter

    fun setData(achievements: ArrayList<Achievement>, isMyProfile: Boolean) {
        adapter.setMyProfile(isMyProfile)

        // Hide the whole section when there is nothing to show
        if (achievements.isEmpty()) {
            // An empty list leaves the adapter's earlier items in place, and they show again on
            // the next non-empty call.
            visibility = GONE
        } else {
            visibility = View.VISIBLE
            adapter.setItems(achievements)
        }
    }
}
