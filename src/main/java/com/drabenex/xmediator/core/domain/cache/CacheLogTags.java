package com.drabenex.xmediator.core.domain.cache;

import com.drabenex.xmediator.core.utils.logging.Category;

import org.jetbrains.annotations.NotNull;

/**
 * Logging category for the instance cache messages.
 */
public final class CacheLogTags {

    /**
     * Every log call in InstanceCachingService uses this one category.
     */
    @NotNull
    public static final String CATEGORY =
            Category.constructor_impl("INSTANCE-CACHE");
}
