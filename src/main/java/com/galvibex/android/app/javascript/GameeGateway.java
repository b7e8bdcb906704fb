/*
 * Builds and reads the JSON messages passed to and from a game running in an Android WebView or a
 * Crosswalk XWalkView. Request mirrors the incoming message shape through its SerializedName
 * fields, and its getters walk RequestBody and GameData, turning missing parts into false or null.
 * RequestBuilder and ResponseBuilder serialize outgoing messages with Gson and escape them so they
 * fit inside a double-quoted JavaScript string. The send methods deliver that string as a
 * javascript: URL calling _triggerMessage, and Method supplies the wire names for the method
 * field.
 */
package com.galvibex.android.app.javascript;

import androidx.annotation.NonNull;
import android.webkit.WebView;

import com.galvibex.android.app.model.Score;

import java.util.List;
import java.util.Locale;

import org.xwalk.core.XWalkView;

public final class GameeGateway {

    //================================
    // IFRAME MODELS
    //================================

    private static class Friend  {
        /**
         * One leaderboard entry for the game. ResponseBuilder.setFriends fills it from a Score's
         * user name, score and photo.
         */
        @com.google.gson.annotations.SerializedName("name") private String name;
        @com.google.gson.annotations.SerializedName("highScore") private int highScore;
        @com.google.gson.annotations.SerializedName("avatar") private String avatar;
    }

    private static class Friends {
        /**
         * Serializes as an object wrapping the array, {"friends":[...]}, under the response's
         * socialData key.
         */
        @com.google.gson.annotations.SerializedName("friends") private Friend[] friends;
    }

    /**
     * Public so callers can pass replay payloads to ResponseBuilder.setReplayData.
     * Request.getReplayData and getReplayVariant read the same type back.
     */
    public static class ReplayData {
        @com.google.gson.annotations.SerializedName("data") private String data;
        @com.google.gson.annotations.SerializedName("variant") private String variant;

        public ReplayData(final String data, final String variant) {
            this.data = data;
            this.variant = variant;
        }

    }

    private static class ResponseBody {
        @com.google.gson.annotations.SerializedName("messageId") private int messageId;
        @com.google.gson.annotations.SerializedName("error") private String error;
        @com.google.gson.annotations.SerializedName("data") private ResponseData data;
    }

    private static class RequestBody {
        @com.google.gson.annotations.SerializedName("method") private String method;
        @com.google.gson.annotations.SerializedName("messageId") private int messageId;
        @com.google.gson.annotations.SerializedName("data") private GameData data;
    }

    private static class Capabilities {
        /**
         * The Booleans are boxed so that an absent key stays null, which the Request getters then
         * turn into false.
         */
        @com.google.gson.annotations.SerializedName("saveState") private Boolean saveState;
        @com.google.gson.annotations.SerializedName("replay") private Boolean replay;
        @com.google.gson.annotations.SerializedName("socialData") private Boolean socialData;
        @com.google.gson.annotations.SerializedName("ghostMode") private Boolean ghostMode;
    }

    private static class GameData {
        @com.google.gson.annotations.SerializedName("score") private String score;
        @com.google.gson.annotations.SerializedName("replayData") private ReplayData replayData;
        @com.google.gson.annotations.SerializedName("state") private String state;
        /**
         * RequestBuilder writes only replay and ghostMode here. The capabilities block is read, by
         * the Request getters, but never written.
         */
        @com.google.gson.annotations.SerializedName("replay") private Boolean replay;
        @com.google.gson.annotations.SerializedName("ghostMode") private Boolean ghostMode;
        @com.google.gson.annotations.SerializedName("share") private Boolean share;
        @com.google.gson.annotations.SerializedName("ghostSign") private Boolean ghostSign;
        @com.google.gson.annotations.SerializedName("capabilities") private Capabilities capabilities;
    }

    private static class ResponseData {
        @com.google.gson.annotations.SerializedName("sound") private Boolean sound;
        @com.google.gson.annotations.SerializedName("saveState") private String saveState;
        @com.google.gson.annotations.SerializedName("replayData") private ReplayData replayData;
        @com.google.gson.annotations.SerializedName("socialData") private Friends socialData;
    }

    public static final class Request {

        @com.google.gson.annotations.SerializedName("request") private RequestBody request;

        private Request() {}

