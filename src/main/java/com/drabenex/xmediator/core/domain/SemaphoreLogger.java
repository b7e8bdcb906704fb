/*
 * Logs messages under the SEMAPHORE category through XMediatorLogger and builds their text lazily.
 * debug and error wrap the path and the message supplier in a StringFunctionAction. The two prefix
 * methods join a non-empty path to the message with " -> ".
 */
package com.drabenex.xmediator.core.domain;

import com.drabenex.xmediator.core.utils.logging.Category;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import app.deferred.StringFunctionAction;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class SemaphoreLogger
{
    @NotNull
    public static final String TAG = Category.constructor_impl("SEMAPHORE");

    public static final void debug(@NotNull java.lang.String parentPath, @NotNull Function0<String> message)
    {
        // The getClass calls make a null path or supplier throw NullPointerException here, before
        // anything is logged.
        parentPath.getClass();
        message.getClass();
        // The trailing 1 differs from the 0 that error passes; StringFunctionAction receives it
        // along with the path and supplier.
        XMediatorLogger.INSTANCE.debug_brL6HTI(TAG, new StringFunctionAction(parentPath, message, 1));
    }

    public static final String prefixMessage(String parentPath, kotlin.jvm.functions.Function0 message)
    {
        // An empty path adds no prefix, while path "a" with message "b" gives "a -> b". The
        // supplier is invoked only here, so its cost is paid only when the text is built.
        return new StringBuilder().append(parentPath.length() == 0 ? "" : parentPath.concat(" -> ")).append((String) message.invoke()).toString();
    }

    public static final void error(@NotNull java.lang.String parentPath, @NotNull Function0<String> message)
    {
        parentPath.getClass();
        message.getClass();
        XMediatorLogger.INSTANCE.error_brL6HTI(TAG, new StringFunctionAction(parentPath, message, 0));
    }

    public static final java.lang.String prefixMessageAlt(java.lang.String parentPath, kotlin.jvm.functions.Function0 message)
    {
        return new StringBuilder().append(parentPath.length() == 0 ? "" : parentPath.concat(" -> ")).append((String) message.invoke()).toString();
    }
}
