/*
 * Holds the log category, built once from a fixed label, that ObservableAdCache passes with its
 * debug and info messages.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.utils.logging.Category;

import org.jetbrains.annotations.NotNull;

public final class AdCacheLogTag {
    @NotNull
    public static final String logTag = Category.constructor_impl("AD-REPO-CACHE");
}
