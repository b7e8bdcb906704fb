/*
 * Pushes events from the app into a game page running in a WebView by loading "javascript:" URLs
 * that call functions on the page's gamee object. Every send, mute and unmute method does nothing
 * when the WebView is null. Touch and tilt methods pass x and y as bare numbers, and key methods
 * pass a button name inside single quotes. The class also holds public string constants and
 * parseScore, which takes the text after the last slash of a URL.
 */
package com.galvibex.android.app.javascript;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GameeJavaScript {

    public static final String SCORE = "score";

    public static final String REQUEST_CONTROLLER = "request-controller";

    public static final String GAME_START = "game-start";

    public static final String GAME_LOADED = "game-loaded";

    public static final String GAME_OVER = "game-over";

    public static final String CALLBACK = "gamee://";

    public static final String USER_AGENT = "Gamee/1.0";

    /**
     * A private constructor, so the class is used only through its static members.
     */
    private GameeJavaScript(){

    }

    public static void sendRestartEvent(@Nullable final WebView webView) {
        if (webView != null)
            webView.loadUrl("javascript:gamee.onRestart()");
    }

    public static void sendStopEvent(@Nullable final WebView webView) {
        if (webView != null)
            webView.loadUrl("javascript:gamee.onStop()");
    }

    public static void sendPauseEvent(@Nullable final WebView webView) {
        if (webView != null)
            webView.loadUrl("javascript:gamee.onPause()");
    }

    public static void sendResumeEvent(@Nullable final WebView webView) {
        if (webView != null)
            webView.loadUrl("javascript:gamee.onResume()");
    }

    public static void sendUnPauseEvent(@Nullable final WebView webView) {
        if (webView != null)
            webView.loadUrl("javascript:gamee.onUnpause()");
    }

    /**
     * String.valueOf on a double gives text such as 12.5 or 3.0, so x 12.5 and y 3.0 make the page
     * run gamee.controller.trigger('$touchstart', {position: {x: 12.5, y: 3.0}}).
     */
    public static void sendTouchDownEvent(@Nullable final WebView webView, double x, double y) {
        if (webView != null)
            webView.loadUrl(String.format("javascript:gamee.controller.trigger('$touchstart', {position: {x: %s, y: %s}})", String.valueOf(x), String.valueOf(y)));
    }

    public static void sendTouchUpEvent(@Nullable final WebView webView, double x, double y) {
        if (webView != null)
            webView.loadUrl(String.format("javascript:gamee.controller.trigger('$touchend', {position: {x: %s, y: %s}})", String.valueOf(x), String.valueOf(y)));
    }

    public static void sendTouchMoveEvent(@Nullable final WebView webView, double x, double y) {
        if (webView != null)
            webView.loadUrl(String.format("javascript:gamee.controller.trigger('$touchmove', {position: {x: %s, y: %s}})", String.valueOf(x), String.valueOf(y)));
    }

    /**
     * Tilt values ax and ay go into the same position x and y slots that the touch events use,
     * under the '$change' event name.
     */
    public static void sendChangeEvent(@Nullable final WebView webView, double ax, double ay) {
        if (webView != null)
            webView.loadUrl(String.format("javascript:gamee.controller.trigger('$change', {position: {x: %s, y: %s}})", String.valueOf(ax), String.valueOf(ay)));
    }

    /**
     * With button "left" the page runs gamee.controller.trigger('$keyup', {button: 'left'});
     * sendDownEvent builds the same object for '$keydown'.
     */
    public static void sendUpEvent(@Nullable final WebView webView, String button) {
        if (webView != null)
            webView.loadUrl(String.format("javascript:gamee.controller.trigger('$keyup', {button: '%s'})", button));
    }

    public static void sendDownEvent(@Nullable final WebView webView, String button) {
        if (webView != null)
            webView.loadUrl(String.format("javascript:gamee.controller.trigger('$keydown', {button: '%s'})", button));
    }

    public static void muteGame(@Nullable final WebView webView) {
        if (webView != null)
            webView.loadUrl("javascript:gamee.onMute()");
    }

    public static void unMuteGame(@Nullable final WebView webView) {
        if (webView != null)
            webView.loadUrl("javascript:gamee.onUnmute()");
    }

    /**
     * Parses the score from the last path segment of the URL.
     *
     * @param url current url
     * @return score from URL, or "0" if the URL has no slash
     */
    @NonNull
    public static String parseScore(@NonNull String url) {
        // Example: for "score/42" the last slash is at index 5, so the substring from 6 gives
        // "42". A URL ending in "/" gives an empty string rather than "0".
        int lastSlashIndex = url.lastIndexOf("/");
        String score = "0";
        if (lastSlashIndex != -1) {
            score = url.substring(lastSlashIndex + 1, url.length());
        }
        return score;
    }
}