        /**
         * Reads data without a null check, as isGhostSign does, so call it only on messages that
         * carry a data object.
         */
        public final String getScore() {
            return request.data.score;
        }

        public final boolean isGhostSign() {
            // A null ghostSign counts as false. The null test comes first so that unboxing never
            // meets a missing value.
            return request.data.ghostSign != null && request.data.ghostSign;
        }

        public final String getMethod() {
            return request.method;
        }

        public final int getMessageId() {
            return request.messageId;
        }

        public final boolean isShare() {
            // Any missing level, first data and then share, gives false instead of throwing.
            return request.data != null && request.data.share != null ? request.data.share : false;
        }

        public final String getReplayData() {
            return request.data != null && request.data.replayData != null ? request.data.replayData.data : null;
        }

        public final String getReplayVariant() {
            return request.data != null && request.data.replayData != null ? request.data.replayData.variant : null;
        }

        public final String getState() {
            return request.data != null ? request.data.state : null;
        }

        /**
         * All four capability getters work the same way: any missing step from data to the flag
         * gives false.
         */
        public final boolean isSaveState() {
            return request.data != null && request.data.capabilities != null && request.data.capabilities.saveState != null ? request.data.capabilities.saveState : false;
        }

        public final boolean isReplay() {
            return request.data != null && request.data.capabilities != null && request.data.capabilities.replay != null ? request.data.capabilities.replay : false;
        }

        public final boolean isGhostMode() {
            return request.data != null && request.data.capabilities != null && request.data.capabilities.ghostMode != null ? request.data.capabilities.ghostMode : false;
        }

        public final boolean isSocialData() {
            return request.data != null && request.data.capabilities != null && request.data.capabilities.socialData != null ? request.data.capabilities.socialData : false;
        }

        @Override
        public String toString() {
            // Gives plain Gson JSON without the quote escaping that build() adds, so its output is
            // not ready for the send methods.
            return new com.google.gson.Gson().toJson(this, Request.class);
        }

        public static class RequestBuilder {

            private String method;
            private int messageId;
            /**
             * Boxed so an unset value stays null, and Gson, which leaves out nulls by default,
             * then omits the key.
             */
            private Boolean ghostMode;
            private Boolean replay;
            /**
             * When this is false, build() leaves out the data object entirely, and replay and
             * ghostMode set on the builder are ignored.
             */
            private boolean includeData = false;

            public final RequestBuilder setMethod(Method method) {
                // Stores the wire key, not the enum, so SCORE_UPDATE becomes "updateScore".
                this.method = method.getKey();
                return this;
            }

            public final RequestBuilder setMessageId(int messageId) {
                this.messageId = messageId;
                return this;
            }

            public final RequestBuilder setReplay(boolean replay) {
                this.replay = replay;
                return this;
            }

            public final RequestBuilder setGhostMode(Boolean ghostMode) {
                this.ghostMode = ghostMode;
                return this;
            }

            public final RequestBuilder setIncludeData(boolean includeData) {
                this.includeData = includeData;
                return this;
            }

            public final String build() {
                final Request request = new Request();
                request.request = new RequestBody();
                request.request.method = method;
                request.request.messageId = messageId;

                if (includeData) {
                    request.request.data = new GameData();
                    request.request.data.replay = replay;
                    request.request.data.ghostMode = ghostMode;
                }

                // Only double quotes are escaped: {"request":{"method":"pause","messageId":0}}
                // becomes {\"request\":{\"method\":\"pause\",\"messageId\":0}}, ready to sit
                // inside sendRequest's double-quoted argument. Backslashes are left unchanged
                // here.
                return new com.google.gson.Gson().toJson(request).replace("\"", "\\\"");
            }

        }

    }

    public static final class Response {

        @com.google.gson.annotations.SerializedName("response") private ResponseBody response;

        private Response() {}

        public static class ResponseBuilder {

            private int messageId;
            private String error;
            private Boolean sound;
            private String saveState;
            private ReplayData replayData;
            private Friends friends;
            private boolean includeData = false;

            public final ResponseBuilder setMessageId(int messageId) {
                this.messageId = messageId;
                return this;
            }

            public final ResponseBuilder setSound(Boolean isSoundEnabled) {
                this.sound = isSoundEnabled;
                return this;
            }

            public final ResponseBuilder setSaveState(String saveData) {
                this.saveState = saveData;
                return this;
            }

