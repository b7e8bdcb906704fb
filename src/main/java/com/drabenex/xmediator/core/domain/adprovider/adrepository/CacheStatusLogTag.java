/*
 * Holds the logging category tag for ad repository cache status messages, built once from a fixed
 * label.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.utils.logging.Category;

import org.jetbrains.annotations.NotNull;

public final class CacheStatusLogTag {
    @NotNull public static final String CACHE_STATUS_TAG = Category.constructor_impl("AR-CACHE-STATUS");
}
