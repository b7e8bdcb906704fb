/*
 * Shows a private group's info screen with its member count, description, leave button and admin
 * list, and gives the group owner actions on each listed user. initViews builds the MembersAdapter
 * and wires the list and invite button. bindGroupDetails fills the text views from getGroup() and
 * refreshes the adapter. An owner's long-press stores the user in selectedUser and shows a
 * two-option menu. onDialogChoice maps the chosen index to a confirmation dialog, and that dialog
 * fires an ApiClient request whose success callback updates the shared group object and views.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.MembersAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.DeleteMessagesRequest
import com.galvibex.android.app.client.rpc.request.RemoveAdminRequest
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse
import com.galvibex.android.app.helper.CustomItemAnimator
import com.galvibex.android.app.helper.ReportHelper
import com.galvibex.android.app.helper.listener.ItemClickListener
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.model.chat.GroupUser
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.ViewAnimations
import com.galvibex.android.app.util.Toaster

import io.reactivex.disposables.Disposable

class PrivateGroupInfoActivity : GroupActivity(), ReportHelper.ReportCallbacks.DialogChoiceListener {


    /**
     * Set only in the owner's long-press handler and read with !! in onDialogChoice, so a dialog
     * choice assumes a long-press came first.
     */
    var selectedUser: GroupUser? = null
    /**
     * lateinit, so bindGroupDetails and the API callbacks throw
     * UninitializedPropertyAccessException if they run before initViews assigns it.
     */
    lateinit var adapter: MembersAdapter
    companion object {
        @JvmStatic
        fun start(activity: Activity, group: Group, requestCode: Int) {
            val intent = Intent(activity, PrivateGroupInfoActivity::class.java)
            // The Parcelable cast selects the putExtra(String, Parcelable) overload, and the group
            // is stored under the key "extra_group".
            intent.putExtra("extra_group", group as Parcelable)
            activity.startActivityForResult(intent, requestCode)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == getInviteRequestCode() && resultCode == Activity.RESULT_OK) {
            // The null check skips the banner when the current layout has no text_published_text
            // view.
            if (findViewById<View>(R.id.text_published_text) != null) {
                findViewById<TextView>(R.id.text_published_text)!!.text = getString(R.string.text_added)
                // Clearing all four compound drawables leaves only the text in the banner.
                findViewById<TextView>(R.id.text_published_text)!!.setCompoundDrawables(null,null,null,null)
                ViewAnimations.fadeIn(findViewById<LinearLayout>(R.id.layout_published)!!)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_private_group_info
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)
        // The edit action stays visible only when a membership exists and its type equals
        // Group.TYPE_OWNER; a missing membership hides it too.
        if (getGroup().userMembership != null) {
            if (!TextUtils.equals(getGroup().userMembership!!.type, Group.TYPE_OWNER)) {
                AppUtils.setVisible(menu.findItem(R.id.action_edit), false)
            }
        } else {
            AppUtils.setVisible(menu.findItem(R.id.action_edit), false)

        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                AppUtils.openGroupScreen(this, "EditGroupActivity", getGroup(), getEditRequestCode())
                return true
            }
            else -> return super.onOptionsItemSelected(item)

        }
    }

    /**
     * The member count is grouped by the default locale, so 12345 becomes "12,345" before it is
     * inserted into text_x_members.
     */
    override fun bindGroupDetails() {
        super.bindGroupDetails()
        (findViewById<TextView>(R.id.membersCount)!!).text = getString(R.string.text_x_members, String.format("%,d", getGroup().joinedUsersCount))
        findViewById<TextView>(R.id.groupDescription)!!.text = getGroup().description
        // An empty or null description hides the view instead of leaving a blank gap.
        findViewById<TextView>(R.id.groupDescription)!!.visibility = if (TextUtils.isEmpty(getGroup().description)) View.GONE else View.VISIBLE
        if (getGroup().userMembership != null) {
            // The leave button shows only for a joined member who is not the owner; owners and
            // users without a membership never see it.
            if (getGroup().userMembership!!.status == Group.STATUS_JOINED
                    && getGroup().userMembership!!.type != Group.TYPE_OWNER) (findViewById<TextView>(R.id.leaveGroupButton)!!).visibility = View.VISIBLE
            else (findViewById<TextView>(R.id.leaveGroupButton)!!).visibility = View.GONE
        } else (findViewById<TextView>(R.id.leaveGroupButton)!!).visibility = View.GONE
        // When admins is null the adapter keeps whatever items it already had.
        if (getGroup().admins != null) {
            adapter.setItems(getGroup().admins)
        }

    }

    override fun initViews() {
        super.initViews()
        val context= this@PrivateGroupInfoActivity
        adapter = MembersAdapter(context, object : ItemClickListener<GroupUser> {
            override fun onItemClick(item: GroupUser, position: Int) {
                // Profile.loggedInUser!! throws if no user is logged in; the boolean tells
                // ProfileActivity whether the tapped user is the viewer.
                val loggedUserId = Profile.loggedInUser!!.id
                ProfileActivity.start(this@PrivateGroupInfoActivity, loggedUserId == item.user.id, item.user.id)
            }

            override fun onItemLongClick(item: GroupUser, position: Int) {
                // Non-owners get no long-press menu at all.
                if (getGroup().amOwner()) {
                    selectedUser = item
                    val options = arrayOf(getString(R.string.text_delete_all_from) + " " + item.user.firstName, getString(R.string.text_remove_user_from_group,
                            item.user.firstName))
                    // One colour per option, in the same order as options.
                    val colors = arrayOf(R.color.red, R.color.red)
                    ReportHelper.ReportCallbacks.show(this@PrivateGroupInfoActivity, options, colors, this@PrivateGroupInfoActivity)
                }
            }
        }, false)

        (findViewById<RecyclerView>(R.id.adminsList)!!).adapter = adapter
        (findViewById<RecyclerView>(R.id.adminsList)!!).layoutManager = LinearLayoutManager(context)
        ((findViewById<RecyclerView>(R.id.adminsList)!!).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (findViewById<RecyclerView>(R.id.adminsList)!!).itemAnimator = CustomItemAnimator()
        adapter.setItems(getGroup().admins)

        // The invite screen is opened by name, and its result comes back through onActivityResult
        // under getInviteRequestCode().
        findViewById<TextView>(R.id.inviteBtn)!!.setOnClickListener(View.OnClickListener { AppUtils.openGroupScreen(this@PrivateGroupInfoActivity, "InviteFollowersToGroupActivity", getGroup(), getInviteRequestCode()) })
    }

    override fun onDialogChoice(which: Int) {
        when (which) {
            0 -> showDeleteMemberDialog(selectedUser!!)
            1 -> showRemoveAdminDialog(selectedUser!!)
        }
    }


    private fun showDeleteMemberDialog(user: GroupUser ) {
        // The style colours the positive button red; with no negative button, cancelling by back
        // or an outside tap is the only way out without acting.
        val builder = AlertDialog.Builder(this, R.style.AlertDialogRedPositiveButton)
        builder.setMessage(getString(R.string.text_delete_all_from) + " " + user.user.firstName + "?")
        builder.setPositiveButton(getString(R.string.text_delete)) { dialog, which -> removeMember(user) }
        builder.setCancelable(true)
        builder.show()
    }

    private fun showRemoveAdminDialog(user: GroupUser) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogRedPositiveButton)
        builder.setMessage(getString(R.string.text_remove_user_from_group, user.user.firstName) + "?")
        builder.setPositiveButton(getString(R.string.text_remove)) { dialog, which -> removeAdmin2(user) }
        builder.setCancelable(true)
        builder.show()
    }

    /**
     * Sends RemoveAdminRequest and changes local state only after the server answers, so a failed
     * call leaves the list and count untouched.
     */
    private fun removeAdmin2(user: GroupUser) {
        val apiCl= apiService
        val grupId = getGroup().groupId
        val userId = user.user.id
        // groupId!! throws before any request is made if the group has no id.
        ApiClient.subscribe(apiCl.removeAdmin(RemoveAdminRequest(grupId!!, userId)),object:ApiClient.ResponseCallback<BaseRpcResponse>(){
            override fun onSubscribe(disposable: Disposable) {
                // Each subscription is handed to addDisposable on the activity.
                this@PrivateGroupInfoActivity.addDisposable(disposable)
            }

            override fun onNext(response: BaseRpcResponse) {
                getGroup().removeAdmin(user.user.id)
                getGroup().joinedUsersCount = getGroup().joinedUsersCount!! - 1
                // The admin list is reset from the group after removeAdmin has dropped the user,
                // so the removed row disappears.
                adapter.setItems(getGroup().admins)
                (findViewById<TextView>(R.id.membersCount)!!).text = getString(R.string.text_x_members, String.format("%,d", getGroup().joinedUsersCount))
                Toaster.show(user.user.firstName + " " + getString(R.string.text_has_been_removed))
            }

            // Every failure shows the same network-error toast, whatever the cause.
            override fun onError(t: Throwable) {
                Toaster.show(AppUtils.getString(R.string.msg_network_error))
            }

        })
    }


    /**
     * Sends DeleteMessagesRequest with the group id, null as its second argument and the user's
     * id; the group and the admin list are not changed here.
     */
    private fun removeMember(user: GroupUser) {
        val apiCl= apiService
        val grupId = getGroup().groupId
        val userId = user.user.id
            ApiClient.subscribe(apiCl.deleteMessages(DeleteMessagesRequest(grupId!!, null, userId)),object:ApiClient.ResponseCallback<BaseRpcResponse>(){
                override fun onSubscribe(disposable: Disposable) {
                    this@PrivateGroupInfoActivity.addDisposable(disposable)
                }

                // Success is ignored, so no confirmation or refresh follows a deletion.
                override fun onNext(response: BaseRpcResponse) {
                }

                override fun onError(t: Throwable) {
                    Toaster.show(AppUtils.getString(R.string.msg_network_error))

                }

            })


    }


}
