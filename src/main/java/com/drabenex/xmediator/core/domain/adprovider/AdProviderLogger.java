/*
 * Logs ad provider messages under the AD-PROVIDER category via XMediatorLogger. info and debug
 * each hand the path and the lazy message to a StringFunctionAction with a different kind number.
 * The two prefix helpers produce the same "path -> message" text.
 */
package com.drabenex.xmediator.core.domain.adprovider;

import com.drabenex.xmediator.core.utils.logging.Category;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import app.deferred.StringFunctionAction;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class AdProviderLogger {
    @NotNull
    public static final String TAG = Category.constructor_impl("AD-PROVIDER");
    
    /**
     * Unlike SemaphoreLogger, this method does not null-check either argument. It passes kind 3,
     * while debug passes 2.
     */
    public static final void info(@NotNull String parentPath, @NotNull Function0<String> message) {
        XMediatorLogger.INSTANCE.info_brL6HTI(TAG, new StringFunctionAction(parentPath, message, 3));
    }
    
    public static final java.lang.String prefixMessage(java.lang.String parentPath, kotlin.jvm.functions.Function0 message) {
        // An empty path gives just the message, while "load" with message "ok" gives "load -> ok";
        // the supplier is invoked here.
        return new StringBuilder().append(parentPath.length() == 0 ? "" : parentPath.concat(" -> ")).append((String) message.invoke()).toString();
    }
    
    public static final void debug(@NotNull String parentPath, @NotNull Function0<String> message) {
        XMediatorLogger.INSTANCE.debug_brL6HTI(TAG, new StringFunctionAction(parentPath, message, 2));
    }
    
    public static final java.lang.String prefixMessageAlt(java.lang.String parentPath, kotlin.jvm.functions.Function0 message) {
        return new StringBuilder().append(parentPath.length() == 0 ? "" : parentPath.concat(" -> ")).append((String) message.invoke()).toString();
    }
}
