package com.galvibex.android.app.viewModel

import android.content.Context
import android.view.View
import com.galvibex.android.app.model.mining.MiningFriend
import com.galvibex.android.app.view.mining.MiningFriendsPanelView
import javax.inject.Inject

class MiningTeamViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Replaced wholesale by MiningTeamLoadCallback; empty until a reply arrives.
     */
    var friends = ArrayList<MiningFriend>()

    /** The team's friends panel, for the Compose team sheet's AndroidView. */
    fun createFriendsView(context: Context): View = MiningFriendsPanelView(context, null)

    /** Shows the friends loaded so far in the panel. */
    fun bindFriendsView(view: View) = (view as MiningFriendsPanelView).setData(friends)

}
