/*
 * WorkManager job that posts a daily-streak notification only when the actual_streak preference is
 * exactly three. It runs only if the shared notification gate allows it. It builds the
 * notification through the parent's helper on the worker's channel and posts it under a new id
 * from the shared counter. Success is returned whether or not anything was shown, so a skipped run
 * is never retried.
 */
package com.galvibex.android.app.receiver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.galvibex.android.app.R;
import com.galvibex.android.app.firebase.model.NotificationCommand;
import com.galvibex.android.app.utility.NotificationIDUtils;
import com.galvibex.android.app.utility.PrefsUtils;
import com.galvibex.android.app.utility.Utility;

public class StreakThreeDayNotificationWorker extends NotificationWorker {

    public StreakThreeDayNotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        Context applicationContext = getApplicationContext();
        if (Utility.canShowNotifications()) {
            Intent nextIntent = NotificationCommand.Companion.makeHomeActivity(applicationContext);
            int streak_count = PrefsUtils.getInt("actual_streak");
            // Any other value, including 5, which the five-day worker handles, posts nothing from
            // this worker.
            if (streak_count == 3) {
                String title = applicationContext.getString(R.string.text_daily_streak);
                String text = applicationContext.getString(R.string.text_come_3_more_days_to_unlock_whee_of_cash);
                // Differs from the five-day worker only in its text resource, its tag string, and
                // passing 1 instead of 0 as the sixth argument.
                Notification notification = NotificationWorker.Companion.buildNotification(applicationContext, nextIntent, title, text, "streak - 3 days", 1, this.channelId);
                // Incrementing the shared counter gives this post its own id, so it sits alongside
                // earlier notifications instead of overwriting them.
                NotificationCommand.Companion.getManager(applicationContext).notify(NotificationIDUtils.idCounter.incrementAndGet(), notification);
            }
        }
        return ListenableWorker.Result.success();
    }
}
