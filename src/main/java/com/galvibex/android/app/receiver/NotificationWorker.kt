package com.galvibex.android.app.receiver

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvibex.android.app.R
import com.galvibex.android.app.firebase.model.NotificationCommand

/**
 * Base of the workers that post the app's local reminders (streak, Antonio): each builds its
 * notification with [createNotification] on the app's notification channel ([channelId]).
 */
abstract class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @JvmField
    val channelId: String = NotificationCommand.CHANNEL_ID

    fun getChannelId(): String = channelId

    companion object {
        /**
         * A notification with [title] and [text] whose tap starts [intent] (under [requestCode]);
         * [type] names the reminder in the intent (extra "type"), as the local notifications'
         * receivers read it.
         */
        @JvmStatic
        fun createNotification(
            context: Context,
            intent: Intent,
            title: String,
            text: String,
            type: String,
            requestCode: Int,
            channelId: String,
        ): Notification {
            intent.putExtra("type", type)
            val pendingIntent = PendingIntent.getActivity(
                context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            return NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_bell)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()
        }

        /** The streak workers' name for [createNotification]. */
        @JvmStatic
        fun buildNotification(
            context: Context,
            intent: Intent,
            title: String,
            text: String,
            type: String,
            requestCode: Int,
            channelId: String,
        ): Notification = createNotification(context, intent, title, text, type, requestCode, channelId)
    }
}
