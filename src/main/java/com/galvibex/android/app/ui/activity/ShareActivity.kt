/*
 * A screen that lets the user share a game, a game story, a battle or a battle result with their
 * chat groups and with other users. onCreate reads the share type and either a battle or a game
 * from the launch Intent, takes story fields from StoryShareStore or saved state, then sends one
 * batched RPC for the first page of groups and of users. The batch responses are matched to their
 * requests by id, parsed with a Gson that resolves chat message subclasses, and handed to
 * ShareContentAdapter, which calls back into sendMessage, inviteAllFollowers, shareApplication and
 * setLoading. onCreate casts its extras without null checks, so any launch must supply the same
 * extras the three static starters put in.
 */
package com.galvibex.android.app.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.RuntimeTypeAdapterFactory
import com.galvibex.android.app.adapter.ShareContentAdapter
import com.galvibex.android.app.adapter.ShareListAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.GetGroupsRpcRequest
import com.galvibex.android.app.client.rpc.request.InviteAllFollowersRpcRequest
import com.galvibex.android.app.client.rpc.request.MessageRpcRequest
import com.galvibex.android.app.client.rpc.request.SearchGlobalRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.GetGroupsRpcResponse
import com.galvibex.android.app.client.rpc.response.MessageRpcResponse
import com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse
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
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.ui.activity.base.RecyclerActivity
import com.galvibex.android.app.util.Analytics
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.ShareEventLogger
import com.galvibex.android.app.util.ShareTextHelper
import com.galvibex.android.app.util.Toaster
import com.google.gson.GsonBuilder
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.ab_share_battle.*
import kotlinx.android.synthetic.main.activity_share.*

class ShareActivity : RecyclerActivity(), ShareListAdapter.ShareCallback {
    // Decides whether game or battle is read, the toolbar title and layout, the analytics type
    // name, and whether story fields are loaded. It travels as a Serializable extra.
    enum class ShareType {
        TYPE_SHARE_GAME,
        TYPE_SHARE_GAME_STORY,
        TYPE_SHARE_BATTLE,
        TYPE_SHARE_BATTLE_RESULT
    }

    // Assigned first thing in onCreate; every later method reads it, so calling them before
    // onCreate would throw UninitializedPropertyAccessException.
    lateinit var type: ShareType

    lateinit var screenName: ScreenName

    // Only one of game and battle is set per launch: battle for the two battle types, game for the
    // two game types. getGameName and getGameId rely on this.
    var game: Game? = null
        private set
    var battle: NewBattle? = null
        private set

    // Read from the Intent only for battle types, so game shares always get the plain toolbar.
    private var goToGameDetail: Boolean = false
    // Only the first page is fetched (offset 0): 8 groups and 25 users.
    private val groupsPageSize = 8
    private val searchPageSize = 25
    // Set as the ids of the two batched requests so onResponse can tell the answers apart by id
    // rather than by their position in the batch.
    val groupsRequestId = "groups_request_id"
    val followsRequestId = "follows_id"

