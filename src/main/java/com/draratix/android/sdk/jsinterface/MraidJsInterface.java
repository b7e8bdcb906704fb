/*
 * Receives MRAID-style calls from page JavaScript and forwards each one to the shared message
 * handler. Each message is named after its method and carries one string argument or null. Only
 * setOrientationProperties packs more than one value, combining them into a JSON string.
 */
package com.draratix.android.sdk.jsinterface;

import android.webkit.JavascriptInterface;

import com.draratix.android.sdk.webview.JSMessageHandler;
import com.draratix.android.sdk.webview.WebViewJSMessageHandler;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class MraidJsInterface {

    public final JSMessageHandler messageHandler;

    public MraidJsInterface(WebViewJSMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    @JavascriptInterface
    public final void open(@NotNull String url) {
        messageHandler.handleMessage("open", url);
    }

    @JavascriptInterface
    public final void useCustomClose(boolean useCustomClose) {
        // The flag travels as the text "true" or "false".
        messageHandler.handleMessage("useCustomClose", String.valueOf(useCustomClose));
    }

    @JavascriptInterface
    public final void close() {
        // Close has no payload, so null is sent.
        messageHandler.handleMessage("close", null);
    }

    @JavascriptInterface
    public final void createCalendarEvent(@NotNull String imageData) {
        messageHandler.handleMessage("createCalendarEvent", imageData);
    }

    @JavascriptInterface
    public final void storePicture(@NotNull String imageData) {
        messageHandler.handleMessage("storePicture", imageData);
    }

    @JavascriptInterface
    public final void playVideo(@NotNull String url) {
        messageHandler.handleMessage("playVideo", url);
    }

    @JavascriptInterface
    public final void setOrientationProperties(boolean allowOrientationChange, @NotNull String forceOrientation) {

        // Both values become JSON strings. For example, (true, "portrait") gives an
        // allowOrientationChange of "true" and a forceOrientationChange of "portrait". The handler
        // has to read the flag as text, not as a JSON boolean.
        Map<String, String> properties = MapsKt.mapOf(
                TuplesKt.to("allowOrientationChange", String.valueOf(allowOrientationChange)),
                TuplesKt.to("forceOrientationChange", forceOrientation)
        );

        messageHandler.handleMessage("setOrientationProperties", new JSONObject(properties).toString());
    }

}
