/*
 * Renders a horizontal strip of featured battles. The layout, the layout manager and the "see all"
 * handler are set up once, when the view is constructed. Each setData call then builds a fresh
 * adapter over the given list. The "see all" link opens the full list for FEATURE_BATTLES.
 */
package com.galvibex.android.app.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.FeaturedBattlesHorizontalRecyclerAdapter
import com.galvibex.android.app.helper.listener.BattleListener
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.BattlesRecyclerActivity
import com.galvibex.android.app.ui.activity.BattlesRecyclerActivity.BattlesType.FEATURE_BATTLES
import kotlinx.android.synthetic.main.section_featured_battles_discover.view.*

class FeaturedBattlesListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var adapter: FeaturedBattlesHorizontalRecyclerAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.section_featured_battles_discover, this, true)
        // setWidgets runs right after inflation, because it reaches the list and layoutSeeAll
        // views from the inflated layout.
        setWidgets()
    }

    private fun setWidgets() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        list.layoutManager = linearLayoutManager

        layoutSeeAll.setOnClickListener {
            BattlesRecyclerActivity.start(context, FEATURE_BATTLES)
        }
    }

    // Each call replaces the previous adapter instead of updating it, and the data list is handed
    // over as given.
    fun setData(data: List<NewBattle>, listener: BattleListener<NewBattle>, screenName: ScreenName) {
        adapter = FeaturedBattlesHorizontalRecyclerAdapter(context, data, listener, screenName)
        list.adapter = adapter
    }

}
