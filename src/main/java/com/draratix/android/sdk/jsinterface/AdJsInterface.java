/*
 * Forwards calls from page JavaScript to the SDK's message handler. Each @JavascriptInterface
 * method sends a message named after itself, with one string argument or null. The handler holds
 * all the logic, and these methods run on the WebView's JavaScript bridge thread rather than the
 * main thread.
 */
package com.draratix.android.sdk.jsinterface;

import android.webkit.JavascriptInterface;

import com.draratix.android.sdk.webview.JSMessageHandler;
import com.draratix.android.sdk.webview.WebViewJSMessageHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the JS interface.
 */
public final class AdJsInterface {
    /**
     * Declared as the JSMessageHandler interface, though the constructor accepts only the WebView
     * implementation; every bridge method uses this one instance.
     */
    public final JSMessageHandler messageHandler;

    public AdJsInterface(WebViewJSMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    @JavascriptInterface
    public void pageReady() {
        // Messages with no payload pass null, so the handler has to accept a null argument.
        messageHandler.handleMessage("pageReady", null);
    }

    @JavascriptInterface
    public void abort(@NotNull String error) {
        // The error text from the page is passed through unchanged as the message argument.
        messageHandler.handleMessage("abort", error);
    }

    @JavascriptInterface
    public void closeAd() {
        messageHandler.handleMessage("closeAd", null);
    }

    @JavascriptInterface
    public void setTrampoline(@NotNull String encode) {
        messageHandler.handleMessage("setTrampoline", encode);
    }

    @JavascriptInterface
    public void adDidComplete() {
        messageHandler.handleMessage("adDidComplete", null);
    }

    @JavascriptInterface
    public void payoutComplete() {
        messageHandler.handleMessage("payoutComplete", null);
    }

    @JavascriptInterface
    public void setClosable(boolean shouldBeClosable) {
        // The boolean is sent as the string "true" or "false", because handleMessage only takes
        // strings.
        messageHandler.handleMessage("setClosable", String.valueOf(shouldBeClosable));
    }

    @JavascriptInterface
    public void audioEvent(@NotNull String jsonData) {
        messageHandler.handleMessage("audioEvent", jsonData);
    }

    @JavascriptInterface
    public void presentDialog(@NotNull String imageData) {
        messageHandler.handleMessage("presentDialog", imageData);
    }

    @JavascriptInterface
    public void startOMSession(@NotNull String contentUrl) {
        messageHandler.handleMessage("startOMSession", contentUrl);
    }

    @JavascriptInterface
    public void endOMSession() {
        messageHandler.handleMessage("endOMSession", null);
    }

    @JavascriptInterface
    public void setNativeAdConfiguration(@NotNull String config) {
        messageHandler.handleMessage("setNativeAdConfiguration", config);
    }

    @JavascriptInterface
    public void startWebtraffic(@NotNull String config) {
        messageHandler.handleMessage("startWebtraffic", config);
    }

    @JavascriptInterface
    public void setRecoveryPostParameters(@NotNull String config) {
        messageHandler.handleMessage("setRecoveryPostParameters", config);
    }
}
