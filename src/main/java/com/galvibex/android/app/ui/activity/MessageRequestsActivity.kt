/*
 * Shows a paged list of message-request groups fetched from the server, appending a page as the
 * user scrolls and restarting from the first page on pull-to-refresh or on return from a chat. The
 * shared offset drives paging: each applied response advances it by the number of groups returned,
 * and a zero offset makes the next response replace the list instead of appending. requestCount
 * starts from the launching intent and is then overwritten by every response; it picks the
 * singular or plural title and decides whether accepting a request closes the screen. Responses
 * reach the UI through GroupsCallback, which applies them on the main thread.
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
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity
import com.galvibex.android.app.ui.fragment.ChatFragment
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

class MessageRequestsActivity : EndlessRecyclerActivity() {
    private val pageSize = 20
    private var offset: Int = 0
    private var requestCount = 0
    /**
     * Used to recognise results that come back from ChatActivity in onActivityResult.
     */
    private val activityRequestCode = 12
    lateinit var adapter: MessageRequestAdapter
    private var selectedGroup: Group? = null
    private val itemClickListener = object : ItemClickListener2<Group> {
        override fun onItemClick(item: Group, position: Int) {
            selectedGroup = item
            selectedPosition = position
            ChatActivity.start(
                this@MessageRequestsActivity, item,
                activityRequestCode, "message request"
            )
        }
    }
    private var job: Job? = null
    /**
     * Starts at -1 until a request is opened; it is set together with selectedGroup.
     */
    private var selectedPosition = -1

    override fun getLayoutResId() = R.layout.activity_message_requests

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the launching intent carries no count.
        requestCount = intent.getIntExtra(getRequestCountKey(), 0)
        setupViews()
        loadGroups()
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun getOffset(): Int {
        return offset
    }

    fun setRequestCount(requestCount: Int) {
        this.requestCount = requestCount
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepting the last remaining request (requestCount == 1) would leave an empty list, so
        // the screen closes. Any other result, including other request codes, reloads from the
        // first page.
        if (requestCode == activityRequestCode &&
            resultCode == ChatFragment.ResultCodes.accepted() && requestCount == 1
        ) {
            finish()
            return
        }
        resetState()
        // Resetting offset makes the next response clear the adapter rather than append to it.
        offset = 0
        loadGroups()
    }

    private fun setupViews() {
        setActionBarLayout(R.layout.ab_custom_view_black)
        updateTitle()
        adapter = MessageRequestAdapter(this, itemClickListener)
        setRecyclerAdapter(adapter)
        setEndlessCallback(object : EndlessRecyclerView.EndlessCallback {
            override fun onLoadMore() {
                loadGroups()
            }
        })
        enableSwipeRefresh()
        setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // With offset at 0, handleResponse replaces the adapter contents with the fresh
                // first page.
                offset = 0
                loadGroups()
            }
        })
        findViewById<LoadingView>(R.id.viewLoader)!!.setColor(R.color.black_50_percent)
    }

    private fun updateTitle() {
        val title: String
        // Zero and one both use the singular string, so a count of 0 reads as "0" plus the
        // singular text.
        if (requestCount <= 1) {
            title = requestCount.toString() + " " + getString(R.string.text_message_request)
        } else {
            title = requestCount.toString() + " " + getString(R.string.text_message_requests)
        }
        setActionBarTitle(title)
    }

    private fun loadGroups() {
        val groupTypes = ArrayList<String>()
        groupTypes.add(Group.GROUP_TYPE_MESSAGE_REQUESTS)
        // Asks for up to pageSize (20) message-request groups, starting at the current offset.
        val request = GetAllGroupsRequest(
            groupTypes, pageSize, 0, 0, 0, 0, offset
        )
        ApiClient.subscribe(UserApi.getAllGroups(request),
            GroupsCallback(this)
        )
    }

    class GroupsCallback internal constructor(private val activity: MessageRequestsActivity) :
        ApiClient.ResponseCallback<Any>() {
        override fun onNext(o: Any) {
            // The unchecked cast throws ClassCastException if the observable emits any other type.
            handleResponse(o as GetAllGroupsRpcResponse)
        }

        override fun onSubscribe(disposable: Disposable) {
            activity.addDisposable(disposable)
        }

        fun handleResponse(response: GetAllGroupsRpcResponse) {
            activity.hideLoading()
            activity.showLoading()
            // The IO-scoped coroutine switches straight to Main, so all adapter and title updates
            // run on the UI thread.
            activity.job = CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    if (activity.offset == 0) {
                        activity.adapter.clear()
                        // result!! throws if the response has no result.
                        activity.adapter.setItems(response.result!!.groups.messageRequests)
                    } else {
                        activity.adapter.addItems(response.result!!.groups.messageRequests)
                    }
                    activity.requestCount = response.result!!.messageRequestsCount
                    activity.updateTitle()
                    // For example, a first page of 20 moves offset to 20, so the next scroll
                    // requests from 20. A following page of 7 moves it to 27.
                    activity.offset += response.result!!.groups.messageRequests.size
                    activity.onResponseApplied()
                }
            }
        }

        /**
         * offset is left unchanged on failure, so the next load asks for the same page again.
         */
        override fun onError(t: Throwable) {
            activity.hideLoading()
            Toaster.show(AppUtils.getString(R.string.msg_network_error))
        }

    }

    companion object {
        private var messageRequestCountKey = "message_request_count"
        fun getRequestCountKey(): String {
            return messageRequestCountKey
        }

        @JvmStatic
        fun start(activity: Activity, requestCount: Int, requestCode: Int) {
            val intent = Intent(activity, MessageRequestsActivity::class.java)
            intent.putExtra(getRequestCountKey(), requestCount)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