    // These three stay empty strings unless the type is TYPE_SHARE_GAME_STORY.
    var text = ""
        private set
    var picture = ""
        private set
    var initData = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_no_change)
        // Throws if EXTRA_TYPE is missing, because null cannot be cast to the non-null ShareType.
        type = intent.getSerializableExtra(ShareActivity.EXTRA_TYPE) as ShareType
        if (type == ShareType.TYPE_SHARE_BATTLE || type == ShareType.TYPE_SHARE_BATTLE_RESULT) {
            // For battle types EXTRA_GAME is never read, so game stays null.
            battle = intent.getSerializableExtra(ShareActivity.EXTRA_BATTLE) as NewBattle
            goToGameDetail = intent.getBooleanExtra(ShareActivity.EXTRA_GO_TO_GAME_DETAIL, false)
        } else {
            game = intent.getParcelableExtra<Game>(ShareActivity.EXTRA_GAME) as Game
        }

        // Story data comes from StoryShareStore, not the Intent, and must be read before loadData
        // builds the adapter.
        // When the screen is recreated, the story data is taken from the saved state instead.
        if (type == ShareType.TYPE_SHARE_GAME_STORY && savedInstanceState != null) {
            // Each field falls back to an empty string if its key was absent from the saved
            // bundle.
            text = savedInstanceState.getString(ShareActivity.STATE_STORY_TEXT) ?: ""
            picture = savedInstanceState.getString(ShareActivity.STATE_STORY_PICTURE) ?: ""
            initData = savedInstanceState.getString(ShareActivity.STATE_STORY_INIT_DATA) ?: ""
        } else if (type == ShareType.TYPE_SHARE_GAME_STORY) {
            // The store getters assert non-null, so this throws if startForStory has not filled
            // the store in the current process.
            text = ShareActivity.StoryShareStore.getText()
            picture = ShareActivity.StoryShareStore.getPicture()
            initData = ShareActivity.StoryShareStore.getInitData()
        }

        screenName = intent.getParcelableExtra<ScreenName>(ShareActivity.EXTRA_SCREEN_NAME) as ScreenName

        // Order matters: trackScreenView needs type, game or battle, and screenName; setupToolbar
        // needs goToGameDetail; loadData runs last because its callback uses the story fields.
        trackScreenView()
        setupToolbar()
        loadData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only story data is saved, because the other values come from the Intent, which is
        // delivered again when the activity is recreated.
        if (type == ShareType.TYPE_SHARE_GAME_STORY) {
            outState.putString(ShareActivity.STATE_STORY_TEXT, text)
            outState.putString(ShareActivity.STATE_STORY_PICTURE, picture)
            outState.putString(ShareActivity.STATE_STORY_INIT_DATA, initData)
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        // Reverses the slide-up entry animation set in onCreate.
        overridePendingTransition(R.anim.anim_no_change, R.anim.anim_slide_down)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result code of 9247 from a screen started here is forwarded as this screen's result
        // and closes it; any other code, including a cancel, reloads the lists.
        if (resultCode == 9247) {
            setResult(9247)
            finish()
        } else {
            // Shows the loader over the current content with the black_25_percent background, then
            // refetches; the adapter is replaced when the new batch answers.
            viewLoader.background = ContextCompat.getDrawable(this, R.drawable.black_25_percent)
            viewLoader.visibility = View.VISIBLE
            loadData()
        }
    }

    private fun setupToolbar() {
        // An exhaustive when over the enum, so adding a ShareType forces a new branch here and in
        // getTypeName.
        val titleRes = when (type) {
            ShareActivity.ShareType.TYPE_SHARE_GAME -> R.string.text_share_game
            ShareActivity.ShareType.TYPE_SHARE_GAME_STORY -> R.string.text_share
            ShareActivity.ShareType.TYPE_SHARE_BATTLE -> R.string.text_share_battle
            ShareActivity.ShareType.TYPE_SHARE_BATTLE_RESULT -> R.string.text_share_battle_result
        }
        title = getString(titleRes)

        // playBtn exists only in ab_share_battle, so it is wired after that layout is set;
        // pressing it just finishes the screen.
        if (goToGameDetail) {
            setToolbarLayout(R.layout.ab_share_battle)
            setHomeButtonEnabled(false)
            playBtn.setOnClickListener {
                finish()
            }
        } else {
            setToolbarLayout(R.layout.ab_custom_view_black)
        }
    }

    private fun loadData() {
        // Both requests go in a single batch, so one callback receives both results.
        val requests = ArrayList<Any>()

        val groupsRequest = GetGroupsRpcRequest(groupsPageSize, 0, null)
        groupsRequest.id = groupsRequestId

        // A users search with no query and pagination of 25 from offset 0.
        val searchGlobalRpcRequest = SearchGlobalRpcRequest(null, SearchGlobalRpcRequest.SearchType.users(), null, Pagination(searchPageSize, 0))
        searchGlobalRpcRequest.id = followsRequestId

        requests.add(groupsRequest)
        requests.add(searchGlobalRpcRequest)

        ApiClient.execute(mNewApiService.sendRpcBatch(requests),
                object : ApiClient.ResponseCallback<ArrayList<Any>>() {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    // On failure no adapter is set, so whatever the list showed before stays
                    // visible.
                    override fun onError(error: Throwable) {
                        viewLoader.visibility = View.GONE
                        Toaster.show(AppUtils.getString(R.string.msg_network_error))
                    }

                    public override fun onResponse(resultsArray: ArrayList<Any>) {
                        viewLoader.visibility = View.GONE

                        // Defaults: if an id is missing from the batch, the adapter is still built
                        // with an empty groups or followers list.
                        var groups: List<Group> = ArrayList()
                        val followers = ArrayList<NewProfile>()

                        // Lets Gson turn any BaseMessage it meets into the subclass named by its
                        // "type" field, e.g. "battle" becomes BattleMessage.
                        val typeFactory = RuntimeTypeAdapterFactory.of(BaseMessage::class.java, "type")
                                .registerSubtype(TextMessage::class.java, "text")
                                .registerSubtype(GameMessage::class.java, "game")
                                .registerSubtype(BattleMessage::class.java, "battle")
                                .registerSubtype(GameStoryMessage::class.java, "gameStory")
                                .registerSubtype(BattleResultMessage::class.java, "battleResult")
                                .registerSubtype(UserJoinedGroupMessage::class.java, "userJoinedGroup")

                        val gsonBuilder = GsonBuilder()
                        gsonBuilder.registerTypeAdapterFactory(typeFactory)
                        gsonBuilder.serializeNulls()
                        val gson = gsonBuilder.create()

                        // Each element arrives as a generic object; it is turned back into a JSON
                        // tree, parsed as BaseJsonRpcResponse only to read its id, then parsed
                        // again into the matching response type. Unknown ids are skipped.
                        for (data in resultsArray) {
                            val dataJsonString = gson.toJsonTree(data)
                            val baseRpcResponse = gson.fromJson(dataJsonString.asJsonObject, BaseJsonRpcResponse::class.java)
                            val dataId = baseRpcResponse.id

                            if (dataId == followsRequestId) {

                                val followsJsonString = gson.toJsonTree(data)
                                val followsResponse = gson.fromJson(followsJsonString.asJsonObject, SearchGlobalRpcResponse().javaClass)
                                // Assumes the users list is an ArrayList and that every result
                                // carries a user; a result without one throws at the !! below.
                                val usersFound = followsResponse.result.users as ArrayList<SearchGlobalRpcResponse.UserResult>

                                for (userFound in usersFound) {
                                    followers.add(userFound.user!!)
                                }

                            } else if (dataId == groupsRequestId) {
                                val groupsJsonString = gson.toJsonTree(data)
                                val groupsResponse = gson.fromJson(groupsJsonString.asJsonObject, GetGroupsRpcResponse().javaClass)
                                // Replaces the empty default; throws if the groups response has no
                                // result.
                                groups = groupsResponse.result!!.groups as ArrayList<Group>
                            }
                        }

                        // The activity is passed twice, as context and as the ShareCallback. Story
                        // init data and picture are given separately through setStoryData, and
                        // only for the story type.
                        val shareContentAdapter = ShareContentAdapter(this@ShareActivity, type, game, battle, groups, followers, sharedPrefsHelper, this@ShareActivity, text, screenName)
                        if (type == ShareActivity.ShareType.TYPE_SHARE_GAME_STORY) {
                            shareContentAdapter.setStoryData(initData, picture)
                        }
                        setAdapter(shareContentAdapter)
                        showContent()
                    }

                })
    }

    override fun sendMessage(messageRequest: MessageRpcRequest, position: Int, count: Int) {
        // Tracked before the request is sent, so the event is logged even if the send fails; count
        // is passed as destination and position as chatType.
        trackShareEvent(count, position, "message")

        ApiClient.execute(mNewApiService.sendRpc(messageRequest),
                object : ApiClient.ResponseCallback<MessageRpcResponse>() {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(error: Throwable) {
                        Toaster.show(AppUtils.getString(R.string.msg_network_error))
                    }

                    public override fun onResponse(response: MessageRpcResponse) {

                    }
                })
    }

    // Lets the adapter show or hide the same loader that loadData uses.
    override fun setLoading(toShow: Boolean) {
        viewLoader.visibility = if (toShow) View.VISIBLE else View.GONE
    }

    override fun inviteAllFollowers(message: String) {
        // Logged with destination and chatType 0.
        trackShareEvent(0, 0, "invite-all-followers")
        // Requires a battle, so this throws when the screen was opened for a game or a game story.
        val battleId = this.battle!!.id
        val isProfileFollowers = true
        ApiClient.execute(mNewApiService.sendRpc(
                InviteAllFollowersRpcRequest(battleId, isProfileFollowers, message)),
                object : ApiClient.ResponseCallback<MessageRpcResponse>() {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(error: Throwable) {
                        Toaster.show(AppUtils.getString(R.string.msg_network_error))
                    }

                    public override fun onResponse(response: MessageRpcResponse) {

                    }
                })
    }

    override fun shareApplication(item: ChallengeApp) {
        // Nothing is sent here; only a share event is recorded, with the application formatted by
        // ShareTextHelper as the action component.
        trackShareEvent(0, 0, ShareTextHelper.format(item.application))
    }

    private fun trackScreenView() {
        val gameName = getGameName()
        // This local shadows the type property and holds its readable name.
        val type = getTypeName()
        Analytics.trackScreen(gameName, type, screenName)
    }

    private fun trackShareEvent(destination: Int, chatType: Int, actionComponent: String) {
        val gameName = getGameName()
        val type = getTypeName()
        // Requires a logged-in user, or the !! throws.
        val userId = Profile.loggedInUser!!.id
        val battleId = getBattleId()

        // Analytics receives the game name, while ShareEventLogger receives the game id; the other
        // values are the same.
        Analytics.trackShare(gameName, type, userId, battleId, destination, chatType, actionComponent, screenName)
        ShareEventLogger.log(sharedPrefsHelper, mNewApiService, getGameId(), getTypeName(), Profile.loggedInUser!!.id, getBattleId(), destination, chatType, actionComponent, screenName)
    }

    private fun getGameName(): String {
        // Prefers the game and otherwise uses the battle's game; throws if the name is null.
        return if (game != null) game!!.name!! else battle!!.game!!.name!!
    }

    private fun getGameId(): Int {
        return if (game != null) game!!.id else battle!!.game!!.id
    }

    private fun getBattleId(): String {
        // Game shares report an empty battle id.
        return if (battle != null) battle!!.id else ""
    }

    private fun getTypeName(): String {
        val typeName = when (type) {
            ShareActivity.ShareType.TYPE_SHARE_GAME -> "game"
            ShareActivity.ShareType.TYPE_SHARE_GAME_STORY -> "game story"
            ShareActivity.ShareType.TYPE_SHARE_BATTLE -> "battle"
            ShareActivity.ShareType.TYPE_SHARE_BATTLE_RESULT -> "battle result"
        }
        return typeName
    }

    override fun getLayoutResId(): Int {
        // The synthetic import of activity_share binds its views, such as viewLoader, used above.
        return R.layout.activity_share
    }

    // Holds story share data between the static starter and onCreate
    private enum class StoryShareStore {
        /**
         * A single-element enum gives one process-wide holder. Its values live only in memory, are
         * never cleared after reading, and each startForStory call overwrites them.
         */
        INSTANCE;

        /**
         * Null until putStoryData runs; the getters below assert they are set.
         */
        var text: String? = null
        var picture: String? = null
        var initData: String? = null

        companion object {
            fun getText(): String {
                return INSTANCE.text!!
            }

            fun getPicture(): String {
                return INSTANCE.picture!!
            }

            fun getInitData(): String {
                return INSTANCE.initData!!
            }

            fun putStoryData(text: String, picture: String, initData: String) {
                // All three fields are written in one call, so a store filled by startForStory has
                // no null getter.
                INSTANCE.initData = initData
                INSTANCE.picture = picture
                INSTANCE.text = text
            }
        }
    }

    companion object {
        /**
         * Intent extra keys; being private, only the starters below can build a matching Intent.
         */
        private var EXTRA_SCREEN_NAME = "extra_screen_name"

        private var EXTRA_TYPE = "extra_type"
        private var EXTRA_GAME = "extra_game"
        private var EXTRA_BATTLE = "extra_battle"
        private var EXTRA_GO_TO_GAME_DETAIL = "extra_go_to_game_detail"

        /**
         * Bundle keys for the story fields saved in onSaveInstanceState.
         */
        private var STATE_STORY_TEXT = "state_story_text"
        private var STATE_STORY_PICTURE = "state_story_picture"
        private var STATE_STORY_INIT_DATA = "state_story_init_data"

        @JvmStatic
        fun startForGame(activity: BaseActivity, type: ShareActivity.ShareType, game: Game, requestCode: Int, screenName: ScreenName) {
            val intent = Intent(activity, ShareActivity::class.java)
            intent.putExtra(ShareActivity.EXTRA_TYPE, type)
            // The cast selects the Parcelable overload of putExtra, matching getParcelableExtra in
            // onCreate. The caller gets the result in onActivityResult under requestCode.
            intent.putExtra(ShareActivity.EXTRA_GAME, game as android.os.Parcelable)
            intent.putExtra(ShareActivity.EXTRA_SCREEN_NAME, screenName)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startForBattle(activity: BaseActivity, type: ShareActivity.ShareType, battle: NewBattle, shouldGoToGameDetail: Boolean, requestCode: Int, screenName: ScreenName) {
            val intent = Intent(activity, ShareActivity::class.java)
            intent.putExtra(ShareActivity.EXTRA_TYPE, type)
            intent.putExtra(ShareActivity.EXTRA_GO_TO_GAME_DETAIL, shouldGoToGameDetail)
            // Stored as Serializable, matching getSerializableExtra in onCreate; no game extra is
            // added for battles.
            intent.putExtra(ShareActivity.EXTRA_BATTLE, battle)
            intent.putExtra(ShareActivity.EXTRA_SCREEN_NAME, screenName)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startForStory(activity: BaseActivity, type: ShareActivity.ShareType, game: Game, text: String, picture: String, initData: String, requestCode: Int, screenName: ScreenName) {
            val intent = Intent(activity, ShareActivity::class.java)
            intent.putExtra(ShareActivity.EXTRA_TYPE, type)
            intent.putExtra(ShareActivity.EXTRA_GAME, game as android.os.Parcelable)
            // The story fields go through StoryShareStore rather than the Intent and are written
            // before the activity starts. onCreate reads them only when type is
            // TYPE_SHARE_GAME_STORY; otherwise they are ignored.
            ShareActivity.StoryShareStore.putStoryData(text, picture, initData)
            intent.putExtra(ShareActivity.EXTRA_SCREEN_NAME, screenName)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
