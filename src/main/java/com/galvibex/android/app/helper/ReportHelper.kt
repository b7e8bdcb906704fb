package com.galvibex.android.app.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R

/**
 * The older screens' report dialogs: the reasons a post, a comment or a user can be reported for
 * (the chosen reason's type goes to the screen's listener with the user's own words, which only
 * "other" asks for), and the option list a long press opens (each option in its colour; the chosen
 * index goes back to the screen).
 */
class ReportHelper {

    companion object {

        /** The chat screens' form: told the reason type and the words of a report on a user. */
        interface ReportListener {
            fun submitReport(type: String, reportReason: String)
        }

        @JvmStatic
        fun showReportDialog(activity: Activity, listener: ReportListener) {
            ReportDialog.show(activity, object : ReportCallbacks.ReportListener {
                override fun reportFeedItem(reason: String, details: String) = listener.submitReport(reason, details)
            })
        }

        /** The reason types a report names, in the order the dialog lists their labels. */
        internal val REASON_TYPES = arrayOf("spam", "offensive", "cheating", "other")

        internal val REASON_LABELS = intArrayOf(
            R.string.text_report_reason_spam,
            R.string.text_report_reason_offensive,
            R.string.text_report_reason_cheating,
            R.string.text_report_reason_other
        )
    }

    object ReportCallbacks {

        /** Told the reason type and the user's words ("" unless the reason is "other"). */
        interface ReportListener {
            fun reportFeedItem(reason: String, details: String)
        }

        /** Told the index of the option picked in an option list. */
        interface ReportActionListener {
            fun onActionSelected(index: Int)
        }

        /** The group screens' name for [ReportActionListener]. */
        interface DialogChoiceListener {
            fun onDialogChoice(which: Int)
        }

        @JvmStatic
        fun show(activity: Activity, options: Array<String>, colors: Array<Int>, listener: DialogChoiceListener) {
            ReportDialog.show(activity, options, colors, object : ReportActionListener {
                override fun onActionSelected(index: Int) = listener.onDialogChoice(index)
            })
        }
    }

    object ReportDialog {

        /** The reasons to report for; "other" asks for the user's words before the report goes. */
        @JvmStatic
        fun show(activity: Activity, listener: ReportCallbacks.ReportListener) {
            val labels = REASON_LABELS.map { activity.getString(it) }.toTypedArray()
            AlertDialog.Builder(activity)
                .setTitle(R.string.text_report)
                .setItems(labels) { _, which ->
                    val type = REASON_TYPES[which]
                    if (type == "other") {
                        askDetails(activity, type, listener)
                    } else {
                        listener.reportFeedItem(type, "")
                    }
                }
                .show()
        }

        /** A list of [options], each in its colour resource; a tap hands its index back. */
        @JvmStatic
        fun show(activity: Activity, options: Array<String>, colors: Array<Int>, listener: ReportCallbacks.ReportActionListener) {
            val adapter = object : ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, options) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent) as TextView
                    if (position < colors.size) {
                        view.setTextColor(ContextCompat.getColor(activity, colors[position]))
                    }
                    return view
                }
            }
            AlertDialog.Builder(activity)
                .setAdapter(adapter) { _, which -> listener.onActionSelected(which) }
                .show()
        }

        private fun askDetails(activity: Activity, type: String, listener: ReportCallbacks.ReportListener) {
            val input = EditText(activity)
            input.setHint(R.string.text_report_details_hint)
            AlertDialog.Builder(activity)
                .setTitle(R.string.text_report_reason_other)
                .setView(input)
                .setPositiveButton(R.string.text_report) { _, _ -> listener.reportFeedItem(type, input.text.toString().trim()) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
