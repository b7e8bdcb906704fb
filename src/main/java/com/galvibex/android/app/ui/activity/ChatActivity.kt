/*
 * Shows one chat screen as tabs for a public group, a private group or a one-to-one conversation,
 * and keeps its toolbar header in sync with the group. onCreate picks the start path from the
 * intent: a full Group is shown at once and then refreshed from the server, a Profile is resolved
 * to its conversation by user id, and a bare id is fetched before any view is built. Every path
 * ends by storing a Group in the group field and building the pager adapter that matches its type.
 * Most other methods, such as getActiveFragment, applyGroupInfo and selectDefaultTab, reach the
 * chat fragment through that adapter. Lifecycle callbacks tell the chat fragment when it is shown
 * or hidden, and on finish the open time is written to the local database.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.pager.DirectMessagePagerAdapter
import com.galvibex.android.app.adapter.pager.GroupChatPagerAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.GroupInfoRequest
import com.galvibex.android.app.client.rpc.response.CreateGroupRpcResponse
import com.galvibex.android.app.exception.ApiException
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.base.RecyclerActivity
import com.galvibex.android.app.ui.fragment.ChatFragment
import com.galvibex.android.app.ui.fragment.LeaderboardGroupFragment
import com.galvibex.android.app.util.Analytics
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.GroupImageView
import com.galvibex.android.app.view.LoadingView
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class ChatActivity : RecyclerActivity() {

    /**
     * Set by whichever start path succeeds and replaced on each server reply; members that run
     * before that check isInitialized first.
     */
    lateinit var group: Group
    lateinit var openFrom : String

    /**
     * Only the adapter for the current group type is ever built, so the other two stay null, and
     * the !! uses elsewhere rely on the type not changing.
     */
    var publicPagerAdapter: GroupChatPagerAdapter? = null
        private set
    var privatePagerAdapter: GroupChatPagerAdapter? = null
        private set
    var directPagerAdapter: DirectMessagePagerAdapter? = null
        private set

    private var loadJob: Job? = null

    /**
     * Set by onPause when the screen is left but not finished, so that onResume tells the chat
     * fragment it is visible again. Nothing shown here sets it back to false.
     */
    private var pendingResume = false
    /**
     * Kept so the reload button and the local-conversation fallback can reuse the profile after
     * the first request fails.
     */
    private var targetProfile: Profile? = null

    /**
     * Used for every group info screen, so onActivityResult can tell their results apart from
     * REQUEST_FOR_ADMIN.
     */
    private val groupInfoRequestCode = 10

    override fun getLayoutResId(): Int {
        return R.layout.activity_chat
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Start paths are tried in order: a full Group, then a Profile, then a group id. A missing
        // id gives -1, which fetchGroup ignores, leaving only the loading view.
        val gr = intent.getParcelableExtra(EXTRA_GROUP) as Group?
        openFrom = intent.getStringExtra(EXTRA_OPEN_FROM) ?: ""

        setupToolbar()

        if (gr != null) {
            group = gr
            setupGroupViews()
            // The group from the intent is drawn at once, and this call then replaces it with the
            // server copy.
            fetchGroupFromServer()
        } else {
            targetProfile = intent.getParcelableExtra(EXTRA_PROFILE)
            if (targetProfile != null) {
                fetchProfileChat(targetProfile!!.id)
            } else {
                fetchGroup(intent.getIntExtra(EXTRA_GROUP_ID, -1), false)
            }
        }
    }

    override fun onBackPressed() {
        // The fragment is told first, because super.onBackPressed may finish the activity.
        val fragment = getActiveFragment()
        fragment?.onBackPressed()

        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_group, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_group_info -> {
                // Fake groups built locally for a user with no conversation yet have no
                // server-side info screen, so the one-to-one branch skips them. Unknown types do
                // nothing but still consume the click.
                when (group.type) {
                    Group.TYPE_PUBLIC -> AppUtils.openGroupScreen(this, "PublicGroupInfoActivity", group, groupInfoRequestCode)
                    Group.TYPE_1_TO_1 -> if (!group.isFakeGroup) AppUtils.openGroupScreen(this, "OneToOneChatInfoActivity", group, groupInfoRequestCode)
                    Group.TYPE_PRIVATE -> AppUtils.openGroupScreen(this, "PrivateGroupInfoActivity", group, groupInfoRequestCode)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == groupInfoRequestCode) {
            // Leaving a group on the info screen is passed back to this activity's caller as
            // ChatFragment.LEAVED_GROUP, and the chat is closed without reloading.
            if (resultCode == Group.LEAVED_GROUP) {
                setResult(ChatFragment.LEAVED_GROUP)
                val fragment = getActiveFragment()
                fragment?.onChatHidden()
                finish()
                return
            }
            // Any other result may have renamed the group or changed its image or settings. The
            // local row is read on the IO dispatcher, then the header is redrawn on the main
            // thread, and only then is the server asked for the latest data.
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                refreshGroupFromDatabase()
                withContext(Dispatchers.Main) {
                    setToolbarTitle(group.name)
                    setToolbarImage(group.imageUrl, R.drawable.group_placeholder)
                    if (group.isPublicChat() || group.isPrivateChat()) {
                        setSubtitle(getString(R.string.text_x_members, "%,d".format(group.joinedUsersCount)))
                    }

                    fetchGroupFromServer()
                }
            }
        } else if (requestCode == ChatFragment.REQUEST_FOR_ADMIN && resultCode == Activity.RESULT_OK) {
            fetchGroupFromServer()
        }
    }

    private fun setupToolbar() {
        setActionBarLayout(R.layout.ab_chat)
        setHomeIcon(R.drawable.ic_ab_back_dark)
        showHomeButton(true)

        // The tab strip is bound to the pager before any adapter exists, so it fills in when an
        // adapter is set later.
        val tabs = findViewById<TabLayout>(R.id.layoutTabs)!!
        tabs.setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    private fun setupGroupViews() {
        val groupImage = findViewById<GroupImageView>(R.id.groupImage)!!
        groupImage.setData(group)

        // Throws if the group has no type, and does nothing for an unknown type, so no adapter is
        // built in that case.
        when (group.type!!) {
            Group.TYPE_PUBLIC -> setupPublicGroupPager()
            Group.TYPE_PRIVATE -> setupPrivateGroupPager()
            Group.TYPE_1_TO_1 -> setupDirectMessagePager()
        }
    }

    private fun setupPublicGroupPager() {
        updatePublicGroupHeader()

        val viewPager = findViewById<ViewPager>(R.id.viewPager)!!
        publicPagerAdapter = GroupChatPagerAdapter(supportFragmentManager, group, openFrom)
        // Setting the limit to the page count keeps the fragment of every tab alive, which lets
        // chatFragment() and the other adapter lookups reach tabs that are not on screen.
        viewPager.offscreenPageLimit = publicPagerAdapter!!.count
        viewPager.adapter = publicPagerAdapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // positionOffset is a fraction below 1, so this is true once the page has moved by
                // at least one pixel. The keyboard is hidden as soon as a swipe starts.
                if (positionOffset < positionOffsetPixels) {
                    Utility.hideKeyboard(this@ChatActivity, findViewById<ViewPager>(R.id.viewPager))
                }
            }

            override fun onPageSelected(position: Int) {
                if (position == publicPagerAdapter!!.chatTabIndex()) {
                    Analytics.logChatTabOpened(Group.CHAT_TYPE_OPEN_GROUP)
                } else if (position == publicPagerAdapter!!.leaderboardTabIndex()) {
                    Analytics.logLeaderboardTabOpened(Group.CHAT_TYPE_OPEN_GROUP)
                } else if (position == publicPagerAdapter!!.thirdTabIndex()) {
                    Analytics.logThirdTabOpened(Group.CHAT_TYPE_OPEN_GROUP)
                }
            }

        })
    }

    private fun updatePublicGroupHeader() {
        setToolbarTitle(group.name)
        // "%,d" groups digits for the default locale, so 12345 members show as "12,345" in
        // English.
        setSubtitle(getString(R.string.text_x_members, "%,d".format(group.joinedUsersCount)))
    }

    private fun setupPrivateGroupPager() {
        updatePrivateHeader()

        val viewPager = findViewById<ViewPager>(R.id.viewPager)!!
        privatePagerAdapter = GroupChatPagerAdapter(supportFragmentManager, group, openFrom)
        viewPager.offscreenPageLimit = privatePagerAdapter!!.count
        viewPager.adapter = privatePagerAdapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (positionOffset < positionOffsetPixels) {
                    Utility.hideKeyboard(this@ChatActivity, findViewById<ViewPager>(R.id.viewPager))
                }
            }

            override fun onPageSelected(position: Int) {
                if (position == privatePagerAdapter!!.chatTabIndex()) {
                    Analytics.logChatTabOpened(Group.CHAT_TYPE_OPEN_GROUP)
                } else if (position == privatePagerAdapter!!.leaderboardTabIndex()) {
                    Analytics.logLeaderboardTabOpened(Group.CHAT_TYPE_OPEN_GROUP)
                } else if (position == privatePagerAdapter!!.thirdTabIndex()) {
                    Analytics.logThirdTabOpened(Group.CHAT_TYPE_OPEN_GROUP)
                }
            }
        })
    }

    private fun updatePrivateHeader() {
        setToolbarTitle(group.name)
        setSubtitle(getString(R.string.text_x_members, "%,d".format(group.joinedUsersCount)))
    }

    private fun setupDirectMessagePager() {
        // The header is drawn before the pager, so the title shows even if building the adapter
        // fails.
        setupOneToOneHeader()

        val viewPager = findViewById<ViewPager>(R.id.viewPager)!!
        directPagerAdapter = DirectMessagePagerAdapter(supportFragmentManager, group, openFrom)
        viewPager.offscreenPageLimit = directPagerAdapter!!.count
        viewPager.adapter = directPagerAdapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (positionOffset < positionOffsetPixels) {
                    Utility.hideKeyboard(this@ChatActivity, findViewById<ViewPager>(R.id.viewPager))
                }
            }

            override fun onPageSelected(position: Int) {
                if (position == directPagerAdapter!!.chatTabIndex()) {
                    Analytics.logChatTabOpened(Group.CHAT_TYPE_DIRECT_MESSAGE)
                } else if (position == directPagerAdapter!!.secondTabIndex()) {
                    Analytics.logSecondTabOpened()
                }
            }
        })
    }

    private fun setupOneToOneHeader() {
        setToolbarTitle(group.name)

        // When the target user has no nickname, the subtitle keeps whatever text it already had.
        if (group.targetUser?.nickName != null) {
            setSubtitle("@" + group.targetUser!!.nickName)
        }
    }

    /**
     * Builds a local placeholder conversation for a user who has none on the server yet. It has no
     * groupId, and isFakeGroup marks it so the info menu stays hidden. It is called only from the
     * -32001 error path of fetchProfileChat.
     */
    private fun setupFakeDirectChatPager() {
        group = Group()
        group.targetUser = NewProfile(targetProfile)
        group.isFakeGroup = true
        group.type = Group.TYPE_1_TO_1

        directPagerAdapter = DirectMessagePagerAdapter(supportFragmentManager, group, openFrom)

        val viewPager = findViewById<ViewPager>(R.id.viewPager)!!
        viewPager.offscreenPageLimit = directPagerAdapter!!.count
        viewPager.adapter = directPagerAdapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (positionOffset < positionOffsetPixels) {
                    Utility.hideKeyboard(this@ChatActivity, findViewById<ViewPager>(R.id.viewPager))
                }
            }

            override fun onPageSelected(position: Int) {
                if (position == directPagerAdapter!!.chatTabIndex()) {
                    Analytics.logChatTabOpened(Group.CHAT_TYPE_DIRECT_MESSAGE)
                } else if (position == directPagerAdapter!!.secondTabIndex()) {
                    Analytics.logSecondTabOpened()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()

        // Nothing is known to hide or save while the first load is still running.
        if (::group.isInitialized) {
            val fragment = getActiveFragment()
            fragment?.onChatHidden()

            if (!isFinishing) {
                pendingResume = true
            } else {
                // Only when the screen is really closing are the open time and the read state
                // written. The save runs on the IO dispatcher and is not awaited.
                group.lastTimeOpened = Calendar.getInstance().timeInMillis
                group.unread = false
                loadJob = CoroutineScope(Dispatchers.IO).launch {
                    database.tierDao.save(Utility.updateGroup(group))
                }
            }
        }

        Utility.hideKeyboard(this, findViewById<ViewPager>(R.id.viewPager))
    }

    /**
     * Returns null until a group is set or when the type is unknown. Otherwise it expects the
     * adapter for that type to exist already.
     */
    private fun getActiveFragment(): ChatFragment? {
        if (!::group.isInitialized) return null

        return when (group.type) {
            Group.TYPE_PRIVATE -> privatePagerAdapter!!.chatFragment()
            Group.TYPE_1_TO_1 -> directPagerAdapter!!.chatFragment()
            Group.TYPE_PUBLIC -> publicPagerAdapter!!.chatFragment()
            else -> null
        }
    }

    override fun onResume() {
        super.onResume()

        // On the first resume nothing is sent, because the fragment is still being created with
        // the pager.
        if (pendingResume) {
            val fragment = getActiveFragment()
            fragment?.onChatShown()
        }
    }

    /**
     * Only public groups have a leaderboard tab here. The fragment at that index is cast to
     * LeaderboardGroupFragment, which throws if the adapter puts something else there.
     */
    fun refreshLeaderboard() {
        if (group.type == Group.TYPE_PUBLIC) {
            updatePublicMemberCount()
            (publicPagerAdapter!!.fragments()[publicPagerAdapter!!.leaderboardTabIndex()] as LeaderboardGroupFragment).refresh()
        }
    }

    private fun updatePublicMemberCount() {
        if (group.isPrivateChat() || group.isPublicChat()) {
            // Shows one member more than the stored count. For example, a stored count of 41
            // displays "42". joinedUsersCount must not be null here.
            val count = group.joinedUsersCount!! + 1
            setSubtitle(getString(R.string.text_x_members, "%,d".format(count)))
        }
    }

    /**
     * Replaces only the group object and the header. The pager adapters keep the Group they were
     * built with.
     */
    fun setGroupAndRefresh(group: Group) {
        this.group = group

        when (group.type) {
            Group.TYPE_PRIVATE -> updatePrivateHeader()
            Group.TYPE_1_TO_1 -> setupOneToOneHeader()
            Group.TYPE_PUBLIC -> updatePublicGroupHeader()
        }

        // These two lines run for group chats only, so a 1-to-1 chat keeps the nickname
        // subtitle.
        if (group.type != Group.TYPE_1_TO_1) {
            setToolbarTitle(group.name)
            setSubtitle(getString(R.string.text_x_members, "%,d".format(group.joinedUsersCount)))
        }
    }

    /**
     * Must run off the main thread. It copies six fields from the stored row into the current
     * object and leaves the rest as it is. It throws if the group has no id or no stored row.
     */
    private fun refreshGroupFromDatabase() {
        val gr = database.tierDao.findById(group.groupId!!)

        group.notificationsAllowed = gr!!.notificationsAllowed
        group.messagesAllowed = gr.messagesAllowed
        group.joinedUsersCount = gr.joinedUsersCount
        group.name = gr.name
        group.description = gr.description
        group.imageUrl = gr.imageUrl
    }

    /**
     * Needs a groupId, so it cannot run for a fake conversation. The subscription goes to
     * addDisposable.
     */
    private fun fetchGroupFromServer() {
        ApiClient.subscribe(apiService.getGroupInfo(GroupInfoRequest(group.groupId!!, null)), object : ApiClient.ResponseCallback<CreateGroupRpcResponse>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(value: CreateGroupRpcResponse) {
                showErrorLayout(false)
                // The reply replaces the Group object, but the pager is not rebuilt, so the type
                // is assumed not to change between fetches.
                group = value.result!!.group!!
                applyGroupInfo(value.result!!)
                findViewById<LoadingView>(R.id.loadingView)!!.visibility = View.GONE

                findViewById<GroupImageView>(R.id.groupImage)!!.setData(group)
                setToolbarTitle(group.name)
            }

            override fun onError(e: Throwable) {
                showErrorLayout(true)
                findViewById<LoadingView>(R.id.loadingView)!!.visibility = View.GONE
            }
        })
    }

    /**
     * With silent set, only the group field is updated and nothing is drawn. A negative id sends
     * no request and leaves the loading view as set above.
     */
    private fun fetchGroup(id: Int, silent: Boolean) {
        if (!silent) {
            findViewById<LoadingView>(R.id.loadingView)!!.visibility = View.VISIBLE
        }

        if (id >= 0) {
            ApiClient.subscribe(apiService.getGroupInfo(GroupInfoRequest(id, null)), object : ApiClient.ResponseCallback<CreateGroupRpcResponse>() {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(value: CreateGroupRpcResponse) {
                    showErrorLayout(false)
                    group = value.result!!.group!!
                    if (!silent) {
                        findViewById<LoadingView>(R.id.loadingView)!!.visibility = View.GONE
                        // Views are built before applyGroupInfo, because it reaches fragments
                        // through the adapter that setupGroupViews creates.
                        setupGroupViews()
                        applyGroupInfo(value.result!!)
                    }
                }

                override fun onError(e: Throwable) {
                    findViewById<LoadingView>(R.id.loadingView)!!.visibility = View.GONE
                    showErrorLayout(true)
                }

            })
        }
    }

    private fun fetchProfileChat(id: Int) {
        val profile = targetProfile!!

        // The header is drawn from the profile before the server answers, so the title is right
        // even if the request fails.
        setToolbarTitle(profile.getFullName())
        setToolbarImage(profile.photo, R.drawable.group_placeholder)
        setSubtitle("@" + profile.nickName)

        // The request passes a user id instead of a group id, so the server looks up the
        // conversation with that user.
        ApiClient.subscribe(apiService.getGroupInfo(GroupInfoRequest(null, id)), object : ApiClient.ResponseCallback<CreateGroupRpcResponse>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(value: CreateGroupRpcResponse) {
                group = value.result!!.group!!
                setupDirectMessagePager()
                applyGroupInfo(value.result!!)
                findViewById<LoadingView>(R.id.loadingView)!!.visibility = View.GONE
            }

            override fun onError(e: Throwable) {
                if (e is ApiException) {
                    when (e.code()) {
                        // no conversation with this user on the server yet: open a local one
                        -32001 -> {
                            setupFakeDirectChatPager()
                            val fragment = getActiveFragment()
                            fragment?.onFakeGroupCreated()
                            findViewById<LoadingView>(R.id.loadingView)!!.visibility = View.GONE
                        }
                        // Error codes other than -32001 and 1003 show no toast.
                        1003 -> Toaster.show(Utility.getString(R.string.msg_network_error))
                    }
                    // Every ApiException except -32001 ends on the error layout, including 1003
                    // after its toast.
                    if (e.code() != -32001) {
                        findViewById<LoadingView>(R.id.loadingView)!!.visibility = View.GONE
                        showErrorLayout(true)
                    }
                } else {
                    Toaster.show(Utility.getString(R.string.msg_network_error))
                    findViewById<LoadingView>(R.id.loadingView)!!.visibility = View.GONE
                    showErrorLayout(true)
                }
            }

        })
    }

    /**
     * The chat fragment gets the result in every case. Public groups also pass it to their info
     * tab, which that adapter provides.
     */
    private fun applyGroupInfo(result: CreateGroupRpcResponse.CreateGroupResult) {
        val fragment = getActiveFragment()
        fragment?.onGroupInfoLoaded(result)

        if (group.type == Group.TYPE_PUBLIC) {
            publicPagerAdapter!!.groupInfoFragment().onGroupInfoLoaded(result)
        }
    }

    fun selectDefaultTab() {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)!!
        viewPager.currentItem = getDefaultTabIndex()
    }

    /**
     * Every known type opens on its chat tab. An unknown type falls back to the first page, and a
     * null type throws.
     */
    private fun getDefaultTabIndex(): Int {
        return when (group.type!!) {
            Group.TYPE_PRIVATE -> privatePagerAdapter!!.chatTabIndex()
            Group.TYPE_1_TO_1 -> directPagerAdapter!!.chatTabIndex()
            Group.TYPE_PUBLIC -> publicPagerAdapter!!.chatTabIndex()
            else ->  0
        }
    }

    /**
     * The reload listener is set again on every call; it refetches by the current groupId, or
     * repeats the first load when no group is set yet.
     */
    fun showErrorLayout(show: Boolean) {
        findViewById<LinearLayout>(R.id.errorLayout)!!.visibility = if (show) View.VISIBLE else View.GONE
        // The listener is set even when the layout is being hidden, so it is already in place
        // before the next failure.
        findViewById<TextView>(R.id.reloadButton)!!.setOnClickListener {
            when {
                ::group.isInitialized -> fetchGroupFromServer()
                targetProfile != null -> {
                    // Only this branch hides the error layout before retrying. The other branches
                    // leave it in place until their callbacks change it.
                    showErrorLayout(false)
                    fetchProfileChat(targetProfile!!.id)
                }
                else -> fetchGroup(intent.getIntExtra(EXTRA_GROUP_ID, -1), false)
            }
        }
    }

    /**
     * Switches to the chat tab first, so the shared game shows up where the user is looking.
     */
    fun showNewGame(newGame: NewGame) {
        selectDefaultTab()
        val fragment = getActiveFragment()
        fragment?.shareGame(newGame)
    }

    companion object {
        private const val EXTRA_GROUP = "extra_group"
        private const val EXTRA_GROUP_ID = "extra_group_id"
        private const val EXTRA_PROFILE = "extra_profile"
        private const val EXTRA_OPEN_FROM = "open_from"

        @JvmStatic
        fun start(context: Activity, group: Group, requestCode: Int, openFrom : String) {
            context.startActivityForResult(Intent(context, ChatActivity::class.java).apply {
                putExtra(EXTRA_GROUP, group as Parcelable)
                putExtra(EXTRA_OPEN_FROM, openFrom)
            }, requestCode)
        }

        @JvmStatic
        fun startById(context: Activity, groupId: Int, openFrom: String) {
            // The activity is started without a request code, so any result set later is not
            // delivered.
            context.startActivity(Intent(context, ChatActivity::class.java).apply {
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_OPEN_FROM, openFrom)
            })
        }

        @JvmStatic
        fun startWithProfileUser(context: Activity, user: Profile, openFrom:String) {
            context.startActivity(Intent(context, ChatActivity::class.java).apply {
                // Starting from a profile resolves the conversation by user id, and falls back to
                // a local placeholder chat when the server returns -32001.
                putExtra(EXTRA_PROFILE, user as Parcelable)
                putExtra(EXTRA_OPEN_FROM, openFrom)
            })
        }
    }
}
