/*
 * Shows a paged, pull-to-refresh list of banned groups and opens a chat when one is tapped.
 * onCreate wires the adapter, the endless-scroll callback and the refresh listener, then asks for
 * the first page. Each request asks for up to pageSize banned groups and passes loadedCount along.
 * The subscriber puts the response into the adapter on the main thread and advances loadedCount.
 * loadedCount is the paging state shared by requests, refreshes and responses.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.MessageRequestAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.GetAllGroupsRequest
import com.galvibex.android.app.client.rpc.response.GetAllGroupsRpcResponse
import com.galvibex.android.app.helper.listener.ItemClickListener2
import com.galvibex.android.app.helper.chat.group.GroupFilter
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.view.EndlessRecyclerView
import com.galvibex.android.app.view.LoadingView
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

class BannedGroupsActivity: EndlessRecyclerActivity() {

    /**
     * Opens this screen from any Activity with a plain Intent that carries no extras.
     */
    companion object Launcher {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, BannedGroupsActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Page size sent with every request.
     */
    private val pageSize: Int = 20

    // Origin code handed to the chat screen
    private val chatOrigin: Int = 12

    lateinit var adapter: MessageRequestAdapter

    /**
     * Offset for the next request, grown by each accepted response and reset to 0 by a refresh.
     */
    var loadedCount = 0

    private var loadJob: Job? = null

    private val clickListener = object : ItemClickListener2<Group> {

        override fun onItemClick(item: Group, pos: Int) {
            // The tapped group and its adapter position are stored before the chat opens; this
            // listener is the only place they are set.
            clickedGroup = item
            clickedPosition = pos

            AppUtils.openChat(this@BannedGroupsActivity, item, chatOrigin, "banned groups")
        }

    }

    private var clickedGroup: Group? = null

    private var clickedPosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        fetchGroups()
    }

    private fun initViews() {
        setActionBarLayout(R.layout.ab_custom_view_black)
        adapter = MessageRequestAdapter(this, clickListener)
        setRecyclerAdapter(adapter)
        setEndlessCallback(object : EndlessRecyclerView.EndlessCallback {
            override fun onLoadMore() {
                fetchGroups()
            }
        })
        setupSwipeRefresh()

        setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Zero makes the next request start again and makes its response replace the list;
                // older pages still in flight carry a different offset and are dropped.
                loadedCount = 0
                fetchGroups()
            }
        })

        findViewById<LoadingView>(R.id.viewLoader)!!.setColor(R.color.black_50_percent)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_groups_list
    }

    private fun fetchGroups() {
        val types = ArrayList<String>()
        types.add(Group.GROUP_TYPE_BANNED)


        // The same loadedCount goes into the request and into the subscriber, so the response can
        // later be matched against the current count.
        val request = GetAllGroupsRequest(types, pageSize, 0, 0, 0, loadedCount, 0)
        val observable = mNewApiService.getAllGroups(request)
        ApiClient.subscribe(observable, LoadGroupsSubscriber(loadedCount))
    }

    /**
     * offset is the value loadedCount had when this request was made.
     */
    inner class LoadGroupsSubscriber(private val offset: Int): ApiClient.ResponseCallback<GetAllGroupsRpcResponse>() {

        override fun onSubscribe(disposable: Disposable) {
            addDisposable(disposable)
        }

        override fun onNext(response: GetAllGroupsRpcResponse) {
            handleResponse(response)
        }

        /**
         * loadedCount is left unchanged on failure, so the next load asks for the same page again.
         */
        override fun onError(t: Throwable) {
            hideProgress()
            Toaster.show(AppUtils.getString(R.string.msg_network_error))

        }

        private fun handleResponse(response: GetAllGroupsRpcResponse) {
            hideProgress()
            showContent()

            val groups = GroupFilter.filter(response.result!!.groups.banned)
            // The count comes from the unfiltered list, so the offset follows the server's
            // positions even when GroupFilter drops items: 20 returned and 18 kept still moves the
            // offset by 20.
            val returnedCount = response.result!!.groups.banned.size

            // The offset check, the adapter change and the increment all run on the main thread,
            // which keeps them in one order with the refresh listener's reset.
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    // A page asked for before a refresh reset the count is dropped.
                    if (offset != loadedCount) return@withContext
                    // First page replaces the list, later pages are appended
                    if (loadedCount == 0) {
                        adapter.setItems(groups)
                    } else {
                        adapter.addItems(groups)
                    }
                    // The count grows by the number of groups the server returned, for example 20
                    // after the first page and 35 after a second page of 15.
                    loadedCount += returnedCount

                    onItemsLoaded()
                }
            }
        }


    }



}
