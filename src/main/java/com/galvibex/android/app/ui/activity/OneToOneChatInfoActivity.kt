/*
 * Info screen for a one-to-one chat that extends BaseChatInfoActivity's header and view binding
 * with details about the other user. It adds the user's @nickname, a view-profile row, a report
 * button and a leave description. If the current user has not joined the group, the mute, leave
 * and description views are hidden. The report button opens ReportHelper's dialog with this
 * activity as listener, and the dialog's choice comes back through submitReport, which sends a
 * ReportUserRequest. Every step reads getGroup().targetUser and asserts it is non-null.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.ReportUserRequest
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse
import com.galvibex.android.app.helper.ReportHelper
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.view.MoveRowView
import com.galvibex.android.app.view.SwitchRowView
import io.reactivex.disposables.Disposable

class OneToOneChatInfoActivity : BaseChatInfoActivity(), ReportHelper.Companion.ReportListener {

    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId() = R.layout.activity_one_to_one_group_info

    override fun setupHeader() {
        super.setupHeader()
        (getCachedView(R.id.username) as TextView).text = "@" + getGroup().targetUser!!.nickName
    }

    override fun bindViews() {
        super.bindViews()
        // Hides the mute, leave and description rows when the current user has not joined the
        // group.
        if (!getGroup().amJoined()) {
            (getCachedView(R.id.muteNotificationRow) as SwitchRowView).visibility = View.GONE
            (getCachedView(R.id.leaveGroupButton) as TextView).visibility = View.GONE
            (getCachedView(R.id.descriptionLeaveLayout) as LinearLayout).visibility = View.GONE
        }

        (getCachedView(R.id.reportUser) as TextView).setOnClickListener { ReportHelper.showReportDialog(this, this) }

        (getCachedView(R.id.reportUser) as TextView).text = getString(R.string.text_report)
                .plus(' ').plus(getGroup().targetUser!!.firstName)

        (getCachedView(R.id.viewProfileRow) as MoveRowView).setData(getString(R.string.text_view_profile), View.OnClickListener { ProfileActivity.start(this, false, getGroup().targetUser!!.id) })

        (getCachedView(R.id.descriptionLeave) as TextView).text = getString(R.string.text_leave_group_description, getGroup().targetUser!!.firstName)
    }

    /**
     * The same toast is shown on success and on error, so the user cannot tell whether the report
     * reached the server.
     */
    override fun submitReport(type: String, reportReason: String) {
        ApiClient.execute(apiService.reportUser(ReportUserRequest(getGroup().targetUser!!.id, type, reportReason)), object : ApiClient.ResponseCallback<BaseRpcResponse>() {
            override fun onNext(response: BaseRpcResponse) {
                Toaster.show(getString(R.string.text_messages_report_response))
            }

            override fun onError(t: Throwable) {
                Toaster.show(getString(R.string.text_messages_report_response))
            }

            override fun onSubscribe(d: Disposable) {
                this@OneToOneChatInfoActivity.addDisposable(d)
            }
        })
    }

    /**
     * Overrides the base lookup with this activity's own lazily created cache; a null result is
     * not remembered as absent and is looked up again on the next call.
     */
    override fun getCachedView(id: Int): View? {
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
        fun startForResult(activity: Activity, group: Group, requestCode: Int) {
            val intent = Intent(activity, OneToOneChatInfoActivity::class.java)
            intent.putExtra("extra_group", group)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
