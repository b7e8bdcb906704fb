/*
 * Shows a group's banned users in an endless, paged list, and sends an unban request when a row is
 * tapped. The group arrives as an intent extra put there by start, and onCreate sets up the list
 * before fetching the first page. loadBannedUsers asks for pageSize users starting at offset, then
 * feeds each page both to the adapter and to bannedUsers. The unban callback searches bannedUsers
 * by user id, drops the match, rebinds the adapter, and writes the group's raised joined count to
 * the local database. The loading and endReached flags decide whether a scroll may start another
 * fetch.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.GroupUserAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.GetGroupUsersRequest
import com.galvibex.android.app.client.rpc.request.UnbanUserRequest
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse
import com.galvibex.android.app.client.rpc.response.GroupUsersResponse
import com.galvibex.android.app.helper.CustomItemAnimator
import com.galvibex.android.app.helper.listener.ItemClickListener2
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.model.chat.GroupUser
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.EndlessRecyclerView
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_banned_users.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class BannedUsersActivity : EndlessRecyclerActivity() {
    //region Variables
    lateinit var group: Group
    lateinit var adapter: GroupUserAdapter
    /**
     * Number of banned users held locally, sent as the pagination start. It goes up by each page's
     * size and down by one per unban. For example, after 40 rows are loaded and one user is
     * unbanned, the next request starts at 39.
     */
    var offset = 0
    val pageSize = 40
    /**
     * Set once a page comes back shorter than pageSize, after which scrolling fetches nothing
     * more.
     */
    var endReached = false
    /**
     * True while a page request is in flight, so onLoadMore cannot start a second, overlapping
     * fetch.
     */
    var loading = false
    private lateinit var job: Job

    /**
     * Local copy of every loaded row, used only to find and remove a user after a successful
     * unban.
     */
    val bannedUsers: ArrayList<GroupUser> = ArrayList()
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the activity is opened without the group extra, which start always
        // supplies.
        group = intent.getParcelableExtra<Group>(Group.EXTRA_GROUP)!!

        initViews()
        loadBannedUsers()
    }
    //endregion

    //region Implementation
    override fun getLayoutResId() = R.layout.activity_banned_users

    private fun initViews() {
        setTitle(R.string.text_banned_users)
        setActionBarCustomView(R.layout.ab_custom_view_black)

        adapter = GroupUserAdapter(this, object : ItemClickListener2<GroupUser> {
            override fun onItemClick(item: GroupUser, position: Int) {
                requestUnban(item)
            }
        })

        list.adapter = adapter
        list.setHasFixedSize(true)
        list.layoutManager = LinearLayoutManager(this)
        (list.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false
        list.setItemAnimator(CustomItemAnimator())

        setEndlessCallback(object : EndlessRecyclerView.EndlessCallback {
            override fun onLoadMore() {
                // Skips the fetch when the last page has already arrived or another fetch is still
                // running.
                if (!endReached && !loading) {
                    loadBannedUsers()
                }
            }
        })

        enableEndlessScroll()
        setupSwipeRefresh()
        viewLoader.setColor(R.color.black_50_percent)
    }

    private fun requestUnban(item: GroupUser) {
        viewLoader.visibility = View.VISIBLE
        // The !! throws if the group has no id. The unban is keyed by the group id together with
        // the tapped user's id.
        val request = UnbanUserRequest(group.groupId!!, item.user.id)
        ApiClient.subscribe(apiService.unbanUser(request), object : ApiClient.ResponseCallback<BaseRpcResponse>() {
            override fun onNext(response: BaseRpcResponse) {
                onUnbanSuccess(response)
            }

            override fun onError(e: Throwable) {
                viewLoader.visibility = View.GONE
                timber.log.Timber.e("Unable to update notification")
                Toaster.show(Utility.getString(R.string.msg_network_error))
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            fun onUnbanSuccess(response: BaseRpcResponse) {
                viewLoader.visibility = View.GONE

                // The return straight after the remove is needed. Without it, the for-each would
                // go on over a list it has just changed and throw ConcurrentModificationException.
                for (user in bannedUsers) {
                    if (user.user.id == item.user.id) {
                        bannedUsers.remove(user)
                        offset--

                        if (bannedUsers.size == 0) {
                            adapter.setItems(null)

                        } else {
                            adapter.setItems(bannedUsers)
                        }

                        // Swaps in the same adapter with view recycling on, so every visible row
                        // is rebound from the new item list.
                        list.swapAdapter(adapter, true)

                        // Increase joined count
                        group.joinedUsersCount = group.joinedUsersCount!!.plus(1)
                        // The group's joined count has just been raised by one for the unbanned
                        // user. The updated group is saved on the IO dispatcher and the result is
                        // not awaited.
                        job = CoroutineScope(Dispatchers.IO).async {
                            database.tierDao.update(Utility.updateGroup(group))
                        }
                        return
                    }
                }
            }
        })
    }

    private fun loadBannedUsers() {
        loading = true
        // Requests only users whose status is banned, one page of pageSize starting at the current
        // offset.
        ApiClient.subscribe(apiService.getGroupUsers(GetGroupUsersRequest(group.groupId!!, Pagination(pageSize, offset), null, null, Group.STATUS_BANNED)), object : ApiClient.ResponseCallback<GroupUsersResponse>() {
            override fun onNext(response: GroupUsersResponse) {
                onResponse(response)
            }

            override fun onError(e: Throwable) {
                loading = false
                finishLoadingMore()
                Toaster.show(Utility.getString(R.string.msg_network_error))
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onResponse(response: GroupUsersResponse) {
                stopRefreshing()
                finishLoadingMore()
                loading = false

                // A zero offset means this is the first page, so the adapter's items are replaced
                // rather than appended. Example: the first page of 40 moves offset to 40. A second
                // page of 12 moves it to 52 and sets endReached, because 12 is less than 40.
                if (offset == 0) {
                    adapter.setItems(response.data!!.users)

                } else {
                    adapter.addItems(response.data!!.users)
                }

                bannedUsers.addAll(response.data!!.users)

                offset += response.data!!.users.size
                if (response.data!!.users.size < pageSize) {
                    endReached = true
                }

                adapter.notifyDataSetChanged()
                updateEmptyView()

                list.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        })
    }
    //endregion

    companion object Launcher {

        @JvmStatic
        fun start(activity: Activity, group: Group) {
            val intent = Intent(activity, BannedUsersActivity::class.java)
            intent.putExtra(Group.EXTRA_GROUP, group)
            activity.startActivity(intent)
        }
    }
}
