/*
 * Shows a group's members ranked, in a RecyclerView filled from the API. The group comes from the
 * arguments in onCreate and is replaced by onGroupInfoLoaded. refresh reads its id again on every
 * request. onViewCreated builds the adapter with the logged-in user's id (0 when there is none)
 * and calls refresh, and each response replaces all the adapter's rows. Every subscription goes
 * into one CompositeDisposable.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.GroupRankingsAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.GroupRankingsRequest
import com.galvibex.android.app.client.rpc.response.CreateGroupRpcResponse
import com.galvibex.android.app.client.rpc.response.GroupRankingsResponse
import com.galvibex.android.app.helper.listener.ItemClickListener2
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.util.AppUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A group's members ranked by their score, best first (group.getRankings); a row opens the member's
 * profile. Loaded when shown, again on refresh() (someone joined) and when the group's details load.
 */
class LeaderboardGroupFragment : Fragment() {

    private lateinit var group: Group
    private var adapter: GroupRankingsAdapter? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! requires the group set by newInstance under Group.EXTRA_GROUP.
        group = requireArguments().getParcelable(Group.EXTRA_GROUP)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_leaderboard_group, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = GroupRankingsAdapter(requireContext(), ItemClickListener2 { entry, _ ->
            AppUtils.openProfile(requireContext(), false, entry.user.id)
        }, Profile.loggedInUser?.id ?: 0)
        val list = view.findViewById<RecyclerView>(R.id.rankingsList)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        refresh()
    }

    override fun onDestroy() {
        // clear disposes pending requests but leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }

    fun onGroupInfoLoaded(result: CreateGroupRpcResponse.CreateGroupResult) {
        // A result without a group keeps the current group and skips the reload.
        group = result.group ?: return
        // Before the view exists there is no adapter yet, and onViewCreated will call refresh
        // itself.
        if (view != null) refresh()
    }

    fun refresh() {
        // A group without an id, or a host that is not a BaseActivity, makes the call do nothing.
        val groupId = group.groupId ?: return
        val activity = activity as? BaseActivity ?: return
        ApiClient.subscribe(activity.apiService.getGroupRankings(GroupRankingsRequest(groupId)), object : ApiClient.ResponseCallback<GroupRankingsResponse>() {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(value: GroupRankingsResponse) {
                // A response without rankings empties the list rather than keeping the old rows.
                adapter?.setItems(value.result?.rankings ?: ArrayList())
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(group: Group): LeaderboardGroupFragment = LeaderboardGroupFragment().apply {
            arguments = Bundle().apply { putParcelable(Group.EXTRA_GROUP, group) }
        }
    }
}
