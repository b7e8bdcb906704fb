/*
 * Immutable pair that binds an ad request, as the key, to a simplified ad filter, as the value;
 * the constructor sets both final fields once.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest;

import org.jetbrains.annotations.NotNull;

public final class AdKeyValuePair {

    @NotNull
    public final AdRequest key;

    @NotNull
    public final SimplifiedAdFilter value;

    public AdKeyValuePair(
            @NotNull AdRequest key,
            @NotNull SimplifiedAdFilter value
    ) {
        this.key = key;
        this.value = value;
    }
}
