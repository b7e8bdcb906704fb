/*
 * Shows the list a user picks from to start a chat: the groups they have joined, followed by the
 * users they follow. The list is reloaded on every resume and on every pull-to-refresh. loadGroups
 * sends a joined-groups request and a following search together as one RPC batch, and tags each
 * request with an id. When the reply arrives, every element is parsed with a Gson that knows the
 * BaseMessage subtypes and is routed by that id. Tapping an item opens ChatActivity, either for
 * the group itself or, when isFakeGroup is set, for its target user. If NewPrivateGroupActivity
 * returns its result code, this screen closes as well.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.GroupListAdapter
import com.galvibex.android.app.adapter.RuntimeTypeAdapterFactory
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.GetAllGroupsRequest
import com.galvibex.android.app.client.rpc.request.SearchGlobalRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.GetAllGroupsRpcResponse
import com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse
import com.galvibex.android.app.helper.listener.ItemClickListener2
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.model.chat.message.BaseMessage
import com.galvibex.android.app.model.chat.message.BattleMessage
import com.galvibex.android.app.model.chat.message.BattleResultMessage
import com.galvibex.android.app.model.chat.message.GameMessage
import com.galvibex.android.app.model.chat.message.GameStoryMessage
import com.galvibex.android.app.model.chat.message.TextMessage
import com.galvibex.android.app.model.chat.message.UserJoinedGroupMessage
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.view.LoadingView
import com.google.gson.GsonBuilder
import io.reactivex.disposables.Disposable

class NewMessageActivity : EndlessRecyclerActivity() {

    /**
     * Limit sent with both batched requests; loadGroups has no code that asks for a later page.
     */
    private val pageSize = 100
    /**
     * Set as the ids of the two batched requests and compared with each response's id to tell the
     * replies apart, so the two values must differ.
     */
    val groupsRequestId = "groups_request_id"
    val followsId = "follows_id"
    /**
     * chatRequestCode is passed to ChatActivity, but onActivityResult only acts on
     * privateGroupRequestCode.
     */
    private val chatRequestCode = 12
    private val privateGroupRequestCode = 13

    /**
     * A fake group is opened through its target user, so targetUser must be a non-null Profile or
     * the cast throws.
     */
    private val itemClickListener = object: ItemClickListener2<Group> {
        override fun onItemClick(group: Group, position: Int) {
            if (!group.isFakeGroup) {
                ChatActivity.start(this@NewMessageActivity, group, chatRequestCode, "new message")
            } else {
                ChatActivity.startWithProfileUser(this@NewMessageActivity, group.targetUser as Profile, "new message")
            }
        }
    }

    /**
     * Opens NewPrivateGroupActivity for a result under privateGroupRequestCode, which
     * onActivityResult watches.
     */
    private val newPrivateGroupClickListener = View.OnClickListener { NewPrivateGroupActivity.start(this, privateGroupRequestCode) }

    /**
     * Created lazily by getCachedView and maps a view id to the result of findViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null
    lateinit var adapter: GroupListAdapter

    override fun getLayoutId() = R.layout.activity_your_conversations

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    /**
     * Closes this screen only when the private-group flow reports
     * NewPrivateGroupActivity.resultCode; any other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == privateGroupRequestCode && resultCode == NewPrivateGroupActivity.resultCode) {
            finish()
        }
    }

    /**
     * Loading here rather than in onCreate refreshes the list each time the user comes back, and
     * it also covers the first display, since onResume follows onCreate.
     */
    override fun onResume() {
        super.onResume()
        loadGroups()
    }

    private fun initViews() {

        setActionBarCustomView(R.layout.ab_custom_view_black)

        // The adapter must be assigned here, before onResume triggers loadGroups, because the
        // callback in loadGroups uses this lateinit field.
        adapter = GroupListAdapter(this, itemClickListener, newPrivateGroupClickListener)
        setRecyclerAdapter(adapter)
        setupEndlessList()

        // Pull-to-refresh reruns the same batch, and the callback clears the adapter before
        // refilling it.
        setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { loadGroups() })
        getCachedView(R.id.findFriends)!!.setOnClickListener { FriendsActivity.start(this@NewMessageActivity) }
    }

    private fun loadGroups() {
        val requests = ArrayList<Any>()

        val types = ArrayList<String>()
        types.add(Group.GROUP_TYPE_JOINED)

        // Only the joined group type is requested, so only result.groups.joined is read back.
        val groupsRequest = GetAllGroupsRequest(types, pageSize, 0, 0, 0, 0, 0)
        groupsRequest.id = groupsRequestId

        val searchGlobalRpcRequest = SearchGlobalRpcRequest(null, SearchGlobalRpcRequest.getTypeFollowing(), null, Pagination(pageSize, 0))
        searchGlobalRpcRequest.id = followsId

        requests.add(groupsRequest)
        requests.add(searchGlobalRpcRequest)
        // Both requests are sent in one batch; each response is matched back by its request id
        ApiClient.execute(apiService.sendRpcBatch(requests), object : ApiClient.ResponseCallback<ArrayList<Any>>() {
            // The adapter is cleared before new items are added, so a reload replaces the list
            // instead of appending a duplicate copy.
            override fun onNext(response: ArrayList<Any>) {
                (getCachedView(R.id.viewLoader) as LoadingView).visibility = View.GONE
                onItemsLoaded()
                updateEmptyView()
                adapter.clear()
                var groups = ArrayList<Group>()
                val friends = ArrayList<Group>()
                // Lets Gson pick a BaseMessage subclass from each message's "type" field, such as
                // "text" to TextMessage, when group data contains messages.
                val factory = RuntimeTypeAdapterFactory.of(BaseMessage::class.java, "type").registerSubtype(TextMessage::class.java, "text")
                        .registerSubtype(GameMessage::class.java, "game").registerSubtype(BattleMessage::class.java, "battle")
                        .registerSubtype(GameStoryMessage::class.java, "gameStory").registerSubtype(BattleResultMessage::class.java, "battleResult")
                        .registerSubtype(UserJoinedGroupMessage::class.java, "userJoinedGroup")
                val builder = GsonBuilder()
                builder.registerTypeAdapterFactory(factory)
                builder.serializeNulls()
                val gson = builder.create()
                for (o in response) {
                    // Each batch element is turned back into a JSON tree and read once as
                    // BaseJsonRpcResponse just for its id, then read again as the matching
                    // response type. Elements with any other id are skipped, and the order of the
                    // replies does not matter.
                    val baseRpcResponse = gson.fromJson(gson.toJsonTree(o).asJsonObject, BaseJsonRpcResponse::class.java)
                    if (baseRpcResponse.id == followsId) {
                        val userResult = gson.fromJson(gson.toJsonTree(o).asJsonObject, SearchGlobalRpcResponse().javaClass)
                        val users = userResult.result.users as ArrayList<SearchGlobalRpcResponse.UserResult>
                        users.mapTo(friends) { Group(it) }
                    } else if (baseRpcResponse.id == groupsRequestId) {
                        val allGroupsResponse = gson.fromJson(gson.toJsonTree(o).asJsonObject, GetAllGroupsRpcResponse().javaClass)
                        // Replaces the groups list outright and assumes the joined-groups response
                        // carries a non-null result.
                        groups = allGroupsResponse.result!!.groups.joined as ArrayList<Group>
                    }
                }

                // Followed users are listed after the joined groups, below a header
                adapter.setFriendsHeaderPosition(if (!friends.isEmpty()) groups.size + 1 else -1)
                // Example: with 3 joined groups and 2 followed users, the header position is 4;
                // with no followed users it is -1 and hasFriends is false.
                adapter.setHasFriends(!friends.isEmpty())
                groups.addAll(friends)
                // The find-friends prompt appears only when both lists are empty; otherwise it is
                // hidden and the content view is shown.
                if (groups.isNotEmpty()) {
                    adapter.addItems(groups)
                    getCachedView(R.id.findFriends)!!.visibility = View.GONE
                    showContentView()
                } else {
                    getCachedView(R.id.findFriends)!!.visibility = View.VISIBLE
                }
            }

            // On failure the loader is hidden and loading ends, but the adapter is not cleared, so
            // any earlier items stay visible under the error toast.
            override fun onError(t: Throwable) {
                (getCachedView(R.id.viewLoader) as LoadingView).visibility = View.GONE
                onItemsLoaded()
                Toaster.show(AppUtils.getString(R.string.msg_network_error))
            }

            override fun onSubscribe(d: Disposable) {
                // The subscription is handed to the activity's addDisposable.
                this@NewMessageActivity.addDisposable(d)
            }
        })
    }

    /**
     * A lookup that returned null is stored as null and counts as a miss, so a missing id is
     * searched again on every call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, NewMessageActivity::class.java)
            context.startActivity(intent)
        }
    }
}
