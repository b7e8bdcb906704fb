/*
 * Gives ad repository code static debug, info and error logging, all sent to one logger category
 * that the static initializer builds once. Each log method wraps the caller's prefix and lazy
 * message supplier in a StringFunctionAction and passes it to the matching XMediatorLogger method.
 * The three prefixMessage helpers turn a prefix and a supplier into the final text.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository.utils;

import app.deferred.StringFunctionAction;

import com.drabenex.xmediator.core.utils.logging.Category;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


public final class AdRepoLog {

    public static final @NotNull String category;

    static {
        // Set once in the static initializer, so every log call reuses the same category value.
        category = Category.constructor_impl("AD-REPO");
        // debug category is built but not kept by this class
        Category.constructor_impl("AD-REPO-DEBUG");
    }

    public static void debug(
            @NotNull String prefix,
            @NotNull Function0<String> message
    ) {
        // The message supplier is handed over uninvoked inside the action object, so building the
        // text is left to the logger.
        XMediatorLogger.INSTANCE.debug_brL6HTI(
                category,
                new StringFunctionAction(prefix, message, 6)
        );
    }

    // Prefixes the message with the given text and " -> " unless the text is empty.
    public static final String prefixMessage(String prefix, Function0<String> message) {
        String result;
        // Example: prefix "load" with a supplier returning "ok" gives "load -> ok", and an empty
        // prefix gives just "ok". The supplier is invoked exactly once on either branch, and a
        // null prefix throws here.
        if (prefix.length() > 0) {
            result = new StringBuilder(prefix).append(" -> ").append(message.invoke()).toString();
        } else {
            result = message.invoke();
        }
        return result;
    }

    public static void error(
            @NotNull String prefix,
            @NotNull Function0<String> message
    ) {
        XMediatorLogger.INSTANCE.error_brL6HTI(
                category,
                new StringFunctionAction(prefix, message, 8)
        );
    }

    /**
     * Returns the same text as prefixMessage for the same inputs.
     */
    public static final String prefixMessageAlt(String prefix, Function0<String> message) {
        String result;
        if (prefix.length() > 0) {
            result = new StringBuilder(prefix).append(" -> ").append(message.invoke()).toString();
        } else {
            result = message.invoke();
        }
        return result;
    }

    public static void info(
            @NotNull String prefix,
            @NotNull Function0<String> message
    ) {
        XMediatorLogger.INSTANCE.info_brL6HTI(
                category,
                new StringFunctionAction(prefix, message, 7)
        );
    }

    public static final String prefixMessageCopy(String prefix, Function0<String> message) {
        String result;
        if (prefix.length() > 0) {
            result = new StringBuilder(prefix).append(" -> ").append(message.invoke()).toString();
        } else {
            result = message.invoke();
        }
        return result;
    }
}
