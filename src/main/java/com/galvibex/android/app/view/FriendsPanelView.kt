/*
 * Shows invited users as a vertical list. setData writes a numeric title, wraps each invited user
 * in a FriendViewType inside friendsVT and then hands that list to a ViewTypeAdapter. getList must
 * run before setList, because the adapter receives the list only after it is rebuilt.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.adapter.viewholder.FriendViewType
import com.galvibex.android.app.client.rpc.response.GetInvitedUsersRpcResponse
import com.galvibex.android.app.databinding.ViewFriendsPanelBinding
import com.galvibex.android.app.utility.Utility

class FriendsPanelView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private lateinit var binding: ViewFriendsPanelBinding

    /**
     * Publicly mutable and reused, since getList clears it before each refill.
     */
    var friendsVT: ArrayList<ViewType<*>> = ArrayList()

    /**
     * Created on first use in setWidgets, with no lazy locking, so it assumes access from one
     * thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ViewTypeAdapter(null)
    }


    init {
        binding = ViewFriendsPanelBinding.inflate(LayoutInflater.from(context), this, true)
        setWidgets()
    }

    private fun getList(friendsInfo: ArrayList<GetInvitedUsersRpcResponse.InvitedUser>) {
        friendsVT.clear()

        friendsInfo.forEach { item ->
            friendsVT.add(FriendViewType(item))
        }
    }

    private fun setList() {
        adapter.setItems(friendsVT)
    }

    private fun setWidgets() {

        binding.friendsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.friendsList.adapter = adapter

    }


    fun setData(friends: ArrayList<GetInvitedUsersRpcResponse.InvitedUser>, count: Int) {

        // The title shows the larger of count and the list size; for example, a count of 5 with 3
        // users gives 5, and a count of 0 with 3 users gives 3.
        binding.title.text = Utility.formatNumber(Math.max(count, friends.size))
        getList(friends)
        setList()

    }


}
