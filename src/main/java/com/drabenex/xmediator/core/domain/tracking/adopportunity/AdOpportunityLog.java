package com.drabenex.xmediator.core.domain.tracking.adopportunity;

import com.drabenex.xmediator.core.utils.logging.Category;

import org.jetbrains.annotations.NotNull;

/**
 * The ad-opportunity log category (AdOpportunityCategory.kt's "AD-OPPORTUNITY") for the Java
 * trackers, which pass it by its underlying value.
 */
public final class AdOpportunityLog {

    public static final @NotNull String tag = Category.constructor_impl("AD-OPPORTUNITY");

    private AdOpportunityLog() {
    }
}
