/*
 * Shows a paged list of users for a chat group, lets the user pick some, and adds them to the
 * group in one batch request. onCreate reads the group from the intent, marks the result cancelled
 * and loads the first page. Further pages load through the endless-list callback until a short
 * page sets endReached. Typing in the search menu is debounced through a Handler and replaces the
 * list with one page of matches, and collapsing the search restores the unfiltered users kept in
 * selectedProfiles. Tapping a row updates the slide-in invite bar, and tapping the bar sends the
 * adapter's selection and finishes with RESULT_OK on success.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ProfileAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.AddGroupMemberRequest
import com.galvibex.android.app.client.rpc.request.UsersSearchRequest
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse
import com.galvibex.android.app.client.rpc.response.UsersRpcResponse
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.helper.CustomItemAnimator
import com.galvibex.android.app.helper.listener.ItemClickListener
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity
import com.galvibex.android.app.view.EndlessRecyclerView

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_invite_followers_to_group.*

import kotlin.jvm.JvmStatic

class InviteFollowersToGroupActivity : EndlessRecyclerActivity() {

    /**
     * Callers go through start so the Group extra that onCreate requires is present; the caller
     * gets requestCode back in onActivityResult, with RESULT_OK only after members were added.
     */
    companion object Launcher {
        @JvmStatic
        fun start(activity: Activity, group: Group, requestCode: Int) {
            val starter = Intent(activity, InviteFollowersToGroupActivity::class.java)
            starter.putExtra(Group.EXTRA_GROUP, group)
            activity.startActivityForResult(starter, requestCode)
        }
    }

    lateinit var group: Group

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_followers_to_group
    }

    lateinit var adapter: ProfileAdapter
    /**
     * Page size sent to the server; an unfiltered page shorter than this marks the end of the
     * list.
     */
    val pageSize = 40
    /**
     * Offset of the next unfiltered page, advanced by the count each page returns; searches always
     * ask from 0 and leave it untouched.
     */
    var pageOffset = 0
    var endReached = false

    /**
     * Despite the name, this holds every user from every unfiltered page, in load order;
     * refreshFollowers puts it back into the adapter after a search.
     */
    val selectedProfiles = ArrayList<NewProfile>()

    /**
     * Bound to the looper of the thread creating the activity, so debounced searches run on the UI
     * thread.
     */
    private val handler = Handler()

    /**
     * Records whether the slide-up animation has run, so further selections don't replay it.
     */
    private var inviteLayoutShown = false

    /**
     * Latest query text; delayed searches and search responses compare against it to drop stale
     * work.
     */
    var filterText: String = ""

    var searchView: SearchView? = null
        private set
    private var searchMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the Group extra is missing.
        group = intent.getParcelableExtra<Group>(Group.EXTRA_GROUP)!!
        // Default result, so backing out or a failed add reports cancelled; only a successful add
        // replaces it.
        setResult(Activity.RESULT_CANCELED)
        setupViews()
        loadUsers(null)
    }

    private fun setupViews() {
        title = if (group.isPublicChat()) getString(R.string.text_invite_followers) else getString(R.string.text_add_followers)
        inviteTitle.text = if (group.isPublicChat()) getString(R.string.text_invite) else getString(R.string.text_add)
        setActionBarCustomView(R.layout.ab_custom_view_black)
        viewLoader.visibility = View.VISIBLE
        adapter = ProfileAdapter(this, object : ItemClickListener<NewProfile> {
            override fun onItemClick(item: NewProfile, position: Int) {
                onProfileClick(item, position)
            }

            override fun onItemLongClick(item: NewProfile, position: Int) {
                onProfileLongClick(item, position)
            }

            fun onProfileClick(item: NewProfile, position: Int) {
                inviteLayout.visibility = View.VISIBLE
                // Show the invite bar on the first selection, hide it when nothing is selected
                when (adapter.selectedCount()) {
                    0 -> {
                        AppUtils.runAnimator(inviteLayout, R.animator.anim_slide_down_from_bottom)
                        inviteLayoutShown = false
                    }
                    // A count of 1 slides the bar up only if it isn't shown yet; counts above 1
                    // match no branch and leave the bar in place.
                    1 -> {
                        if (!inviteLayoutShown) {
                            AppUtils.runAnimator(inviteLayout, R.animator.anim_slide_up_from_bottom)
                            inviteLayoutShown = true
                        }
                    }
                }

                if (adapter.selectedCount() > 0) {
                    inviteSubtitle.text = buildSelectedNamesText()
                }

                // A tap while the search is open hides the keyboard and collapses the action view,
                // which through the collapse listener restores the unfiltered list.
                if (!searchView!!.isIconified) {
                    AppUtils.hideKeyboard(this@InviteFollowersToGroupActivity, searchView)
                    getToolbar().collapseActionView()
                }
            }

            fun onProfileLongClick(item: NewProfile, position: Int) {
            }
        })
        list.adapter = adapter
        list.setHasFixedSize(true)
        list.layoutManager = LinearLayoutManager(this)
        (list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        list.itemAnimator = CustomItemAnimator()
        // Each scroll to the end asks for the next unfiltered page; loadUsers returns at once
        // after endReached is set.
        setEndlessCallback(object : EndlessRecyclerView.EndlessCallback {
            override fun onLoadMore() {
                loadUsers(null)
            }
        })
        enableEndlessScroll()
        setupEndlessList()
        viewLoader.setColor(R.color.black_50_percent)

        // Sends the picked players (the adapter's picks), not the listed ones.
        inviteLayout.setOnClickListener {
            addFollowers(adapter.selectedProfiles())
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchMenuItem = menu.findItem(R.id.action_search)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchMenuItem?.let {
            searchView = it.actionView as SearchView
        }

        searchView?.let {
            // Assumes current activity is the searchable activity
            it.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            it.queryHint = AppUtils.getString(R.string.text_query_search_hint)
            val searchText = it.findViewById<View>(R.id.search_src_text) as EditText
            searchText.setTextColor(resources.getColor(R.color.grey_dark))
            searchText.setHintTextColor(resources.getColor(R.color.cool_grey))
            val searchClose = it.findViewById<View>(R.id.search_close_btn) as AppCompatImageView
            searchClose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_dark))
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(filter: String): Boolean {
                    filterText = filter
                    // Every keystroke cancels the pending search and schedules a new one, so only
                    // text left unchanged for 500 ms is searched.
                    cancelPendingSearch()
                    scheduleSearch(filter)
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false leaves SearchView's own submit handling in place.
                    return false
                }
            })
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, object: MenuItemCompat.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    // Paging stays off while searching, because search results are a single page
                    // from offset 0.
                    disableEndlessScroll()
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Collapsing brings back the accumulated unfiltered list without a request and
                    // resumes paging.
                    refreshFollowers()
                    enableEndlessScroll()
                    return true
                }
            })
        }

        return super.onCreateOptionsMenu(menu)
    }

    private fun scheduleSearch(filter: String) {
        // Example: typing a then ab within 500 ms removes the runnable for a; after 500 ms the
        // runnable for ab finds filter equal to filterText and calls loadUsers with it. Clearing
        // the box instead restores the unfiltered list.
        handler.postDelayed({
            if (TextUtils.equals(filter, filterText)) {
                if (TextUtils.isEmpty(filterText)) {
                    refreshFollowers()
                } else {
                    loadUsers(filterText)
                }
            }
        }, 500)
    }

    private fun cancelPendingSearch() {
        // A null token removes every callback and message queued on this handler, which only ever
        // holds search runnables.
        handler.removeCallbacksAndMessages(null)
    }

    private fun refreshFollowers() {
        adapter.setItems(selectedProfiles)
        adapter.notifyDataSetChanged()
        updateEmptyView()
    }

    private fun loadUsers(filter: String?) {
        // Only unfiltered loads stop at the end; a search always sends a request.
        if (TextUtils.isEmpty(filter)) {
            if (endReached) {
                return
            }
        }

        // Example: after two full pages an unfiltered load asks from offset 80, while any search
        // asks from 0.
        val offset = if (TextUtils.isEmpty(filter)) pageOffset else 0
        ApiClient.execute(apiService.searchUsersForGroup(UsersSearchRequest(group.groupId!!, filter, Pagination(pageSize, offset))), object : ApiClient.ResponseCallback<UsersRpcResponse>() {
            override fun onNext(o: UsersRpcResponse) {
                onResponse(o)
            }

            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onResponse(response: UsersRpcResponse) {
                stopRefreshing()
                finishLoadingMore()
                viewLoader.visibility = View.GONE

                val users = response.result.users
                if (TextUtils.isEmpty(filter)) {
                    // pageOffset 0 means the first page, so it replaces the list; later pages are
                    // appended.
                    if (pageOffset == 0) {
                        adapter.setItems(users)
                    } else {
                        adapter.addItems(users)
                    }

                    // Kept so that closing a search can restore the full list.
                    selectedProfiles.addAll(users)

                    // Example with pageSize 40: pages of 40 and then 25 move pageOffset to 40 and
                    // then 65, and the 25-user page sets endReached.
                    pageOffset += response.result.users.size
                    if (response.result.users.size < pageSize) {
                        endReached = true
                    }
                } else if (TextUtils.equals(filter, filterText)) {
                    if (users.isEmpty()) {
                        adapter.clearItems()
                    } else {
                        adapter.setItems(users)
                    }
                }

                adapter.notifyDataSetChanged()
                updateEmptyView()
            }

            // Stops the loading indicators and shows a toast; pageOffset and endReached are
            // unchanged, so the next load asks for the same page.
            override fun onError(t: Throwable) {
                stopRefreshing()
                finishLoadingMore()
                viewLoader.visibility = View.GONE
                Toaster.show(AppUtils.getString(R.string.msg_network_error))
            }
        })
    }

    private fun buildSelectedNamesText(): String {
        val selected = adapter.selectedProfiles()
        val sb = StringBuilder()
        // Example: two picks give their first names joined as Ann, Bo, while five picks give 5
        // followed by the players string.
        if (selected.size > 3) {
            sb.append("${selected.size} ${getString(R.string.text_players)}")
        } else {
            selected.forEachIndexed { index, item ->
                if (index > 0) sb.append(", ")
                sb.append(item.firstName)
            }
        }
        return sb.toString()
    }

    private fun addFollowers(list: ArrayList<NewProfile>) {
        // One request per selected profile, all sent together in a single call.
        val requests = ArrayList<AddGroupMemberRequest>()
        list.forEach {
            requests.add(AddGroupMemberRequest(group.groupId!!, it.id))
        }
        ApiClient.execute(apiService.addGroupMembers(requests), object : ApiClient.ResponseCallback<ArrayList<BaseRpcResponse>>() {
            override fun onNext(o: ArrayList<BaseRpcResponse>) {
                onResponse(o)
            }

            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onResponse(response: ArrayList<BaseRpcResponse>) {
                // The intent carries no extras; the caller learns of success only through
                // RESULT_OK.
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onError(t: Throwable) {
                // On failure the activity stays open, so the invite bar can be tapped again.
                Toaster.show(AppUtils.getString(R.string.msg_network_error))
            }
        })
    }
}
