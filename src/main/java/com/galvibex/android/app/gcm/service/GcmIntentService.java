/*
 * Handles incoming cloud push messages on the IntentService worker thread and sends each one to a
 * NotificationCommand chosen by a type string. The type comes from the "id" extra. When that extra
 * is empty, the "data" extra is parsed as JSON, its own "id" is used, and the command receives the
 * JSONObject instead of the Bundle. A static map, filled once at class load, links the type
 * strings to shared command instances that are reused for every message. Other GCM message types,
 * unknown ids and parse failures are dropped, and the wake lock is released for every non-null
 * intent.
 */
package com.galvibex.android.app.gcm.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LruCache;

import com.galvibex.android.app.exception.EmptyPushDataException;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.gcm.command.BattleClosedCommand;
import com.galvibex.android.app.gcm.command.BattleEndedSoonCommand;
import com.galvibex.android.app.gcm.command.BattleInvitationCommand;
import com.galvibex.android.app.gcm.command.FriendRegisteredCommand;
import com.galvibex.android.app.gcm.command.NotificationCommand;
import com.galvibex.android.app.gcm.command.IFollowedCommand;
import com.galvibex.android.app.gcm.command.IGotGameeTitleCommand;
import com.galvibex.android.app.gcm.command.ILostGameeTitleCommand;
import com.galvibex.android.app.gcm.command.IMentionedInPostCommand;
import com.galvibex.android.app.gcm.command.NewFriendsFoundCommand;
import com.galvibex.android.app.gcm.command.NewGameIsOutCommand;
import com.galvibex.android.app.gcm.command.NewLockedGameIsOutCommand;
import com.galvibex.android.app.gcm.command.MyPostCommentedCommand;
import com.galvibex.android.app.gcm.command.MyPostDislikedCommand;
import com.galvibex.android.app.gcm.command.MyPostLikedCommand;
import com.galvibex.android.app.gcm.command.MyScoreOutdoneCommand;
import com.galvibex.android.app.gcm.receiver.GcmBroadcastReceiver;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONObject;

public class GcmIntentService extends IntentService {

    /**
     * Serves both as the log tag and as the worker-thread name passed to IntentService.
     */
    private static String logTag = AppUtils.createTag(GcmIntentService.class);
    /**
     * The capacity is 16 and 15 entries are put below, so nothing is evicted and a lookup misses
     * only for an unlisted type. Adding two or more further types would start evicting the least
     * recently used command.
     */
    private static final LruCache<String, NotificationCommand> commandsByType = new LruCache<>(16);
    static {
        commandsByType.put("FriendRegisteredNotification", new FriendRegisteredCommand());
        commandsByType.put("IFollowedNotification", new IFollowedCommand());
        commandsByType.put("IMentionedInPostNotification", new IMentionedInPostCommand());
        commandsByType.put("NewGameIsOutNotification", new NewGameIsOutCommand());
        commandsByType.put("MyPostCommentedNotification", new MyPostCommentedCommand());
        commandsByType.put("MyPostLikedNotification", new MyPostLikedCommand());
        commandsByType.put("MyPostDislikedNotification", new MyPostDislikedCommand());
        commandsByType.put("MyScoreOutdoneNotification", new MyScoreOutdoneCommand());
        commandsByType.put("NewLockedGameIsOutNotification", new NewLockedGameIsOutCommand());
        commandsByType.put("BattleInvitationNotification", new BattleInvitationCommand());
        commandsByType.put("BattleClosedNotification", new BattleClosedCommand());
        commandsByType.put("BattleEndedSoonNotification", new BattleEndedSoonCommand());
        commandsByType.put("IGotGameeTitleNotification", new IGotGameeTitleCommand());
        commandsByType.put("ILostGameeTitleNotification", new ILostGameeTitleCommand());
        commandsByType.put("NewFriendsFoundNotification", new NewFriendsFoundCommand());
    }

    public GcmIntentService() {
        super(logTag);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.debug(logTag, "onHandleIntent");
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Missing or empty extras skip dispatch but still reach the wake-lock release at the
            // end.
            if (extras != null && !extras.isEmpty()) {
                GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
                String messageType = gcm.getMessageType(intent);
                // Only ordinary data messages are dispatched; the deleted-messages and send-error
                // types fall straight through to the wake-lock release.
                if (messageType.equals(GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE)) {
                    Logger.debug(logTag, String.format("Incoming push message: %s", extras.toString()));
                    String type = extras.getString("id");
                    if (!TextUtils.isEmpty(type)) {
                        // A type with no registered command is ignored without logging.
                        NotificationCommand command = commandsByType.get(type);
                        if (command != null) {
                            command.execute(this, extras);
                        }
                    } else {
                        Logger.debug(logTag, "Push may be obtained from Parse.com or may be invalid push");
                        try {
                            // Fallback path where the payload is a JSON string. optString returns
                            // an empty string when "id" is missing, and the emptiness check then
                            // rejects it.
                            String data = extras.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject jObj = new JSONObject(data);
                                type = jObj.optString("id");
                                if (!TextUtils.isEmpty(type)) {
                                    NotificationCommand command = commandsByType.get(type);
                                    if (command != null) {
                                        // This overload receives the parsed JSONObject, not the
                                        // Bundle used in the branch above.
                                        command.execute(this, jObj);
                                    }
                                }
                            } else {
                                // Thrown only to reach the catch below, which turns it into an
                                // error log, so nothing propagates out of onHandleIntent from this
                                // branch.
                                throw new EmptyPushDataException(extras.toString());
                            }
                        } catch (Exception e) {
                            // Covers malformed JSON, the empty-data case and any exception a
                            // command raises on this branch; the exception itself is not written
                            // to the log.
                            Logger.error(logTag, "Unable to parse push notification");
                        }
                    }
                }
            }
            // Release the wake lock provided by the WakefulBroadcastReceiver.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

}
