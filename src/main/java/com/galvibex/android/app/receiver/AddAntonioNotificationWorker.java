/*
 * WorkManager job that posts one notification opening the home screen, but only when the Antonio
 * feature is on and the "antonio_added" preference is still false. The notification body is picked
 * at random from two strings. doWork reports success in every case, including when nothing is
 * posted.
 */
package com.galvibex.android.app.receiver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.utility.NotificationIds;
import com.galvibex.android.app.util.PreferenceStore;

import com.galvibex.android.app.R;
import com.galvibex.android.app.firebase.model.NotificationCommand;

import java.util.Random;


public class AddAntonioNotificationWorker extends NotificationWorker {

    public AddAntonioNotificationWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        showAntonioNotification(getApplicationContext());
        return ListenableWorker.Result.success();
    }

    protected void showAntonioNotification(Context context) {
        if (!AppUtils.isAntonioEnabled()) {
            return;
        }

        Intent intent = NotificationCommand.Companion.makeHomeActivity(context);

        // nextInt(2) yields 0 or 1. A 0 picks the waiting text and a 1 picks the add-and-get-money
        // text, and the same value plus one (1 or 2) is passed to createNotification.
        int variant = new Random().nextInt(2);
        String message;
        // A preference that was never written counts as not added.
        boolean isAdded = PreferenceStore.getBoolean("antonio_added", false);

        if (!isAdded) {
            message = context.getString(variant == 0 ? R.string.text_antonio_is_waiting : R.string.text_add_antonio_and_get_money);

            Notification notification = NotificationWorker.createNotification(context, intent,
                    context.getString(R.string.text_add_antonio_2),
                    message,
                    "add antonio", variant + 1, getChannelId());
            NotificationCommand.Companion.getManager(context).notify(NotificationIds.getId(), notification);
        }
    }
}
