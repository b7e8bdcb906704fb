/*
 * Lets the user pick players from a paged global search list and create a private group with them.
 * onCreate marks the result as canceled, builds the list and loads the first unfiltered page;
 * scrolling loads further pages by offset, while the search view debounces typed text and swaps in
 * query results. Once two profiles are selected an invite bar slides in, and tapping it creates a
 * group titled from the names, adds the selected profiles as members, opens the chat and finishes
 * with resultCode. offset and endReached drive unfiltered paging, filter holds the live query, and
 * selectedProfiles accumulates every unfiltered result.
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
import android.widget.RelativeLayout
import android.widget.TextView

import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ProfileAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.AddGroupMemberRequest
import com.galvibex.android.app.client.rpc.request.CreateGroupRpcRequest
import com.galvibex.android.app.client.rpc.request.SearchGlobalRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse
import com.galvibex.android.app.client.rpc.response.CreateGroupRpcResponse
import com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse
import com.galvibex.android.app.helper.CustomItemAnimator
import com.galvibex.android.app.helper.listener.ItemClickListener
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.view.EndlessRecyclerView
import com.galvibex.android.app.view.LoadingView

import io.reactivex.disposables.Disposable

class NewPrivateGroupActivity : EndlessRecyclerActivity() {

    /**
     * Number of unfiltered users loaded so far; it is the pagination offset for the next page and,
     * at 0, tells onNext to replace rather than append.
     */
    var offset = 0
    var group: Group? = null
    /**
     * Set when an unfiltered page returns fewer than pageSize users; after that, loadUsers(null)
     * returns at once.
     */
    var endReached = false
    val pageSize = 40
    /**
     * Despite its name this collects every user from unfiltered pages, not the selection;
     * resetAdapter puts it back into the adapter when the search is cleared or collapsed.
     */
    val selectedProfiles = ArrayList<NewProfile>()
    lateinit var adapter: ProfileAdapter
    private var handler = Handler()
    /**
     * Latest search text, compared against each query in scheduleSearch and onNext so that results
     * for outdated text are dropped.
     */
    var filter = ""
    var searchView: SearchView? = null
        private set
    private var searchMenuItem: MenuItem? = null
    /**
     * Tracks whether the invite bar is up, so each slide animation runs only once per show or
     * hide.
     */
    private var inviteShown = false

    companion object {
        /**
         * Passed to setResult after members are added, so the caller of start sees this instead of
         * RESULT_CANCELED.
         */
        val resultCode = 101

        @JvmStatic
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, NewPrivateGroupActivity::class.java), requestCode)
        }
    }

    override fun getLayoutId() = R.layout.activity_new_private_group

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Default result, kept if the user leaves before a group is created.
        setResult(Activity.RESULT_CANCELED)
        initViews()
        loadUsers(null)
    }

    private fun initViews() {
        setActionBarCustomView(R.layout.ab_custom_view_black)
        findViewById<LoadingView>(R.id.viewLoader)!!.visibility = View.VISIBLE
        adapter = ProfileAdapter(this, object : ItemClickListener<NewProfile> {
            override fun onItemClick(item: NewProfile, position: Int) {
                // The invite bar needs at least two selected players
                when (adapter.selectedCount()) {
                    1 -> {
                        if (inviteShown) {
                            AppUtils.startAnimator(findViewById(R.id.inviteLayout)!!, R.animator.anim_slide_down_from_bottom)
                            inviteShown = false
                        }
                    }
                    2 -> {
                        if (!inviteShown) {
                            findViewById<RelativeLayout>(R.id.inviteLayout)!!.visibility = View.VISIBLE
                            AppUtils.startAnimator(findViewById(R.id.inviteLayout)!!, R.animator.anim_slide_up_from_bottom)
                            inviteShown = true
                        }
                    }
                }
                // The subtitle is refreshed only while something is selected.
                if (adapter.selectedCount() > 0) {
                    val inviteSubtitle = findViewById<TextView>(R.id.inviteSubtitle)!!
                    inviteSubtitle.text = buildSelectedNames()
                }
                // After a pick made from search results, the keyboard is hidden and the search
                // collapsed, which triggers onMenuItemActionCollapse and restores the full list.
                if (!searchView!!.isIconified) {
                    AppUtils.hideKeyboard(this@NewPrivateGroupActivity, searchView)
                    getToolbar().collapseActionView()
                }
            }

            override fun onItemLongClick(item: NewProfile, position: Int) {
            }
        })
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<EndlessRecyclerView>(R.id.list)!!.adapter = adapter
        findViewById<EndlessRecyclerView>(R.id.list)!!.setHasFixedSize(true)
        findViewById<EndlessRecyclerView>(R.id.list)!!.layoutManager = linearLayoutManager
        (findViewById<EndlessRecyclerView>(R.id.list)!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<EndlessRecyclerView>(R.id.list)!!.itemAnimator = CustomItemAnimator()

        // Reaching the end of the list requests the next unfiltered page.
        setEndlessCallback(object : EndlessRecyclerView.EndlessCallback {
            override fun onLoadMore() {
                loadUsers(null)
            }
        })
        enableEndlessScroll()
        setupEndlessList()

        findViewById<RelativeLayout>(R.id.inviteLayout)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Sends the adapter's current selection, not the selectedProfiles field.
                createGroup(adapter.selectedProfiles())
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        if (searchMenuItem != null) {
            searchView = searchMenuItem!!.actionView as SearchView
        }
        if (searchView != null) {
            searchView!!.maxWidth = Integer.MAX_VALUE
            // Assumes current activity is the searchable activity
            searchView!!.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            searchView!!.setQueryHint(AppUtils.getString(R.string.text_query_search_hint))
            val searchEditText = searchView!!.findViewById<View>(R.id.search_src_text) as EditText
            searchEditText.setTextColor(resources.getColor(R.color.grey_dark))
            val searchEditText2 = searchView!!.findViewById<View>(R.id.search_src_text) as EditText;
            searchEditText2.setHintTextColor(resources.getColor(R.color.cool_grey))
            val searchIcon = searchView!!.findViewById<View>(R.id.search_close_btn) as AppCompatImageView;
            searchIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_dark))

            searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // filter must be updated before scheduling so that the delayed runnable can
                    // tell whether its query is still current.
                    filter = newText
                    // removeCallbacksAndMessages(null) drops every pending runnable on this
                    // handler, so only the last keystroke's search survives.
                    cancelScheduledSearch()
                    scheduleSearch(newText)
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }
            })
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, object : MenuItemCompat.OnActionExpandListener {
                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                    // EXPAND
                    disableEndlessScroll()
                    return true
                }

                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    // COLLAPSE
                    resetAdapter()
                    enableEndlessScroll()
                    return true
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs 500 ms after the last change, and only if the query still equals filter. Typing "an"
     * then "ann" within 500 ms runs just "ann". An empty query restores the unfiltered list and
     * anything else calls loadUsers(filter).
     */
    private fun scheduleSearch(query: String) {
        handler.postDelayed(object : Runnable {
            override fun run() {
                if(TextUtils.equals(query, filter)) {
                    if(TextUtils.isEmpty(filter)) {
                        resetAdapter()
                    } else {
                        loadUsers(filter)
                    }
                }
            }
        }, 500)
    }

    private fun cancelScheduledSearch() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun resetAdapter() {
        adapter.setItems(selectedProfiles)
        adapter.notifyDataSetChanged()
        updateEmptyView()
    }

    private fun loadUsers(query: String?) {
        // Unfiltered loads stop once endReached is set, while searches always run.
        if (TextUtils.isEmpty(query) && endReached) return
        // Searches always fetch one page from offset 0; only unfiltered loads use the running
        // offset.
        val searchOffset = if (TextUtils.isEmpty(query)) offset else 0
        val request = SearchGlobalRpcRequest(null, SearchGlobalRpcRequest.defaultSearchType(), query, Pagination(pageSize, searchOffset))
        ApiClient.subscribe(apiService.searchGlobal(request), object : ApiClient.ResponseCallback<SearchGlobalRpcResponse>() {
            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onNext(response: SearchGlobalRpcResponse) {
                stopRefreshing()
                finishLoadingMore()
                findViewById<LoadingView>(R.id.viewLoader)!!.visibility = View.GONE
                // The loader is restyled here so that later displays, such as during group
                // creation, use these colors.
                findViewById<LoadingView>(R.id.viewLoader)!!.setColor(R.color.black_50_percent)
                findViewById<LoadingView>(R.id.viewLoader)!!.setBackgroundColor(ContextCompat.getColor(this@NewPrivateGroupActivity, R.color.black_24))
                val backpackedUsers = response.result.users
                val users = ArrayList<NewProfile>()
                for (user in backpackedUsers) {
                    // Each result wraps a user, which is unwrapped with !!.
                    users.add(user.user!!)
                }
                // Unfiltered results replace the list on the first page and append afterwards, are
                // added to selectedProfiles, and advance offset. For example, pages of 40 and then
                // 12 leave offset at 52 and set endReached because 12 < 40.
                if (TextUtils.isEmpty(query)) {
                    if (offset == 0) adapter.setItems(users) else adapter.addItems(users)
                    selectedProfiles.addAll(users)
                    offset += response.result.users.size
                    if (response.result.users.size < pageSize) endReached = true
                } else if (TextUtils.equals(query, filter)) {
                    if (backpackedUsers.isEmpty()) {
                        adapter.clearItems()
                    } else {
                        adapter.setItems(users)
                    }
                }
                adapter.notifyDataSetChanged()
                updateEmptyView()
            }

            override fun onError(e: Throwable) {
                stopRefreshing()
                finishLoadingMore()
                findViewById<LoadingView>(R.id.viewLoader)!!.visibility = View.GONE
                Toaster.show(AppUtils.getString(R.string.msg_network_error))
            }
        })
    }

    private fun buildSelectedNames(): String {
        var selectedString = ""
        val selectedProfiles = adapter.selectedProfiles()
        // More than three selections show a count with the players string, such as "5" followed by
        // that text; up to three show first names joined by commas, such as "Ann, Bob, Cy".
        if (selectedProfiles.size > 3) {
            selectedString = "${selectedProfiles.size} ${getString(R.string.text_players)}"
        } else {
            selectedProfiles.forEachIndexed { index, profile ->
                if (index > 0) {
                    selectedString += ", "
                }
                selectedString += profile.firstName
            }
        }
        return selectedString
    }

    private fun createGroup(selectedProfiles: ArrayList<NewProfile>) {
        findViewById<LoadingView>(R.id.viewLoader)!!.visibility = View.VISIBLE
        val sb = StringBuilder()
        // The group title starts with the logged-in user's first name, followed by each selected
        // profile's first name.
        val loggedInUser = Profile.loggedInUser!!!!
        sb.append(loggedInUser.firstName)

        selectedProfiles.forEach { profile ->
            sb.append(", ${profile.firstName}")
        }
        // Titles longer than 30 characters are cut to 27 characters plus "...", for exactly 30. A
        // 34-character title keeps its first 27 characters.
        if (sb.toString().length > 30) {
            val newTitle = sb.substring(0, 27)
            sb.clear()
            sb.append(newTitle)
            sb.append("...")
        }
        val request = CreateGroupRpcRequest(sb.toString())
        ApiClient.subscribe(apiService.createGroup(request), object : ApiClient.ResponseCallback<CreateGroupRpcResponse>() {
            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onNext(response: CreateGroupRpcResponse) {
                // Members are added only when the response carries a group, which is stored for
                // inviteUsers.
                group = response.result!!.group
                group?.let {
                    inviteUsers(selectedProfiles)
                }
            }

            override fun onError(e: Throwable) {
                Toaster.show(AppUtils.getString(R.string.msg_network_error))
                findViewById<LoadingView>(R.id.viewLoader)!!.visibility = View.GONE
            }
        })
    }

    private fun inviteUsers(selectedProfiles: ArrayList<NewProfile>) {
        // Builds one AddGroupMemberRequest per selected profile using the new group's id, and
        // sends them all in a single call.
        val requests = ArrayList<AddGroupMemberRequest>()
        selectedProfiles.forEach { profile ->
            requests.add(AddGroupMemberRequest(group!!.groupId!!, profile.id))
        }
        ApiClient.subscribe(apiService.addGroupMembers(requests), object : ApiClient.ResponseCallback<ArrayList<BaseRpcResponse>>() {
            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onNext(responses: ArrayList<BaseRpcResponse>) {
                // On success the chat opens, the result is set to resultCode and this screen
                // closes.
                ChatActivity.start(this@NewPrivateGroupActivity, group!!, 0, "new private group")
                findViewById<LoadingView>(R.id.viewLoader)!!.visibility = View.GONE
                setResult(resultCode)
                finish()
            }

            // On failure the loader hides and a toast shows, and this screen stays open.
            override fun onError(e: Throwable) {
                Toaster.show(AppUtils.getString(R.string.msg_network_error))
                findViewById<LoadingView>(R.id.viewLoader)!!.visibility = View.GONE
            }
        })
    }
}
