/*
 * Holds the logging category tag that the consent classes pass to their log calls.
 */
package com.drabenex.xmediator.consent;

import com.drabenex.xmediator.core.utils.logging.Category;

import org.jetbrains.annotations.NotNull;

public final class ConsentLog {

    @NotNull
    public static final String TAG = Category.constructor_impl("CONSENT-UTILS");
}
