/*
 * Shows a public group's details: member count, description, an admins list, and rows whose
 * visibility depends on the viewer's membership type and status. bindGroupDetails fills the views
 * from the shared group object. It runs again after an edit result reloads the group, and after a
 * failed update rolls back the switch. initViews wires the admins RecyclerView to the adapter
 * field, which onActivityResult refreshes when child screens return an admins list. Toggling the
 * allow-members-to-post switch sends an update request; success saves the group through the DAO on
 * an IO coroutine, and failure reverts the value.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.MembersAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.UpdateGroupRequest
import com.galvibex.android.app.client.rpc.response.UpdateGroupResponse
import com.galvibex.android.app.helper.CustomItemAnimator
import com.galvibex.android.app.helper.listener.ItemClickListener
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.model.chat.GroupUser
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.util.ViewAnimations
import com.galvibex.android.app.view.MoveRowView
import com.galvibex.android.app.view.SwitchRowView
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * group, job, apiClient, database and the request codes are not declared here and come from
 * GroupActivity.
 */
class PublicGroupInfoActivity : GroupActivity() {
    /**
     * Assigned in initViews; onActivityResult calls setItems on it, so a result arriving before
     * initViews would throw on the uninitialised lateinit.
     */
    lateinit var adapter: MembersAdapter

    companion object {
        @JvmStatic
        fun start(activity: Activity, group: Group, requestCode: Int) {
            // The group travels under "extra_group" as a Parcelable, and the outcome returns to
            // the caller's onActivityResult with requestCode.
            val starter = Intent(activity, PublicGroupInfoActivity::class.java)
            starter.putExtra("extra_group", group as Parcelable)
            activity.startActivityForResult(starter, requestCode)
        }
    }


    override fun getLayoutResId() = R.layout.activity_public_group_info

