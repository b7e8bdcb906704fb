/*
 * Fetches the user's available battles once the view exists and shows them in three carousels:
 * joined plus invited, popular, and nearby. Any carousel with no battles is hidden. Choosing a
 * battle to join, or tapping the create button, reports to the registered Callback and then
 * dismisses the sheet; the close button only dismisses. The dialog is forced fully expanded every
 * time it is shown. Because callback is null-checked, taps made before setCallbact is called are
 * dropped without notice.
 */
package com.galvibex.android.app.view

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.View
import android.widget.FrameLayout

import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.AvailableBattlesRequest
import com.galvibex.android.app.client.rpc.response.GetBattlesRpcResponse
import com.galvibex.android.app.client.rpc.response.GetBattlesRpcResponse.BattlesResult
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.helper.listener.BattleListener
import com.galvibex.android.app.model.LocationInfo
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.BattlesRecyclerActivity.BattlesType
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.bottom_sheet_attach_battle.*

class AttachBattleBottomSheet : BaseBottomDialogFragment() {

    // Built in setWidgets and handed to every carousel in fillData; onViewCreated calls setWidgets
    // before loadBattles, so it is initialized before any response can arrive.
    private lateinit var battlesListener: BattleListener<NewBattle>
    // Nullable, so taps made before setCallbact just dismiss the sheet without notifying anyone.
    private var callback : Callback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the listener must exist before loadBattles delivers data that fillData
        // passes it to.
        setWidgets()
        loadBattles()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The frame with the library's design_bottom_sheet id is looked up in the show
            // listener, after the dialog's views exist; the !! throws if it is absent.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Expanding on show skips the collapsed peek height, so all carousels are visible at
            // once.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // WIDGETS
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private fun setWidgets() {
        battlesListener = object : BattleListener<NewBattle> {
            // A carousel that ends up empty reports its type here, and the matching section is
            // hidden; any other type falls to the empty else branch.
            override fun noBattlesInCarousel(type: BattlesType) {
                when (type) {
                    BattlesType.POPULAR_BATTLES -> {
                        battlesPopular.visibility = View.GONE
                    }
                    BattlesType.YOUR_BATTLES -> {
                        battlesJoined.visibility = View.GONE
                    }
                    BattlesType.NEARBY_BATTLES -> {
                        battlesNearby.visibility = View.GONE
                    }
                    else -> {}
                }
            }

            override fun onBattleShowResults(battle: NewBattle?) {

            }

            // Joining from this sheet means picking the battle for the host, not joining it here.
            override fun onBattleJoin(battle: NewBattle, screenName: ScreenName) {
                callback?.battleSelected(battle)
                dismiss()
            }

            override fun onCreateBattleClick() {

            }

            override fun onAuthorClick(authorId: Int) {

            }

        }


        closeButton.setOnClickListener {
            dismiss()
        }

        // Battle creation is left to the host through createbattle.
        createBattleBtn.setOnClickListener {
            callback?.createbattle()
            dismiss()
        }
    }


    private fun loadBattles() {
        // Coordinates stay at 0.0 when fine location permission is missing, so the request is
        // still sent, with 0.0, 0.0 as the location.
        var latitude = 0.0
        var longitude = 0.0
        if (AppController.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            latitude = AppUtils.getLatitude()
            longitude = AppUtils.getLongitude()
        }
        // Four tab names are requested; fillData reads the matching joined, invited, popular and
        // local fields of the result.
        val tabs = ArrayList<String>()
        tabs.add("joined")
        tabs.add("invited")
        tabs.add("popular")
        tabs.add("local")

        ApiClient.subscribe(apiService.getAvailableBattles(AvailableBattlesRequest(tabs,LocationInfo(latitude,longitude))),
                object : ApiClient.ResponseCallback<GetBattlesRpcResponse>() {
                    override fun onSubscribe(d: Disposable) {
                        addPendingRequest(d)
                    }

                    override fun onError(e: Throwable) {
                        // On failure only a toast is shown; viewLoader and the carousels are left
                        // as they were.
                        Toaster.show(R.string.msg_network_error)
                    }

                    override fun onNext(response: GetBattlesRpcResponse) {
                        fillData(response.result.battles)
                    }
                })
    }

    private fun fillData(battlesData: BattlesResult) {
        // Invited and joined battles are merged into one "your battles" carousel, invited first.
        // For example, 2 invited and 3 joined give 5 items, with the invited ones at positions 0
        // and 1.
        if (battlesData.joined.size + battlesData.invited.size > 0) {
            val joinedBattles = ArrayList<NewBattle>()
            joinedBattles.addAll(battlesData.invited)
            joinedBattles.addAll(battlesData.joined)
            battlesJoined.visibility = View.VISIBLE
            // Whichever section has data hides viewLoader; if all three lists are empty, it stays
            // visible.
            viewLoader.visibility = View.GONE
            battlesJoined.setData(BattlesType.YOUR_BATTLES, joinedBattles, battlesListener, ScreenName())
            battlesJoined.hideSeeAll()
        } else {
            battlesJoined.visibility = View.GONE
        }

        if (battlesData.popular.size > 0) {
            battlesPopular.visibility = View.VISIBLE
            viewLoader.visibility = View.GONE
            val popularBattles = ArrayList<NewBattle>(battlesData.popular)
            battlesPopular.setData(BattlesType.POPULAR_BATTLES, popularBattles, battlesListener, ScreenName())
            battlesPopular.hideSeeAll()
        } else {
            battlesPopular.visibility = View.GONE
        }

        if (battlesData.local.size > 0) {
            battlesNearby.visibility = View.VISIBLE
            viewLoader.visibility = View.GONE
            val nearbyBattles = ArrayList<NewBattle>(battlesData.local)
            battlesNearby.setData(BattlesType.NEARBY_BATTLES, nearbyBattles, battlesListener, ScreenName())
            // The nearby carousel is the only one that calls showHideMaps.
            battlesNearby.showHideMaps()
            battlesNearby.hideSeeAll()
        } else {
            battlesNearby.visibility = View.GONE
        }
    }

    // Stores the host's listener; it should be set before the user can tap a battle or the create
    // button.
    fun setCallbact(callback : Callback) {
        this.callback = callback
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // BASE
    //////////////////////////////////////////////////////////////////////////////////////////////////

    override fun getLayoutId(): Int {
        return R.layout.bottom_sheet_attach_battle
    }


    // Implemented by the host to receive either the chosen battle or a request to create one; the
    // sheet dismisses itself after either call.
    interface Callback {
        fun battleSelected(battle: NewBattle)
        fun createbattle()
    }

    companion object {
        val TAG: String = AppUtils.getTag(AttachBattleBottomSheet::class.java)
    }
}
