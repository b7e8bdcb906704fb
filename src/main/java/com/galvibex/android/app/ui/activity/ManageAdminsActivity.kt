/*
 * Lists a group's admins and lets the user add or remove them, one user per server call. Adding
 * goes through the options menu, which opens a group-member picker for addAdminRequestCode;
 * onActivityResult hands the picked user to updateAdmins. Tapping a row opens a dialog whose
 * single entry calls updateAdmins for removal. Only after the server call succeeds is group.admins
 * changed and the adapter refreshed. The updated list then goes back to the caller as
 * "extra_admins" with RESULT_OK. The activity needs the "extra_group" parcelable, which launch
 * supplies.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.Menu
import android.view.MenuItem
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.GroupUserAdapter
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.UpdateAdminsRequest
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse
import com.galvibex.android.app.helper.CustomItemAnimator
import com.galvibex.android.app.helper.listener.ItemClickListener2
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.model.chat.GroupUser
import com.galvibex.android.app.ui.activity.base.RecyclerActivity
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.Toaster
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_manage_admins.*
import timber.log.Timber
import java.io.Serializable

class ManageAdminsActivity : RecyclerActivity() {
    private val addAdminRequestCode = 13
    lateinit var group: Group
    lateinit var adapter: GroupUserAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the extra is missing. The group has to be set before
        // setupRecyclerView, because that reads group.admins.
        this.group = intent.getParcelableExtra<Group>("extra_group")!!
        setupRecyclerView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                addAdminRequestCode -> {
                    // A RESULT_OK with no Intent throws here. If the Intent has no profile, the
                    // method returns with no change.
                    val user = data!!.getParcelableExtra<GroupUser>("extra_profile") ?: return
                    updateAdmins(user, null)
                }
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_add -> {
                // The member picker is opened with the add-admin title, and its result comes back
                // through onActivityResult under addAdminRequestCode.
                AppUtils.openGroupMembers(this, group, true, getString(R.string.text_add_admin), addAdminRequestCode)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupRecyclerView() {
        setTitle(R.string.text_manage_admins)
        setActionBarLayout(R.layout.ab_custom_view_black)
        // The second click argument is ignored, so a tap on any row offers removal for that row's
        // user.
        adapter = GroupUserAdapter(this, ItemClickListener2<GroupUser> { item, _ ->
            showRemoveAdminDialog(item)
        })
        list.adapter = adapter
        list.setHasFixedSize(false)
        list.layoutManager = LinearLayoutManager(this)
        (list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        list.itemAnimator = CustomItemAnimator()

        adapter.setItems(group.admins)
    }

    fun showRemoveAdminDialog(item: GroupUser) {
        // With only one entry in the dialog, any selection means removing that user's admin
        // rights.
        val items = arrayOf(getString(R.string.text_remove_admin_rights))
        val builder = AlertDialog.Builder(this, R.style.AlertDialogRedItem)
        builder.setTitle("${item.user.firstName} ${item.user.lastName}")
        builder.setItems(items) { _, _ ->
            updateAdmins(null, item)
        }
        builder.setCancelable(true)
        builder.show()
    }

    // Sends the admin change to the server and mirrors it in the local admin list and the activity result.
    private fun updateAdmins(addAdmin: GroupUser?, removeAdmin: GroupUser?) {
        // In the shown callers exactly one of addAdmin or removeAdmin is non-null, so one list is
        // sent and the other stays null.
        val addAdmins = if (addAdmin != null) arrayListOf(addAdmin.user.id) else null
        val removeAdmins = if (removeAdmin != null) arrayListOf(removeAdmin.user.id) else null
        val response = mNewApiService.updateGroupAdmins(UpdateAdminsRequest(group.groupId!!, addAdmins, removeAdmins))
        ApiClient.execute(response, object : ApiClient.ResponseCallback<BaseRpcResponse>() {
            override fun onNext(response: BaseRpcResponse) {
                // The duplicate check stops a user who is already an admin from being listed
                // twice. The result is still set in that case.
                if (addAdmin != null) {
                    var exists = false
                    for (u in group.admins!!) {
                        if (u.user.id == addAdmin.user.id) {
                            exists = true
                        }
                    }
                    if (!exists) {
                        group.admins!!.add(addAdmin)
                        adapter.setItems(group.admins)
                    }
                    val data = Intent()
                    data.putExtra("extra_admins", group.admins as Serializable)
                    setResult(RESULT_OK, data)
                }
                if (removeAdmin != null) {
                    // The method returns right after removing, so the loop never goes on over a
                    // list it has changed. If no admin matches, no result is set.
                    for (u in group.admins!!) {
                        if (u.user.id == removeAdmin.user.id) {
                            group.admins!!.remove(u)
                            adapter.setItems(group.admins)
                            adapter.notifyDataSetChanged()
                            // swapAdapter with true drops and recycles the current row views, so
                            // every row is bound again from the updated list.
                            list.swapAdapter(adapter, true)
                            val data = Intent()
                            data.putExtra("extra_admins", group.admins as Serializable)
                            setResult(RESULT_OK, data)
                            return
                        }
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onError(e: Throwable) {
                // On failure the local list and the activity result stay unchanged, and only a
                // network-error toast appears.
                Timber.e("Unable to update notification")
                Toaster.show(AppUtils.getString(R.string.msg_network_error))
            }
        })

    }

    override fun getLayoutId(): Int = R.layout.activity_manage_admins

    companion object {
        @JvmStatic
        fun launch(activity: Activity, group: Group, requestCode: Int) {
            val intent = Intent(activity, ManageAdminsActivity::class.java)
            intent.putExtra("extra_group", group)
            // The caller receives "extra_admins" only if at least one add or remove succeeded
            // during this visit.
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
