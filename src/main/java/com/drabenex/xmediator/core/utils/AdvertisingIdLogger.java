/*
 * Sends advertising-ID debug messages to the shared XMediator logger under the initialization log
 * tag. The caller's message supplier is passed on inside an OptionalCallbackInvoker built with the
 * selector 18. formatAdvertisingIdMessage prefixes a supplied string with the retriever label.
 */
package com.drabenex.xmediator.core.utils;

import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags;
import com.drabenex.xmediator.core.utils.logging.Category;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;
import com.galvibex.android.app.compose.view.play.OptionalCallbackInvoker;

import kotlin.jvm.functions.Function0;

public final class AdvertisingIdLogger {
    public static void logDebug(Function0 message) {
        XMediatorLogger xMediatorLogger = XMediatorLogger.INSTANCE;
        Category.Companion companion = Category.Companion;
        String tag = InitLogTags.TAG;
        companion.getClass();
        xMediatorLogger.debug_brL6HTI(tag, new OptionalCallbackInvoker(message, 18));
    }

    public static final String formatAdvertisingIdMessage(Function0 function0) {
        // The cast requires the supplier to return a String, so any other type throws
        // ClassCastException. A null result becomes the text "AdvertisingIdRetriever: null".
        return "AdvertisingIdRetriever: " + ((String) function0.invoke());
    }
}
