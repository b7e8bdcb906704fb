package com.galvibex.android.app.firebase.model

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import com.galvibex.android.app.R
import com.galvibex.android.app.firebase.service.MyFirebaseMessageService
import com.galvibex.android.app.utility.NotificationIds
import org.json.JSONObject
import timber.log.Timber
import java.net.URL

/**
 * One kind of push message: handle() reads the message's data and posts what it tells. Every
 * notification opens Home when tapped.
 */
abstract class NotificationCommand {

    abstract fun handle(service: MyFirebaseMessageService, json: JSONObject)

    companion object {
        const val CHANNEL_ID = "app_notifications"
        private const val HOME_ACTIVITY = "com.galvibex.android.app.ui.activity.HomeActivity"

        /** Home, brought to the front over whatever the app shows (a new task when it isn't running). */
        fun makeHomeActivity(context: Context): Intent =
            Intent().setClassName(context.packageName, HOME_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        /** The notification manager, with the app's channel in place on Android 8 and later. */
        fun getManager(context: Context): NotificationManager {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.text_notifications), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            return manager
        }

        /**
         * Posts a notification under a new id; a tap starts [intent]. With [UsedPhoto.GAME] the image
         * at [image] is shown large beside the text (left out when it can't be loaded).
         */
        fun showNotification(
            context: Context,
            title: String?,
            body: String?,
            image: String?,
            usedPhoto: UsedPhoto,
            intent: Intent,
        ) {
            val id = NotificationIds.getId()
            val pendingIntent = PendingIntent.getActivity(
                context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_bell)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            if (title != null) builder.setContentTitle(title)
            if (usedPhoto == UsedPhoto.GAME && !image.isNullOrEmpty()) {
                loadBitmap(image)?.let { builder.setLargeIcon(it) }
            }
            getManager(context).notify(id, builder.build())
        }

        private fun loadBitmap(url: String): Bitmap? = try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            Timber.w(e, "Unable to load the notification image")
            null
        }
    }
}

/** Which picture a push notification shows beside its text. */
enum class UsedPhoto {
    NO_PHOTO,
    GAME,
}
