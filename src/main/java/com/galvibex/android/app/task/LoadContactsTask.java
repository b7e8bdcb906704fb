/*
 * Queries the phone-number rows of the contacts provider on a shared worker thread, appends one
 * Contact per row to the caller's list, and posts that same list to the callback on the main
 * thread.
 */
package com.galvibex.android.app.task;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.galvibex.android.app.model.Contact;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the device's contacts that have a phone number (name, number, photo), by name, off the main thread into the
 * given list, and hands the list to the callback on the main thread. The contacts permission must be granted.
 */
public class LoadContactsTask {

    public interface ContactsCallback {
        void onContactsLoaded(List<Contact> contacts);
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Context context;
    /**
     * The caller's list, filled on the worker thread; it is added to, never cleared.
     */
    private final List<Contact> contacts;
    private final ContactsCallback callback;

    public LoadContactsTask(Context context, List<Contact> contacts, ContactsCallback callback) {
        this.context = context.getApplicationContext();
        this.contacts = contacts;
        this.callback = callback;
    }

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            load();
            // Posted even when no rows came back; an exception from the query ends the job before
            // this post.
            main.post(() -> callback.onContactsLoaded(contacts));
        });
    }

    private void load() {
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            // There is one row per phone number, so a contact with two numbers is added twice, in
            // name order.
            while (cursor != null && cursor.moveToNext()) {
                // Columns follow the projection: 0 is the name, 1 the number, 2 the photo URI;
                // rows without a number are skipped, and a null name or photo becomes an empty
                // string.
                if (cursor.getString(1) != null) {
                    contacts.add(new Contact(cursor.getString(2) != null ? cursor.getString(2) : "",
                            cursor.getString(0) != null ? cursor.getString(0) : "", cursor.getString(1)));
                }
            }
        }
    }
}
