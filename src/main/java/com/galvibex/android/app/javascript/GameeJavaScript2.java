/*
 * Sends the same touch, tilt and key events as GameeJavaScript, but targets the page's
 * gamee._controller object instead of gamee.controller. Each method skips a null WebView. The
 * class has no lifecycle, mute or score methods.
 */
package com.galvibex.android.app.javascript;

import android.webkit.WebView;

import androidx.annotation.Nullable;

public final class GameeJavaScript2 {

    /**
     * For example, x 10.0 and y 20.5 yield gamee._controller.trigger('$touchstart', {position: {x:
     * 10.0, y: 20.5}}). The touch-up, touch-move and change methods differ only in the event name.
     */
    public static void sendTouchDownEvent(@Nullable final WebView webView, double x, double y) {
        if (webView != null)
            webView.loadUrl(String.format("javascript:gamee._controller.trigger('$touchstart', {position: {x: %s, y: %s}})", String.valueOf(x), String.valueOf(y)));
    }

    public static void sendTouchUpEvent(@Nullable final WebView webView, double x, double y) {
        if (webView != null)
            webView.loadUrl(String.format("javascript:gamee._controller.trigger('$touchend', {position: {x: %s, y: %s}})", String.valueOf(x), String.valueOf(y)));
    }

    public static void sendTouchMoveEvent(@Nullable final WebView webView, double x, double y) {
        if (webView != null)
            webView.loadUrl(String.format("javascript:gamee._controller.trigger('$touchmove', {position: {x: %s, y: %s}})", String.valueOf(x), String.valueOf(y)));
    }

    public static void sendChangeEvent(@Nullable final WebView webView, double ax, double ay) {
        if (webView != null)
            webView.loadUrl(String.format("javascript:gamee._controller.trigger('$change', {position: {x: %s, y: %s}})", String.valueOf(ax), String.valueOf(ay)));
    }

    /**
     * The button text is placed between single quotes as given, so "A" becomes {button: 'A'} for
     * '$keyup' here and for '$keydown' below.
     */
    public static void sendUpEvent(@Nullable final WebView webView, String button) {
        if (webView != null)
            webView.loadUrl(String.format("javascript:gamee._controller.trigger('$keyup', {button: '%s'})", button));
    }

    public static void sendDownEvent(@Nullable final WebView webView, String button) {
        if (webView != null)
            webView.loadUrl(String.format("javascript:gamee._controller.trigger('$keydown', {button: '%s'})", button));
    }
}
