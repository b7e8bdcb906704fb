/*
 * Shows a group's joined members in a paged list. The user can search it, pick one member to hand
 * back to the caller, or long-press a member for actions that depend on their own role: report,
 * delete that member's messages, ban, or toggle admin rights. loadMembers fetches pages from the
 * server into both the members list and the adapter. A debounced search swaps the adapter's
 * contents for server matches, and clearing or collapsing the search puts the loaded members back.
 * Results go back to the caller through setResult, either a chosen profile under "extra_profile"
 * or the updated admin list under "extra_admins".
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.MembersAdapter
import com.galvibex.android.app.client.ApiClient as RequestExecutor
import com.galvibex.android.app.client.rpc.request.DeleteMessagesRequest
import com.galvibex.android.app.client.rpc.request.GetGroupUsersRequest
import com.galvibex.android.app.client.rpc.request.RemoveMemberRequest
import com.galvibex.android.app.client.rpc.request.ReportUserRequest
import com.galvibex.android.app.client.rpc.request.UpdateAdminsRequest
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse
import com.galvibex.android.app.client.rpc.response.GroupUsersResponse
import com.galvibex.android.app.exception.ApiException
import com.galvibex.android.app.helper.CustomItemAnimator
import com.galvibex.android.app.helper.listener.ItemClickListener
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.model.chat.GroupUser
import com.galvibex.android.app.model.chat.UserMembership
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.EndlessRecyclerView
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_group_members.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class GroupMembersActivity : EndlessRecyclerActivity() {

    lateinit var group: Group

    lateinit var adapter: MembersAdapter

    /**
     * Number of members asked for per request, and the threshold for the last page: a response
     * with fewer users than this marks endReached.
     */
    val pageSize: Int = 40

    /**
     * Count of members loaded so far, sent as the server offset for the next page. A value of 0
     * means the next response replaces the adapter contents instead of being appended.
     * removeMember lowers it by one for each member removed locally.
     */
    var pageOffset: Int = 0
        private set

    /**
     * Set once a page comes back shorter than pageSize; after that onLoadMore never requests
     * again.
     */
    var endReached: Boolean = false

    /**
     * True while a page request is in flight, so onLoadMore cannot start a second overlapping
     * request for the same offset.
     */
    var loading: Boolean = false

    /**
     * When true, tapping a member returns it to the caller and finishes instead of opening the
     * profile.
     */
    var selecting: Boolean = false
        private set

    private var title: String? = null

    private var job: Job? = null

    /**
     * Every page loaded without a filter, kept apart from the adapter so resetMembers can restore
     * it after search results have replaced the adapter items.
     */
    val members: ArrayList<GroupUser> = arrayListOf()

    /**
     * Carries the delayed search runnables; cancelPendingSearch clears everything queued on it
     * before each new one is posted.
     */
    private var handler = Handler()

    /**
     * Current search text. While it is non-empty, paging is suspended and search responses for any
     * other text are ignored.
     */
    var filter: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The group extra is required; the !! throws if the intent was built without it.
        group = intent.getParcelableExtra(Group.EXTRA_GROUP)!!
        title = intent.getStringExtra("extra_title")
        // The key comes from the companion constant, the same one start() writes.
        selecting = intent.getBooleanExtra(EXTRA_SELECTING_USER, false)
        setupViews()
        loadMembers()
    }

    private fun setupViews() {
        // A caller-supplied title wins; otherwise the title shows the member count, for example
        // "Members (12)" when joinedUsersCount is 12.
        val screenTitle = if (title.isNullOrEmpty()) {
            "${getString(R.string.text_members)} (${group.joinedUsersCount})"
        } else {
            title
        }
        setTitle(screenTitle)
        setActionBarCustomView(R.layout.ab_custom_view_black)
        adapter = MembersAdapter(this, object : ItemClickListener<GroupUser> {
            override fun onItemClick(item: GroupUser, position: Int) {
                // In selecting mode the tapped GroupUser is returned under "extra_profile" and the
                // screen closes without opening a profile.
                if (selecting) {
                    val intent = Intent()
                    intent.putExtra("extra_profile", item)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    // The boolean tells ProfileActivity whether the tapped member is the logged-in
                    // user.
                    ProfileActivity.start(this@GroupMembersActivity,
                            Profile.loggedInUser!!.id == item.user.id, item.user.id)
                }
            }

            override fun onItemLongClick(item: GroupUser, position: Int) {
                showMemberOptions(item, position)
            }
        }, true)

        list.adapter = adapter
        list.setHasFixedSize(true)
        list.layoutManager = LinearLayoutManager(this)
        val itemAnimator = list.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
        list.itemAnimator = CustomItemAnimator()

        setEndlessCallback(object : EndlessRecyclerView.EndlessCallback {
            override fun onLoadMore() {
                // Pages are only requested when none is pending, more remain, and no search filter
                // is active. Search results are a single server page, so scrolling them must not
                // append unfiltered members.
                if (!endReached && !loading && filter.isEmpty()) {
                    loadMembers()
                }
            }
        })
        setupEndlessList()
        showBarTitle()

        viewLoader.setColor(R.color.black_50_percent)
    }

    /**
     * Builds the option list by role. A member who is neither admin nor owner gets only Report. An
     * admin gets Report, Delete all from, and Ban. An owner also gets a fourth entry that toggles
     * admin rights based on the target's current membership type. The list order must match the
     * index switch in the dialog callback below.
     */
    private fun showMemberOptions(user: GroupUser, position: Int) {
        var options: Array<String>? = null
        if (!group.amAdminOrOwner()) options = arrayOf(getString(R.string.text_report))
        if (group.amAdmin()) {
            options = arrayOf(getString(R.string.text_report),
                    getString(R.string.text_delete_all_from) + " " + user.user.firstName,
                    getString(R.string.text_ban) + " " + user.user.firstName)
        }
        if (group.amOwner()) {
            // If the target is already an admin, the owner sees "remove admin rights"; otherwise
            // they see "make admin".
            val string = if (TextUtils.equals(user.userMembership.type, Group.TYPE_ADMIN)) {
                getString(R.string.text_remove_admin_rights)
            } else {
                getString(R.string.text_make_admin)
            }
            options = arrayOf(getString(R.string.text_report),
                    getString(R.string.text_delete_all_from) + " " + user.user.firstName,
                    getString(R.string.text_ban) + " " + user.user.firstName,
                    string)
        }
        val adapter = object : ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, options!!) {

            // Colours rows by their text. Only the "make admin" row is drawn in the primary
            // colour, and every other row, including "remove admin rights", is red.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                if (TextUtils.equals(view.text, getString(R.string.text_make_admin))) {
                    view.setTextColor(ContextCompat.getColor(context, R.color.primary))
                } else {
                    view.setTextColor(ContextCompat.getColor(context, R.color.red))
                }
                return view
            }
        }
        AlertDialog.Builder(this, R.style.AlertDialogRedItem).apply {
            setTitle("${user.user.firstName} ${user.user.lastName}")
            // Passing -1 starts with nothing checked. The index i is the row's position in
            // options, so 0 is report, 1 is delete messages, 2 is ban and 3 is the admin toggle.
            setSingleChoiceItems(adapter, -1) { di: DialogInterface, i: Int ->
                when (i) {
                    0 -> {
                        showReportDialog(user)
                    }
                    1 -> {
                        confirmDeleteMessages(user)
                    }
                    2 -> {
                        confirmBan(user)
                    }
                    3 -> {
                        // Exactly one of the two profiles is passed non-null, so each call either
                        // grants or revokes admin rights and never both. position lets the adapter
                        // update that row.
                        if (TextUtils.equals(user.userMembership.type, Group.TYPE_ADMIN)) {
                            updateAdmins(null, user.user, position)
                        } else {
                            updateAdmins(user.user, null, position)
                        }
                    }
                }
                // The options dialog closes after any choice; the follow-up dialogs are separate
                // windows.
                di.dismiss()
            }
            setCancelable(true)
        }.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        var searchView: SearchView? = null
        if (searchItem != null) {
            searchView = searchItem.actionView as SearchView
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            searchView.queryHint = Utility.getString(R.string.text_query_search_hint)
            (searchView.findViewById<View>(R.id.search_src_text) as EditText).setTextColor(resources.getColor(R.color.grey_dark))
            (searchView.findViewById<View>(R.id.search_src_text) as EditText).setHintTextColor(resources.getColor(R.color.cool_grey))
            (searchView.findViewById<View>(R.id.search_close_btn) as AppCompatImageView).setImageDrawable(ContextCompat.getDrawable(this@GroupMembersActivity, R.drawable.ic_close_dark))

            // Returning false from both callbacks leaves SearchView's default handling in place.
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // filter is updated at once, while the request waits. The scheduled runnable
                    // compares its own query against filter, so only the last keystroke within the
                    // delay gets to run.
                    filter = newText
                    cancelPendingSearch()
                    scheduleSearch(newText)
                    return false
                }
            })

            MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // Collapsing the search view shows the unfiltered list again without a new
                // request.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    resetMembers()
                    return true
                }
            })
        }

        return super.onCreateOptionsMenu(menu)
    }

    // Runs the search only if the query has not changed during the delay
    private fun scheduleSearch(query: String) {
        // Example: typing "an" then "ann" within 500 ms cancels the first runnable. If a runnable
        // still fires, the equality check drops it unless its query is still the current filter.
        // An empty query restores the cached members instead of asking the server.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (TextUtils.equals(query, filter)) {
                    if (TextUtils.isEmpty(filter)) {
                        resetMembers()
                    } else {
                        searchMembers(filter)
                    }
                }
            }
        }, 500)
    }

    private fun searchMembers(text: String) {
        // Always asks for the first page, at offset 0 and up to pageSize users, matching the text.
        // pageOffset and members are not touched, so the unfiltered paging can resume later.
        RequestExecutor.execute(apiClient.getGroupUsers(
                GetGroupUsersRequest(
                        group.groupId!!,
                        Pagination(pageSize, 0),
                        text,
                        null,
                        Group.STATUS_JOINED)),
                object : RequestExecutor.ResponseCallback<GroupUsersResponse>() {
                    override fun onNext(response: GroupUsersResponse) {
                        // A reply for text the user has since changed is discarded so it cannot
                        // overwrite newer results.
                        if (!TextUtils.equals(text, filter)) return
                        // An empty result clears the list rather than leaving the previous matches
                        // on screen.
                        if (response.data!!.users.size == 0) {
                            adapter.clear()
                        } else {
                            adapter.setItems(response.data!!.users)
                        }
                        adapter.notifyDataSetChanged()
                        finishLoading()
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onError(ex: Throwable) {
                        Toaster.show(Utility.getString(R.string.msg_network_error))
                    }
                })
    }

    private fun cancelPendingSearch() {
        // Passing null removes every pending runnable and message on this handler, not only search
        // ones.
        handler.removeCallbacksAndMessages(null)
    }

    private fun resetMembers() {
        // Restores every page loaded so far; it does not refetch, so members removed through
        // removeMember stay gone.
        adapter.setItems(members)
        adapter.notifyDataSetChanged()
        finishLoading()
    }

    private fun loadMembers() {
        // Set before the request and cleared in both callbacks, which keeps onLoadMore from
        // queuing a duplicate load.
        loading = true
        RequestExecutor.execute(apiClient.getGroupUsers(
                GetGroupUsersRequest(
                        group.groupId!!,
                        Pagination(pageSize, pageOffset),
                        null,
                        null,
                        Group.STATUS_JOINED)),
                object : RequestExecutor.ResponseCallback<GroupUsersResponse>() {
                    override fun onNext(response: GroupUsersResponse) {
                        finishLoading()
                        stopRefreshing()
                        loading = false
                        // On the first page the adapter items are replaced; later pages are
                        // appended. Both are added to members, so the cache and the adapter stay
                        // in step.
                        if (pageOffset == 0) {
                            adapter.setItems(response.data!!.users)
                        } else {
                            adapter.addItems(response.data!!.users)
                        }
                        members.addAll(response.data!!.users)
                        // Example with pageSize 40: a first reply of 40 users moves the offset to
                        // 40 and paging continues. A second reply of 15 moves it to 55 and sets
                        // endReached.
                        pageOffset += response.data!!.users.size
                        if (response.data!!.users.size < pageSize) {
                            endReached = true
                        }
                        adapter.notifyDataSetChanged()
                        finishLoading()
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onError(ex: Throwable) {
                        loading = false
                        stopRefreshing()
                        Toaster.show(Utility.getString(R.string.msg_network_error))
                    }
                })
    }

    private fun removeMember(user: GroupUser) {
        // viewLoader covers the screen while the removal request runs, and both callbacks hide it
        // again.
        viewLoader.visibility = View.VISIBLE
        RequestExecutor.execute(apiClient.removeMember(
                RemoveMemberRequest(
                        group.groupId!!,
                        user.user.id)),
                object : RequestExecutor.ResponseCallback<BaseRpcResponse>() {
                    override fun onNext(response: BaseRpcResponse) {
                        // Uses the iterator's own remove() so entries can be dropped while
                        // iterating. Each removal also lowers pageOffset by one, because the
                        // server list has shrunk and the next page would otherwise skip a member.
                        with(members.iterator()) {
                            forEach {
                                if (it.user.id == user.user.id) {
                                    remove()
                                    pageOffset--
                                }
                            }
                        }
                        adapter.setItems(members)
                        viewLoader.visibility = View.GONE
                        // The member count and the title are lowered by one to match the server.
                        // The updated group is saved to the local database on a background
                        // dispatcher, and the Job is kept in job.
                        group.joinedUsersCount = group.joinedUsersCount!! - 1

                        job = CoroutineScope(Dispatchers.Default).launch {
                            database.tierDao.save(Utility.updateGroup(group))
                        }
                        setTitle("${getString(R.string.text_members)} (${group.joinedUsersCount})")
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onError(ex: Throwable) {
                        viewLoader.visibility = View.GONE
                        // An ApiException with code 1003 gets a dedicated "cannot be banned"
                        // message; every other failure shows the generic network error.
                        if (ex is ApiException && ex.code == 1003) {
                            Toaster.show(Utility.getString(R.string.text_can_not_be_banned))
                        } else {
                            Toaster.show(Utility.getString(R.string.msg_network_error))
                        }
                    }
                })
    }

    private fun showReportDialog(user: GroupUser) {
        val dialog = AlertDialog.Builder(this, R.style.AlertDialogRedPositiveButton)
        dialog.setTitle(getString(R.string.text_report_to_gamee))
        // Picking any reason enables the Report button and turns it red. Until then the button
        // stays disabled, as set after show() below.
        dialog.setSingleChoiceItems(R.array.report_types, -1, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, which: Int) {
                val alertDialog = di as AlertDialog
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this@GroupMembersActivity, R.color.red))
            }
        })
        // The optional comment field sits inside a FrameLayout so the 20 dp start and end margins
        // from its LayoutParams take effect inside the dialog.
        val input = EditText(this)
        input.background.setColorFilter(ContextCompat.getColor(this, R.color.primary), PorterDuff.Mode.SRC_ATOP)
        input.setTextColor(ContextCompat.getColor(this, R.color.black))
        input.setHintTextColor(ContextCompat.getColor(this, R.color.cool_grey))
        input.setHint(R.string.text_write_more_info_oprional)
        val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMarginStart(com.galvibex.android.app.util.AppUtils.dpToPx(20))
        layoutParams.setMarginEnd(com.galvibex.android.app.util.AppUtils.dpToPx(20))
        input.layoutParams = layoutParams
        val layout = FrameLayout(this)
        layout.addView(input)
        dialog.setView(layout)

        dialog.setPositiveButton(getString(R.string.text_report), object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, which: Int) {
                val listView = (di as AlertDialog).listView
                // The checked list row maps to a reason value. Positions 0 to 2 use the Reason
                // helpers, and any other position sends an empty reason.
                val reason = when (listView.checkedItemPosition) {
                    0 -> ReportUserRequest.Reason.first()
                    1 -> ReportUserRequest.Reason.second()
                    2 -> ReportUserRequest.Reason.third()
                    else -> ""
                }

                // The comment text is sent as typed, so it may be empty.
                reportUser(user, reason, input.text.toString())
            }
        })
        dialog.setNegativeButton(getString(R.string.text_cancel)) { di, _ -> di.dismiss() }
        dialog.setCancelable(true)
        val alertDialog = dialog.show()
        // The button state has to be changed after show(), because AlertDialog creates its buttons
        // only when it is shown.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.cool_grey))
    }

    /**
     * Asks for confirmation before banning. A ban goes through removeMember, so the banned user
     * also disappears from the local list.
     */
    private fun confirmBan(user: GroupUser) {
        val dialog = AlertDialog.Builder(this, R.style.AlertDialogRedPositiveButton)
        dialog.setMessage("${getString(R.string.text_ban)} ${user.user.firstName}?")

        dialog.setPositiveButton(getString(R.string.text_ban), object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, which: Int) {
                removeMember(user)
            }
        })
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Asks for confirmation before deleting all of the member's messages in this group.
     */
    private fun confirmDeleteMessages(user: GroupUser) {
        val dialog = AlertDialog.Builder(this, R.style.AlertDialogRedPositiveButton)
        dialog.setMessage("${getString(R.string.text_delete_all_from)} ${user.user.firstName}?")
        dialog.setPositiveButton(getString(R.string.text_delete), object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, which: Int) {
                deleteMessages(user)
            }
        })
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun deleteMessages(user: GroupUser) {
        // The null argument is passed in the DeleteMessagesRequest slot between the group id and
        // the user id. On success only a toast is shown; the member list is left unchanged.
        RequestExecutor.execute(apiClient.deleteMessages(
                DeleteMessagesRequest(
                        group.groupId!!, null, user.user.id)),
                object : RequestExecutor.ResponseCallback<BaseRpcResponse>() {
                    override fun onNext(response: BaseRpcResponse) {
                        Toaster.show(getString(R.string.text_messages_have_been_deleted))
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onError(ex: Throwable) {
                        Toaster.show(Utility.getString(R.string.msg_network_error))
                    }
                })
    }

    private fun reportUser(user: GroupUser, reason: String, comment: String) {
        // Sends the chosen reason and free-text comment for the user. Success and failure only
        // show a toast.
        RequestExecutor.execute(apiClient.reportUser(
                ReportUserRequest(user.user.id, reason, comment)),
                object : RequestExecutor.ResponseCallback<BaseRpcResponse>() {
                    override fun onNext(response: BaseRpcResponse) {
                        Toaster.show(getString(R.string.text_messages_report_response))
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onError(ex: Throwable) {
                        Toaster.show(Utility.getString(R.string.msg_network_error))
                    }
                })
    }

    private fun updateAdmins(addAdmin: NewProfile?, removeAdmin: NewProfile?, position: Int) {
        // Each id is wrapped in a one-element list, or sent as null when that side of the change
        // is unused.
        val idsToAdd : ArrayList<Int>? = if (addAdmin != null) arrayListOf(addAdmin.id) else null
        val idsToRemove : ArrayList<Int>? = if (removeAdmin != null) arrayListOf(removeAdmin.id) else null
        RequestExecutor.execute(apiClient.updateGroupAdmins(
                UpdateAdminsRequest(group.groupId!!,
                        idsToAdd, idsToRemove)),
                object : RequestExecutor.ResponseCallback<BaseRpcResponse>() {
                    override fun onNext(response: BaseRpcResponse) {
                        // The adapter row at position is flipped to admin when addAdmin is set,
                        // and to non-admin otherwise.
                        adapter.updateAdminState(position, addAdmin != null)
                        if (addAdmin != null) {
                            // The new admin is added to group.admins only if no entry with the
                            // same user id exists, so repeating a grant does not create
                            // duplicates.
                            var exists = false
                            group.admins!!.forEach {
                                if (it.user.id == addAdmin.id) {
                                    exists = true
                                }
                            }
                            if (!exists) {
                                group.admins!!.add(
                                        GroupUser(
                                                addAdmin,
                                                UserMembership(
                                                        Group.TYPE_ADMIN,
                                                        Group.STATUS_JOINED)))
                            }
                            // The full updated admin list becomes this activity's result, so the
                            // caller receives it whenever the screen closes.
                            val intent = Intent()
                            intent.putExtra("extra_admins", group.admins)
                            setResult(Activity.RESULT_OK, intent)
                        }
                        if (removeAdmin != null) {
                            // Only the first entry with a matching id is removed. The return ends
                            // the loop right after the removal, so iteration does not go on over
                            // the changed list.
                            group.admins!!.forEach {
                                if (it.user.id == removeAdmin.id) {
                                    group.admins!!.remove(it)
                                    val intent = Intent()
                                    intent.putExtra("extra_admins", group.admins)
                                    setResult(Activity.RESULT_OK, intent)
                                    return
                                }
                            }
                        }
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onError(ex: Throwable) {
                        // The log message is generic, but the user still sees the network error
                        // toast.
                        Timber.e("Unable to update notification")
                        Toaster.show(Utility.getString(R.string.msg_network_error))
                    }
                })
    }

    override fun getLayoutResId() = R.layout.activity_group_members

    companion object {
        private var EXTRA_SELECTING_USER = "extra_selecting_user"

        /**
         * Gives outside callers the intent key under which selecting mode is passed.
         */
        fun getExtraSelectingUserKey(): String {
            return EXTRA_SELECTING_USER
        }

        /**
         * Opens the screen for a result under requestCode. The caller receives either the selected
         * profile under "extra_profile" or the admin list under "extra_admins". The "extra_title"
         * key must match the one read in onCreate.
         */
        @JvmStatic
        fun start(activity: Activity, group: Group, selectingUser: Boolean,
                  title: String?, requestCode: Int) {
            with(Intent(activity, GroupMembersActivity::class.java)) {
                putExtra(Group.EXTRA_GROUP, group)
                putExtra("extra_title", title)
                putExtra(getExtraSelectingUserKey(), selectingUser)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }
}
