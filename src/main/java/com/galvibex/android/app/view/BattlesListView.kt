/*
 * Renders a horizontal strip of battles with a title and optional "see all" and "view on map"
 * links. Callers configure it through setData, showMap or showNoNearbyBattles. Each of these
 * stores the battle type and reruns setWidgets to rebuild the title, the layout manager, the click
 * handlers and which link is visible. showMap and showNoNearbyBattles then switch visibility
 * between the list, the map prompt and the empty-state panel, and showHideMaps brings the list
 * back. removeBattle relies on the adapter that setData creates, so it needs setData to have run
 * first.
 */
package com.galvibex.android.app.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.BattlesAdapter
import com.galvibex.android.app.helper.listener.BattleListener
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.BattlesMapActivity
import com.galvibex.android.app.ui.activity.BattlesRecyclerActivity
import com.galvibex.android.app.ui.activity.BattlesRecyclerActivity.BattlesType.*
import kotlinx.android.synthetic.main.view_battles_list.view.*

class BattlesListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    // These are lateinit, so reading mType in setWidgets or mAdapter in removeBattle before the
    // setter that assigns it throws UninitializedPropertyAccessException.
    private lateinit var mScreenName: ScreenName
    private lateinit var mType: BattlesRecyclerActivity.BattlesType
    private lateinit var mAdapter: BattlesAdapter
    // Kept so the map link can pass the same list to BattlesMapActivity. setData stores the
    // caller's list reference here rather than a copy.
    private var mBattles = ArrayList<NewBattle>()
    // Both listeners stay null until showMap or showNoNearbyBattles is called with allowed true,
    // and while null their click handlers do nothing.
    private var mAllowLocationListener: OnClickListener? = null
    private var mCreateBattleListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_battles_list, this, true)
    }

    private fun setWidgets() {
        // Types other than these four leave the title as it already was.
        when (mType) {
            NEARBY_BATTLES -> textTitle.text = context.getString(R.string.text_nearby_battles)
            AVAILABLE_BATTLES -> textTitle.text = context.getString(R.string.text_available_battles)
            YOUR_BATTLES -> textTitle.text = context.getString(R.string.text_your_battles)
            POPULAR_BATTLES -> textTitle.text = context.getString(R.string.text_popular_battles)
            else -> {
            }
        }

        // A new layout manager is attached on every setWidgets call, so each setData or showMap
        // call replaces the previous one.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        list.layoutManager = linearLayoutManager

        // Each of the four types reopens the full list for that same type, and any other type
        // ignores the click.
        layoutSeeAll.setOnClickListener {
            when (mType) {
                NEARBY_BATTLES -> BattlesRecyclerActivity.start(context, NEARBY_BATTLES)
                AVAILABLE_BATTLES -> BattlesRecyclerActivity.start(context, AVAILABLE_BATTLES)
                YOUR_BATTLES -> BattlesRecyclerActivity.start(context, YOUR_BATTLES)
                POPULAR_BATTLES -> BattlesRecyclerActivity.start(context, POPULAR_BATTLES)
                else -> {
                }
            }
        }

        layoutViewOnMap.setOnClickListener {
            BattlesMapActivity.start(context, mBattles)
        }

        // Nearby strips show the map link in place of "see all". showMap and showNoNearbyBattles
        // may override these visibilities after setWidgets returns.
        if (mType == NEARBY_BATTLES) {
            layoutViewOnMap.visibility = View.VISIBLE
            layoutSeeAll.visibility = View.GONE
        } else {
            layoutViewOnMap.visibility = View.GONE
            layoutSeeAll.visibility = View.VISIBLE
        }
        // The map button and the whole map panel both forward to the same location listener,
        // passing this view as the clicked view.
        btnMap.setOnClickListener {
            if (mAllowLocationListener != null) {
                mAllowLocationListener!!.onClick(this@BattlesListView)
            }
        }
        mapLayout.setOnClickListener {
            if (mAllowLocationListener != null) {
                mAllowLocationListener!!.onClick(this@BattlesListView)
            }
        }
        btnCreateBattle.setOnClickListener {
            if (mCreateBattleListener != null) {
                mCreateBattleListener!!.onClick(this@BattlesListView)
            }
        }
    }

    fun setData(type: BattlesRecyclerActivity.BattlesType, data: ArrayList<NewBattle>, listener: BattleListener<NewBattle>, screenName: ScreenName) {
        mType = type
        mBattles = data
        mScreenName = screenName
        setWidgets()
        // The adapter is built after setWidgets, so the list already has its horizontal layout
        // manager when the adapter is attached.
        mAdapter = BattlesAdapter(context, data, listener, false, mType, mScreenName)
        list.adapter = mAdapter
    }

    fun showMap(type: BattlesRecyclerActivity.BattlesType, allowed: Boolean, allowLocationListener: OnClickListener?) {
        mType = type
        setWidgets()
        // When allowed is true, the map prompt replaces the list. When it is false, the list and
        // the map link are shown. The listener is stored only when allowed, so a listener from an
        // earlier call stays in place otherwise.
        if (allowed) {
            this.mAllowLocationListener = allowLocationListener
            list.visibility = View.GONE
            noBattlesLayout.visibility = View.GONE
            mapLayout.visibility = View.VISIBLE
            layoutViewOnMap.visibility = View.GONE
        } else {
            list.visibility = View.VISIBLE
            mapLayout.visibility = View.GONE
            noBattlesLayout.visibility = View.GONE
            layoutViewOnMap.visibility = View.VISIBLE
        }
    }

    fun showNoNearbyBattles(type: BattlesRecyclerActivity.BattlesType, allowed: Boolean, createBattleListener: OnClickListener) {
        mType = type
        setWidgets()
        // This has to be set after setWidgets, because setWidgets would otherwise overwrite it
        // with the type's own title.
        textTitle.text = context.getString(R.string.text_no_new_battles_near_you)
        // When allowed is false, layoutViewOnMap keeps whatever setWidgets chose for the type,
        // because this branch leaves it alone.
        if (allowed) {
            this.mCreateBattleListener = createBattleListener
            list.visibility = View.GONE
            mapLayout.visibility = View.GONE
            noBattlesLayout.visibility = View.VISIBLE
            layoutViewOnMap.visibility = View.GONE
        } else {
            list.visibility = View.VISIBLE
            mapLayout.visibility = View.GONE
            noBattlesLayout.visibility = View.GONE
        }
    }

    // The position is passed straight to the adapter, which only exists once setData has run.
    fun removeBattle(position: Int) {
        mAdapter.removeItem(position)
    }

    fun showHideMaps() {
        list.visibility = View.VISIBLE
        mapLayout.visibility = View.GONE
        noBattlesLayout.visibility = View.GONE
    }

    fun hideSeeAll() {
        layoutSeeAll.visibility = View.GONE
    }
}