            public final ResponseBuilder setReplayData(ReplayData replayData) {
                this.replayData = replayData;
                return this;
            }

            /**
             * Turns each Score into a Friend in list order, so a two-item list gives a two-element
             * array and an empty list gives an empty array, not null. A second call replaces the
             * friends set before.
             */
            public final ResponseBuilder setFriends(final List<Score> friendsList) {
                friends = new Friends();

                final Friend[] data = new Friend[friendsList.size()];
                for (int i = 0; i < friendsList.size(); i++) {
                    final Score item = friendsList.get(i);
                    final Friend friend = new Friend();

                    friend.name = item.getUser().getFullName();
                    friend.highScore = item.getScore();
                    friend.avatar = item.getUser().getPhoto();

                    data[i] = friend;
                }

                friends.friends = data;

                return this;
            }

            public final ResponseBuilder setIncludeData(boolean includeData) {
                this.includeData = includeData;
                return this;
            }

            public final String build() {
                final Response response = new Response();
                response.response = new ResponseBody();
                response.response.messageId = messageId;
                response.response.error = error;

                // Without includeData the response has no data object, so sound, saveState,
                // replayData and friends are all dropped.
                if (includeData) {
                    response.response.data = new ResponseData();
                    response.response.data.sound = sound;
                    response.response.data.saveState = saveState;
                    response.response.data.replayData = replayData;
                    response.response.data.socialData = friends;
                }

                // The order matters: backslashes are doubled first and quotes escaped second, so
                // the backslashes added for quotes are not doubled again. For example, the JSON
                // text "a\"b" becomes \"a\\\"b\", which a JavaScript string literal reads back as
                // "a\"b".
                return new com.google.gson.Gson().toJson(response).replace("\\", "\\\\").replace("\"", "\\\"");
            }

        }

    }

    /**
     * Each constant holds the string written into a message's method field.
     * RequestBuilder.setMethod stores getKey.
     */
    public enum Method {

        INIT("init"),
        LOADING("loadingProgress"),
        GAME_READY("gameReady"),
        SCORE_UPDATE("updateScore"),
        GAME_OVER("gameOver"),
        SAVE_STATE("saveState"),
        REQUEST_SOCIAL_DATA("requestSocial"),
        START("start"),
        PAUSE("pause"),
        RESUME("resume"),
        MUTE("mute"),
        UN_MUTE("unmute"),
        GHOST_SHOW("ghostShow"),
        GHOST_HIDE("ghostHide");

        private final String key;

        Method(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }

    }

    /**
     * This is a plain substring test with no JSON parsing. Any message containing the word request
     * anywhere, even inside a value, counts as a request.
     */
    public static boolean isRequest(@NonNull String message) {
        return message.contains("request");
    }

    /**
     * data must already be escaped by a builder, because it goes between double quotes in the
     * javascript: URL and a bare quote would end the argument early. A null view makes the call do
     * nothing.
     */
    public static void sendRequest(XWalkView view, @NonNull String data) {
        if (view != null) {
            final String legacyCall = String.format(Locale.ENGLISH, "javascript:_triggerMessage(\"%s\")", data);
            view.load(legacyCall, null);
        }
    }

    /**
     * The WebView version builds the same URL and sends it with loadUrl instead of XWalkView.load.
     */
    public static void sendRequest(WebView view, @NonNull String data) {
        if (view != null) {
            final String legacyCall = String.format(Locale.ENGLISH, "javascript:_triggerMessage(\"%s\")", data);
            view.loadUrl(legacyCall);
        }
    }

    /**
     * Builds exactly the same call as sendRequest. Requests and responses share the
     * _triggerMessage entry point and differ only in their top-level JSON key.
     */
    public static void sendResponse(XWalkView view, @NonNull String data) {
        if (view != null) {
            final String legacyCall = String.format(Locale.ENGLISH, "javascript:_triggerMessage(\"%s\")", data);
            view.load(legacyCall, null);
        }
    }

    /**
     * The WebView version of sendResponse, which uses loadUrl.
     */
    public static void sendResponse(WebView view, @NonNull String data) {
        if (view != null) {
            final String legacyCall = String.format(Locale.ENGLISH, "javascript:_triggerMessage(\"%s\")", data);
            view.loadUrl(legacyCall);
        }
    }

}
