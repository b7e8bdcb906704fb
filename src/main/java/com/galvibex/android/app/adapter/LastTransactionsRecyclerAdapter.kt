package com.galvibex.android.app.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.model.LastWithdrawal
import com.galvibex.android.app.utility.Utility

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Objects

@StabilityInferred(parameters = 0)
class LastTransactionsRecyclerAdapter : RecyclerAdapter<LastWithdrawal> {

    /**
     * Neither constructor assigns this field. It must be set before any row is created or bound,
     * or access throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    constructor() : super(null) { }
    constructor(context: Context) : super(context) { }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        val object_ = items[position]

        // Rows are recycled, so the description text and its click listener are reset here first.
        // Without this, a row last used for a banned entry would keep its mail click handler.
        viewHolder.itemView.findViewById<TextView>(R.id.description)!!.text = context.getString(R.string.text_canceled_withdraw_by_user_banned_description)
        viewHolder.itemView.findViewById<TextView>(R.id.description)!!.setOnClickListener(null)

        when(object_.type) {
            LastWithdrawal.Type.PENDING -> {
                viewHolder.itemView.findViewById<ImageView>(R.id.icon)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_pending_icon))
                viewHolder.itemView.findViewById<TextView>(R.id.title)!!.text = context.getString(R.string.text_pending)
                viewHolder.itemView.findViewById<TextView>(R.id.description)!!.text = context.getString(R.string.text_pending_withdraw_description)
            }
            LastWithdrawal.Type.PAID -> {
                viewHolder.itemView.findViewById<ImageView>(R.id.icon)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_in_green_circle))
                viewHolder.itemView.findViewById<TextView>(R.id.title)!!.text = context.getString(R.string.text_approved)
                viewHolder.itemView.findViewById<TextView>(R.id.description)!!.text = context.getString(R.string.text_paid_withdraw_description)
            }
            LastWithdrawal.Type.CANCELED -> {
                viewHolder.itemView.findViewById<ImageView>(R.id.icon)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_failed_red))
                viewHolder.itemView.findViewById<TextView>(R.id.title)!!.text = context.getString(R.string.text_canceled)
                if (TextUtils.isEmpty(object_.note)) {
                    viewHolder.itemView.findViewById<TextView>(R.id.description)!!.text = context.getString(R.string.text_canceled_withdraw_description)
                } else {
                    viewHolder.itemView.findViewById<TextView>(R.id.description)!!.text = object_.note
                }
            }
            // With no note, a fixed text is shown and the description opens a mail to the prizes
            // address.
            LastWithdrawal.Type.CANCELED_BY_USER_BANNED -> {
                viewHolder.itemView.findViewById<ImageView>(R.id.icon)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_failed_red))
                viewHolder.itemView.findViewById<TextView>(R.id.title)!!.text = context.getString(R.string.text_canceled)
                if (TextUtils.isEmpty(object_.note)) {
                    viewHolder.itemView.findViewById<TextView>(R.id.description)!!.text = context.getString(R.string.text_canceled_withdraw_by_user_banned_description)
                    viewHolder.itemView.findViewById<TextView>(R.id.description)!!.setOnClickListener {
                        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:prizes@mail.example")))
                    }
                } else {
                    viewHolder.itemView.findViewById<TextView>(R.id.description)!!.text = object_.note
                    // A server note becomes clickable only when it mentions the prizes address.
                    if (object_.note.contains("prizes@mail.example")) {
                        viewHolder.itemView.findViewById<TextView>(R.id.description)!!.setOnClickListener {
                            context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:prizes@mail.example")))
                        }
                    }
                }
            }
            LastWithdrawal.Type.COMPLETE -> {
                viewHolder.itemView.findViewById<ImageView>(R.id.icon)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_approved_transaction))
                viewHolder.itemView.findViewById<TextView>(R.id.title)!!.text = context.getString(R.string.text_approved)
                viewHolder.itemView.findViewById<TextView>(R.id.description)!!.text = context.getString(R.string.text_approved_withdraw_description)
            }
        }

        viewHolder.itemView.findViewById<TextView>(R.id.money)!!.text = Utility.formatUsd(object_.usdCents, true)

        // Parses the ISO timestamp and shows it as a short English date and time
        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH) as SimpleDateFormat
        // The formatter is built with an English locale so parsing and month names do not follow
        // the device language.
        format.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        val time = try {
            val date = format.parse(object_.modifiedTimestamp)
            // The same formatter is re-patterned after parsing. The output therefore uses English
            // month abbreviations, a 24-hour clock and the formatter's default (device) time zone.
            format.applyPattern("MMM d, HH:mm")
            format.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        } catch (e: NullPointerException) {
            e.printStackTrace()
            ""
        }
        viewHolder.itemView.findViewById<TextView>(R.id.time)!!.text = time
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(Objects.requireNonNull<View>(LayoutInflater.from(context).inflate(R.layout.adapter_row_last_withdrawal, group, false)))
    }

}
