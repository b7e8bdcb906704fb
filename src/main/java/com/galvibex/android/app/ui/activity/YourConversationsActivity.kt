/*
 * Shows a paged list of the user's chat groups. onCreate sets up the adapter together with
 * endless-scroll and swipe-refresh callbacks, and then requests the first page. loadedCount is the
 * shared state: it is the offset in every request, and it decides whether a response replaces the
 * list or is appended to it. At offset zero the request asks for joined, invited and banned
 * groups, while later pages ask only for joined groups. GroupsSubscriber receives each response,
 * filters the joined groups against the database on an IO coroutine, and updates the adapter and
 * the offset on the main thread.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ConversationsAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.GetAllGroupsRequest
import com.galvibex.android.app.client.rpc.response.GetAllGroupsRpcResponse
import com.galvibex.android.app.helper.listener.ItemClickListener2
import com.galvibex.android.app.helper.chat.group.GroupFilter
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.view.EndlessRecyclerView
import com.galvibex.android.app.view.LoadingView
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YourConversationsActivity : EndlessRecyclerActivity() {

    private val pageSize = 20
    /**
     * Passed to ChatActivity.start when a group is opened.
     */
    private val initialLimit = 12
    /**
     * Reset to 0 by swipe-refresh, which makes the next response rebuild the list from scratch.
     */
    var loadedCount = 0
    lateinit var adapter: ConversationsAdapter
    private var selectedGroup: Group? = null
    /**
     * Both selection fields are written on each click; -1 means no group has been clicked yet.
     */
    private var selectedPosition = -1
    /**
     * Only the latest response's coroutine is kept, because each onNext overwrites this field.
     */
    private var loadJob: Job? = null

    private val itemClickListener = object : ItemClickListener2<Group> {
        override fun onItemClick(group: Group, position: Int) {
            selectedGroup = group
            selectedPosition = position

            ChatActivity.start(this@YourConversationsActivity, group, initialLimit, "your groups")
        }
    }

    private val bannedClickListener = View.OnClickListener {
        BannedGroupsActivity.start(this@YourConversationsActivity)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_your_conversations
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupRecyclerView()
        requestGroups()
    }

    override fun onDestroy() {
        // Cancelling before super stops a pending main-thread block from touching the adapter
        // after the screen is destroyed.
        loadJob?.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            initialLimit -> {
            }
        }
    }

    private fun setupRecyclerView() {
        setActionBarCustomView(R.layout.ab_custom_view_black)

        // The adapter gets the group-click and banned-click listeners.
        adapter = ConversationsAdapter(this, itemClickListener, bannedClickListener)
        setRecyclerAdapter(adapter)
        setEndlessCallback(object : EndlessRecyclerView.EndlessCallback {
            // Loads the next page at the current loadedCount offset.
            override fun onLoadMore() {
                requestGroups()
            }

        })
        enableSwipeRefresh()

        setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Zeroing the offset makes requestGroups ask again for invited and banned groups,
                // and the response then clears and replaces the list.
                loadedCount = 0
                requestGroups()
            }

        })
    }

    private fun requestGroups() {
        // The first call sends [joined, invited, banned] with offset 0; a later call after 20
        // joined groups sends only [joined] with offset 20.
        val visibilities = arrayListOf<String>()
        visibilities.add(Group.GROUP_TYPE_JOINED)
        if (loadedCount == 0) {
            visibilities.add(Group.GROUP_TYPE_INVITED)
            visibilities.add(Group.GROUP_TYPE_BANNED)
        }
        // loadedCount is the paging offset, e.g. after two full pages of 20 joined groups the
        // next request starts at 40.
        ApiClient.subscribe(apiService.getAllGroups(GetAllGroupsRequest(visibilities, pageSize, loadedCount, 0, 0, 0, 0)), GroupsSubscriber())
    }

    inner class GroupsSubscriber : ApiClient.ResponseCallback<GetAllGroupsRpcResponse>() {
        override fun onSubscribe(disposable: Disposable) {
            // The subscription is registered with the activity through addDisposable.
            addDisposable(disposable)
        }

        override fun onNext(response: GetAllGroupsRpcResponse) {
            // The loader and the refresh indicator are hidden as soon as a response arrives,
            // before any filtering runs.
            findViewById<LoadingView>(R.id.viewLoader)!!.setVisibility(View.GONE)
            stopRefreshing()
            // GroupFilter.filter reads the database, so it runs on Dispatchers.IO, and only the
            // adapter update switches back to Main.
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                val data = response.result!!.groups
                val joined = GroupFilter.filter(data.joined, database)
                withContext(Dispatchers.Main) {
                    if (loadedCount == 0) {
                        adapter.clear()
                        // Invites go through filterInvites, but banned groups are passed
                        // unfiltered, and both are set only on the first page.
                        val invited = GroupFilter.filterInvites(data.invited)
                        adapter.setGroups(data.banned, invited, joined)
                    } else {
                        adapter.addGroups(joined)
                    }
                    // The offset grows by the raw count of joined groups in the response, not by
                    // the groups left after GroupFilter.filter. It is updated in the same block as the
                    // adapter, so the check above and this increment see the same value.
                    loadedCount += data.joined.size

                    // Reported only after the adapter and the offset have been updated.
                    onItemsLoaded()
                }
            }
        }

        /**
         * loadedCount is left unchanged, so the next load-more or refresh retries the same offset.
         */
        override fun onError(t: Throwable) {
            finishLoading()
            stopRefreshing()
            Toaster.show(AppUtils.getString(R.string.msg_network_error))
        }
    }

    companion object ConversationsLauncher {
        @JvmStatic
        fun start(activity: Activity) {
            // Started with plain startActivity, so this screen returns no result to its caller.
            activity.startActivity(Intent(activity, YourConversationsActivity::class.java))
        }
    }
}