    override fun bindGroupDetails() {
        super.bindGroupDetails()

        val membersCount = findViewById<TextView>(R.id.membersCount)!!
        // "%,d" adds locale grouping separators, so 12345 is shown as "12,345" in an English
        // locale.
        membersCount.text = getString(R.string.text_x_members, String.format("%,d", group.joinedUsersCount))


        val groupDescription = findViewById<TextView>(R.id.groupDescription)!!
        groupDescription.text = group.description
        // TextUtils.isEmpty treats null and "" alike, so either one hides the description.
        groupDescription.visibility = if (TextUtils.isEmpty(group.description)) View.GONE else View.VISIBLE

        val allMembersRow = findViewById<MoveRowView>(R.id.allMembersRow)!!
        // This count is not formatted, so 12345 shows as "(12345)". The members screen reports
        // back with membersRequestCode.
        allMembersRow.setData(getString(R.string.text_all_members) + " (" + group.joinedUsersCount + ")", View.OnClickListener { GroupMembersActivity.start(this, group, false, null, membersRequestCode) })

        // Only joined members who are not the owner get the leave button. Owners get the controls
        // below instead, and users with no membership see neither.
        if (group.userMembership != null && group.userMembership!!.status == Group.STATUS_JOINED && group.userMembership!!.type != Group.TYPE_OWNER) {
            findViewById<TextView>(R.id.leaveGroupButton)!!.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.leaveGroupButton)!!.visibility = View.GONE
            if (group.userMembership != null && group.userMembership!!.type == Group.TYPE_OWNER) {
                val allowMembersToPostRow = findViewById<SwitchRowView>(R.id.allowMembersToPostRow)!!
                allowMembersToPostRow.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.manageAdminsRow)!!.visibility = View.VISIBLE
                // Unhooked first, so putting the switch back (a failed update, the group's reload) sends
                // no update of its own.
                allowMembersToPostRow.findViewById<SwitchCompat>(R.id.switchBtn)!!.setOnCheckedChangeListener(null)
                // messagesAllowed!! throws if the group has no value. The listener sets the local
                // field before sending, so onError can restore the old value by negating it.
                allowMembersToPostRow.setData(getString(R.string.text_allow_members_to_post), group.messagesAllowed!!, CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                    group.messagesAllowed = isChecked
                    updateGroup(null, null, null, isChecked)
                })
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_edit, menu)

        // Both branches hide Edit, so it stays visible only when the viewer's membership type is
        // owner; for example, an admin sees no Edit item.
        if (group.userMembership != null && !TextUtils.equals(group.userMembership!!.type, Group.TYPE_OWNER)) {
            AppUtils.setVisible(menu.findItem(R.id.action_edit), false)
        } else if (group.userMembership == null) {
            AppUtils.setVisible(menu.findItem(R.id.action_edit), false)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_edit -> {
                // When this screen returns, editRequestCode triggers a reload and rebind in
                // onActivityResult.
                EditGroupActivity.start(this, group, editRequestCode)
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun initViews() {
        super.initViews()

        // A tap opens the member's profile, and a long press does nothing.
        adapter = MembersAdapter(this, object : ItemClickListener<GroupUser> {
            override fun onItemClick(item: GroupUser, position: Int) {
                openProfile(item, position)
            }

            override fun onItemLongClick(item: GroupUser, position: Int) {
                handleLongClick(item, position)
            }

            fun openProfile(item: GroupUser, position: Int) {
                val loggedInUser = Profile.loggedInUser!!
                // The second argument is true when the tapped admin is the logged-in user;
                // loggedInUser!! throws if nobody is logged in.
                ProfileActivity.start(this@PublicGroupInfoActivity, loggedInUser.id == item.user.id, item.user.id)
            }

            fun handleLongClick(item: GroupUser, position: Int) {

            }
        }, false)
        findViewById<RecyclerView>(R.id.adminsList)!!.apply {
            adapter = this@PublicGroupInfoActivity.adapter
            layoutManager = LinearLayoutManager(this@PublicGroupInfoActivity)
            val animator = this.itemAnimator as SimpleItemAnimator
            animator.supportsChangeAnimations = false
            itemAnimator = CustomItemAnimator()
        }

        adapter.setItems(group.admins)

        // A null or empty admins list hides the title, so no header appears above an empty list.
        findViewById<TextView>(R.id.adminsTitle)!!.visibility = if (group.admins != null && !group.admins!!.isEmpty()) View.VISIBLE else View.GONE


        findViewById<MoveRowView>(R.id.bannedRow)!!.apply {
            // The banned-users row shows only when group.amAdminOrOwner() returns true.
            visibility = if (group.amAdminOrOwner()) View.VISIBLE else View.GONE
            setData(getString(R.string.text_banned_users), View.OnClickListener { BannedUsersActivity.start(this@PublicGroupInfoActivity, group) })
        }

        findViewById<LinearLayout>(R.id.manageAdminsRow)!!.setOnClickListener { ManageAdminsActivity.launch(this@PublicGroupInfoActivity, group, manageAdminsRequestCode) }

        findViewById<TextView>(R.id.inviteBtn)!!.setOnClickListener { InviteFollowersToGroupActivity.start(this@PublicGroupInfoActivity, group, inviteRequestCode) }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == editRequestCode) {
            // Runs for any resultCode. The reload runs on the IO dispatcher, and binding switches
            // back to Main because views may only be touched on the main thread.
            job = CoroutineScope(Dispatchers.IO).launch {
                reloadGroup()

                withContext(Dispatchers.Main) {
                    bindGroupDetails()
                }
            }
        } else if (requestCode == manageAdminsRequestCode) {
            if (data != null) {
                // This branch and the members branch both read the admins list under
                // "extra_admins" without checking resultCode; null data keeps the current list.
                group.admins = data.getParcelableArrayListExtra("extra_admins")
                adapter.setItems(group.admins)
            }
        } else if (requestCode == membersRequestCode) {
            if (data != null) {
                group.admins = data.getParcelableArrayListExtra("extra_admins")
                adapter.setItems(group.admins)
            }
        } else if (requestCode == inviteRequestCode && resultCode == Activity.RESULT_OK) {
            // The view is looked up first because the layout may not contain text_published_text.
            if (findViewById<View>(R.id.text_published_text) != null) {
                findViewById<TextView>(R.id.text_published_text)!!.text = getString(R.string.text_invited)
                findViewById<TextView>(R.id.text_published_text)!!.setCompoundDrawables(null, null, null, null)
                ViewAnimations.hide(findViewById<LinearLayout>(R.id.layout_published))
            }
        }
    }


    /**
     * The only caller passes null for photo, name and description, so each null skips the matching
     * assignment in onUpdated.
     */
    private fun updateGroup(photo: String?, name: String?, description: String?, messagesAllowed: Boolean) {
        // groupId!! throws if the group has no id.
        val updateGroupResponseCall = apiClient.updateGroup(UpdateGroupRequest(group.groupId!!, photo, name, description, messagesAllowed))
        ApiClient.subscribe(updateGroupResponseCall, object : ApiClient.ResponseCallback<UpdateGroupResponse>() {
            override fun onSubscribe(disposable: Disposable) {
                // The subscription is passed to addDisposable instead of being kept here.
                addDisposable(disposable)
            }

            override fun onNext(response: UpdateGroupResponse) {
                onUpdated(response)
            }

            override fun onError(e: Throwable) {
                Timber.e("Unable to update notification")
                Toaster.show(Utility.getString(R.string.msg_network_error))
                // messagesAllowed is the value that was requested, so its negation is the state
                // before the toggle. bindGroupDetails then moves the switch back, and because the
                // listener is removed first, this sends no new request.
                group.messagesAllowed = !messagesAllowed
                bindGroupDetails()
            }

            fun onUpdated(response: UpdateGroupResponse) {
                Timber.d("update notification successfully")

                if (name != null) {
                    group.name = name
                }

                if (description != null) {
                    group.description = description
                }

                group.messagesAllowed = messagesAllowed

                if (photo != null) {
                    // photo is only checked for null; the stored URL is the one the server
                    // returns, not the string that was passed. result!! throws if the response has
                    // no result.
                    group.imageUrl = response.result!!.imageUrl
                }

                // Reassigns job; the group goes through Utility.updateGroup and then saveGroup off
                // the main thread.
                job = CoroutineScope(Dispatchers.IO).launch {
                    val groupDao = database.tierDao
                    groupDao.saveGroup(Utility.updateGroup(group))
                }

            }
        })
    }
}
