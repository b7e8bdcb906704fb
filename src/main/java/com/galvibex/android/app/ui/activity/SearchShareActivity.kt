/*
 * Lets the user search for chat groups and users and share a game, battle or game story with them.
 * onCreate reads the share type and its payload from the intent, builds the search view, then
 * loads results for an empty query. Each text change cancels the pending search and schedules a
 * new one 500 ms later. A non-empty query sends one batched RPC for groups and users, while a
 * cleared query shows the cached unfiltered lists again. Responses are split by request id and
 * either create the adapter or update it, and the companion starters write the extras that
 * onCreate reads.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.RuntimeTypeAdapterFactory
import com.galvibex.android.app.adapter.SearchResultsAdapter
import com.galvibex.android.app.adapter.ShareListAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.GetGroupsRpcRequest
import com.galvibex.android.app.client.rpc.request.MessageRpcRequest
import com.galvibex.android.app.client.rpc.request.SearchGlobalRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.GetGroupsRpcResponse
import com.galvibex.android.app.client.rpc.response.MessageRpcResponse
import com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.Analytics
import com.galvibex.android.app.util.ShareEventLogger
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.model.ChallengeApp
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.model.chat.message.BaseMessage
import com.galvibex.android.app.model.chat.message.BattleMessage
import com.galvibex.android.app.model.chat.message.BattleResultMessage
import com.galvibex.android.app.model.chat.message.GameMessage
import com.galvibex.android.app.model.chat.message.GameStoryMessage
import com.galvibex.android.app.model.chat.message.TextMessage
import com.galvibex.android.app.model.chat.message.UserJoinedGroupMessage
import com.galvibex.android.app.ui.activity.base.RecyclerActivity
import com.galvibex.android.app.view.LoadingView
import com.google.gson.GsonBuilder
import io.reactivex.disposables.Disposable

class SearchShareActivity : RecyclerActivity(), ShareListAdapter.ShareCallback {

    /**
     * Chooses whether onCreate reads a game or a battle, whether story data is restored and saved,
     * and the label getTypeName gives to logged events.
     */
    lateinit var type: ShareActivity.ShareType
    lateinit var adapter: SearchResultsAdapter
    /**
     * onCreate sets only one of game and battle: battle for the two battle types, game for the
     * others.
     */
    var game: Game? = null
    var battle: NewBattle? = null
    lateinit var comment: String
    /**
     * picture and initData are filled only for game stories and otherwise stay empty.
     */
    var picture = ""
    var initData = ""
    /**
     * Latest text from the search view, compared with the query captured by a fetch or a scheduled
     * search so that stale work is dropped.
     */
    var searchQuery = ""
    lateinit var screenName: ScreenName
    /**
     * Both requests ask only for the first page (offset 0), so at most 8 groups and 25 users are
     * requested.
     */
    private val groupsPageSize = 8
    private val usersPageSize = 25
    /**
     * The batch response is matched to its requests by these ids, not by position.
     */
    val groupsRequestId = "groups_request_id"
    val usersRequestId = "users_id"

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed searches run on that thread.
     */
    private val handler = Handler()

    /**
     * Unfiltered lists cached from the first empty-query response; displayResults shows them again
     * when the query is cleared.
     */
    var groups = ArrayList<Group>()
    var users = ArrayList<NewProfile>()
    /**
     * Stays true until an empty-query response has filled the cache, so the cache is written only
     * once.
     */
    var firstLoad = true

    // Holds game story data between the start call and onCreate
    private object ShareDraft {

        private var initData: String? = null
        private var picture: String? = null

        /**
         * The object is process-wide, so stored values stay until the next store call replaces
         * them.
         */
        fun store(text: String, picture: String, initData: String) {
            this.initData = initData
            this.picture = picture
        }

        /**
         * Both getters throw NullPointerException if store has not run in this process.
         */
        fun getPicture() = picture!!
        fun getInitData() = initData!!
    }


    /**
     * The type must be read first, because it decides which payload extra exists and whether story
     * data must be restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The non-null cast throws if the type extra is missing.
        type = intent.getSerializableExtra(getTypeExtra()) as ShareActivity.ShareType

        // For example, TYPE_SHARE_BATTLE_RESULT reads the battle extra, and TYPE_SHARE_GAME_STORY
        // reads the game extra.
        if (type != ShareActivity.ShareType.TYPE_SHARE_BATTLE && type != ShareActivity.ShareType.TYPE_SHARE_BATTLE_RESULT) {
            game = intent.getParcelableExtra<Game>(getGameExtra())!!
        } else {
            battle = intent.getSerializableExtra(getBattleExtra()) as NewBattle
        }

        // Every starter puts this extra; the !! throws if it is absent.
        comment = intent.getStringExtra(getCommentExtra())!!
        // For game stories, picture and initData come from ShareDraft rather than the intent, or
        // from the saved state when the screen is recreated, as ShareDraft is empty in a new process.
        if (type == ShareActivity.ShareType.TYPE_SHARE_GAME_STORY && savedInstanceState != null) {
            picture = savedInstanceState.getString("state_story_picture") ?: ""
            initData = savedInstanceState.getString("state_story_init_data") ?: ""
        } else if (type == ShareActivity.ShareType.TYPE_SHARE_GAME_STORY) {
            picture = ShareDraft.getPicture()
            initData = ShareDraft.getInitData()
        }

        screenName = intent.getParcelableExtra<ScreenName>(getScreenNameExtra())!!

        setupViews()
        // searchQuery is still empty here, so this first fetch is the unfiltered load that fills
        // the cache.
        fetchResults()
    }

    /**
     * Only the story fields are saved, because the other values come back from the intent when the
     * activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (type == ShareActivity.ShareType.TYPE_SHARE_GAME_STORY) {
            outState.putString("state_story_picture", picture)
            outState.putString("state_story_init_data", initData)
        }
    }

    override fun getLayoutId() = R.layout.activity_share_search

    private fun setupViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.customToolbar))
        initToolbar()
        setHomeButtonEnabled(true)

        // Keeps the search field expanded instead of showing only the search icon.
        findViewById<SearchView>(R.id.searchView)!!.setIconifiedByDefault(false)

        findViewById<SearchView>(R.id.searchView)!!.queryHint = AppUtils.getString(R.string.text_query_search_hint)
        // The SearchView's inner text field and close button are looked up by id so they can be
        // restyled.
        val searchEditText = findViewById<SearchView>(R.id.searchView)!!.findViewById<EditText>(R.id.search_src_text)!!
        searchEditText.setTextColor(resources.getColor(R.color.grey_dark))
        val searchEditText1 = findViewById<SearchView>(R.id.searchView)!!.findViewById<EditText>(R.id.search_src_text)!!
        searchEditText1.setHintTextColor(resources.getColor(R.color.cool_grey))
        val closeIcon = findViewById<SearchView>(R.id.searchView)!!.findViewById<AppCompatImageView>(R.id.search_close_btn)!!
        closeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_dark))

        findViewById<SearchView>(R.id.searchView)!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; searching is
            // driven only by text changes.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Fast typing of "g", "ga" and "gam" leaves only the runnable for "gam", because each
            // change cancels the one before.
            override fun onQueryTextChange(filter: String): Boolean {
                searchQuery = filter

                removeSearchCallbacks()
                scheduleSearch(filter)

                return false
            }
        })

    }

    private fun fetchResults() {
        // The query is captured at call time so that onNext can tell whether the user has typed
        // since.
        val query = searchQuery
        val rpcRequests = ArrayList<Any>()
        // An empty query is sent as null for groups but as "" for the user search.
        val groupRequest = GetGroupsRpcRequest(groupsPageSize, 0, if (TextUtils.isEmpty(searchQuery)) null else searchQuery)
        groupRequest.id = groupsRequestId
        val usersRequest = SearchGlobalRpcRequest(if (TextUtils.isEmpty(searchQuery)) "" else searchQuery, Pagination(usersPageSize, 0))
        usersRequest.id = usersRequestId

        rpcRequests.add(groupRequest)
        rpcRequests.add(usersRequest)

        // The subscription is handed to addDisposable; onNext receives the whole batch as one
        // list.
        ApiClient.subscribe(mNewApiService.sendRpcBatch(rpcRequests), object : ApiClient.ResponseCallback<ArrayList<Any>>() {
            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onNext(response: ArrayList<Any>) {
                findViewById<LoadingView>(R.id.viewLoader)!!.visibility = View.GONE

                var groups: ArrayList<Group> = ArrayList()
                val users = ArrayList<NewProfile>()
                // Registers the BaseMessage subtypes by their "type" value, so a message nested in
                // a response decodes to its class, for example "gameStory" to GameStoryMessage.
                val typeAdapterFactory = RuntimeTypeAdapterFactory.of(BaseMessage::class.java, "type")
                        .registerSubtype(TextMessage::class.java, "text")
                        .registerSubtype(GameMessage::class.java, "game")
                        .registerSubtype(BattleMessage::class.java, "battle")
                        .registerSubtype(GameStoryMessage::class.java, "gameStory")
                        .registerSubtype(BattleResultMessage::class.java, "battleResult")
                        .registerSubtype(UserJoinedGroupMessage::class.java, "userJoinedGroup")

                val builder = GsonBuilder()
                builder.registerTypeAdapterFactory(typeAdapterFactory)
                builder.serializeNulls()
                val gson = builder.create()

                // Each item becomes a JSON tree and is read once as BaseJsonRpcResponse, only to
                // get its id, then again as the matching response class; items with other ids are
                // skipped.
                for (`object` in response) {
                    val element = gson.toJsonTree(`object`)
                    val responseModel = gson.fromJson(element.asJsonObject, BaseJsonRpcResponse::class.java)

                    if (responseModel.id == usersRequestId) {
                        val element1 = gson.toJsonTree(`object`)
                        val usersResponse = gson.fromJson<SearchGlobalRpcResponse>(element1.asJsonObject, SearchGlobalRpcResponse::class.java)
                        for (userModel in usersResponse.result.users) {
                            // Throws if a search result has no user.
                            users.add(userModel.user!!)
                        }
                    } else {
                        if (responseModel.id == groupsRequestId) {
                            val element1 = gson.toJsonTree(`object`)
                            val getGroupsRpcResponse = gson.fromJson<GetGroupsRpcResponse>(element1.asJsonObject, GetGroupsRpcResponse::class.java)
                            // The group list is replaced with the one in the response, not
                            // appended to.
                            groups = getGroupsRpcResponse.result!!.groups as ArrayList<Group>
                        }
                    }
                }

                // Only the first successful response for an empty query is kept, as the unfiltered
                // lists that displayResults shows when the query is cleared.
                if (firstLoad && TextUtils.isEmpty(query)) {
                    this@SearchShareActivity.groups = groups
                    this@SearchShareActivity.users = users
                    firstLoad = false
                }

                // Responses for a query that is no longer the latest are not shown, once a list is.
                if (!TextUtils.equals(query, searchQuery) && ::adapter.isInitialized) {
                    // For example, a response for "ga" that arrives after the text became "gam"
                    // stops here, and the "gam" fetch updates the list instead.
                    return
                }

                // The first results create the adapter, and story data is set before the adapter
                // is attached; later results only replace its data.
                if (!::adapter.isInitialized) {
                    adapter = SearchResultsAdapter(this@SearchShareActivity, type, game, battle, groups, users, sharedPrefsHelper, this@SearchShareActivity, comment, screenName)
                    if (type == ShareActivity.ShareType.TYPE_SHARE_GAME_STORY) {
                        adapter.setStoryData(initData, picture)
                    }
                    setRecyclerAdapter(adapter)
                    onListUpdated()
                } else {
                    adapter.setData(groups, users)
                }
            }

            // The loader is hidden and a toast is shown, while the adapter and the cache keep
            // their earlier contents.
            override fun onError(e: Throwable) {
                findViewById<LoadingView>(R.id.viewLoader)!!.visibility = View.GONE
                Toaster.show(AppUtils.getString(R.string.msg_network_error))
            }
        })
    }

    override fun shareApplication(item: ChallengeApp) {
    }

    override fun inviteAllFollowers(message: String) {
    }

    override fun setLoading(toShow: Boolean) {
    }

    /**
     * The event is logged before the RPC is sent, so it is recorded even if sending fails; a
     * successful response is not used.
     */
    override fun sendMessage(request: MessageRpcRequest, adapterPosition: Int, position: Int) {
        logSearchEvent(position, adapterPosition, "message")

        ApiClient.subscribe(mNewApiService.sendRpc(request), object : ApiClient.ResponseCallback<MessageRpcResponse>() {
            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onNext(response: MessageRpcResponse) {
            }

            override fun onError(e: Throwable) {
                Toaster.show(AppUtils.getString(R.string.msg_network_error))
            }

        })
    }

    private fun removeSearchCallbacks() {
        // Passing null removes every pending runnable on this handler, and only search runnables
        // are posted to it.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Shows the cached lists without a network call; the loader is hidden even when no adapter
     * exists yet.
     */
    private fun displayResults() {
        findViewById<LoadingView>(R.id.viewLoader)!!.visibility = View.GONE
        if (!::adapter.isInitialized) return

        adapter.setData(groups, users)
        // Unlike the update in fetchResults, this path also calls notifyDataSetChanged and
        // onListUpdated.
        adapter.notifyDataSetChanged()

        onListUpdated()
    }

    /**
     * The loader appears at once. After 500 ms the runnable acts only if its query is still
     * current: an empty query shows the cache, any other query fetches.
     */
    private fun scheduleSearch(query: String) {
        findViewById<LoadingView>(R.id.viewLoader)!!.visibility = View.VISIBLE
        handler.postDelayed({
            if (TextUtils.equals(query, searchQuery)) {
                if (TextUtils.isEmpty(searchQuery)) {
                    displayResults()
                } else {
                    fetchResults()
                }
            }
        }, 500 /*ms*/)
    }

    private fun logSearchEvent(position: Int, adapterPosition: Int, action: String) {
        // The same position, action and screen data go to both Analytics and ShareEventLogger, and
        // a logged-in user is required.
        Analytics.trackShare(getItemName(), getTypeName(), Profile.loggedInUser!!.id, getBattleId(), position, adapterPosition, action, screenName)
        ShareEventLogger.log(sharedPrefsHelper, mNewApiService, getItemId(), getTypeName(), Profile.loggedInUser!!.id, getBattleId(), position, adapterPosition, action, screenName)
    }

    /**
     * Name and id come from the game, or otherwise from the battle's game; battle id is "" for
     * shares that are not battles.
     */
    private fun getItemName(): String = if (game != null) game!!.name!! else battle!!.game!!.name!!
    private fun getItemId() = game?.id ?: battle!!.game!!.id
    private fun getBattleId(): String = if (battle != null) battle!!.id else ""
    /**
     * The when covers all four share types, so it needs no else branch.
     */
    private fun getTypeName() = when (type) {
        ShareActivity.ShareType.TYPE_SHARE_GAME -> "game"
        ShareActivity.ShareType.TYPE_SHARE_GAME_STORY -> "game story"
        ShareActivity.ShareType.TYPE_SHARE_BATTLE -> "battle"
        ShareActivity.ShareType.TYPE_SHARE_BATTLE_RESULT -> "battle result"
    }

    companion object {

        private var screenNameExtra = "extra_screen_name"
        private var typeExtra = "extra_type"
        private var gameExtra = "extra_game"
        private var battleExtra = "extra_battle"
        private var commentExtra = "extra_comment"

        /**
         * Starters and onCreate both use these getters, so the keys written and read always match.
         */
        fun getScreenNameExtra() = screenNameExtra
        fun getTypeExtra() = typeExtra
        fun getGameExtra() = gameExtra
        fun getBattleExtra() = battleExtra
        fun getCommentExtra() = commentExtra

        @JvmStatic
        fun startWithGame(activity: Activity, type: ShareActivity.ShareType, game: Game, comment: String, requestCode: Int, screenName: ScreenName) {
            val intent = Intent(activity, SearchShareActivity::class.java)
            intent.putExtra(getTypeExtra(), type)
            // The cast selects the Parcelable putExtra overload, which matches getParcelableExtra
            // in onCreate.
            intent.putExtra(getGameExtra(), game as android.os.Parcelable)
            intent.putExtra(getCommentExtra(), comment)
            intent.putExtra(getScreenNameExtra(), screenName)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * The battle is put as Serializable, matching getSerializableExtra; onCreate reads it only
         * for the two battle types.
         */
        fun startWithBattle(activity: Activity, type: ShareActivity.ShareType, battle: NewBattle, comment: String, requestCode: Int, screenName: ScreenName) {
            val intent = Intent(activity, SearchShareActivity::class.java)
            intent.putExtra(getTypeExtra(), type)
            intent.putExtra(getBattleExtra(), battle)
            intent.putExtra(getCommentExtra(), comment)
            intent.putExtra(getScreenNameExtra(), screenName)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startWithGameStory(activity: Activity, type: ShareActivity.ShareType, game: Game, text: String, picture: String, initData: String, requestCode: Int, screenName: ScreenName) {
            val intent = Intent(activity, SearchShareActivity::class.java)
            intent.putExtra(getTypeExtra(), type)
            intent.putExtra(getGameExtra(), game as android.os.Parcelable)
            intent.putExtra(getCommentExtra(), text)
            ShareDraft.store(text, picture, initData)
            intent.putExtra(getScreenNameExtra(), screenName)
            activity.startActivityForResult(intent, requestCode)
            // Replaces the default transition with a slide-up animation for this entry only.
            activity.overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_no_change)
        }
    }
}
