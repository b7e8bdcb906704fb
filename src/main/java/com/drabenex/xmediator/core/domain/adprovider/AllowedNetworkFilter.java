/*
 * Filters ad networks by name against an optional allow-list held in a mutable public field.
 */
package com.drabenex.xmediator.core.domain.adprovider;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AllowedNetworkFilter implements com.drabenex.xmediator.core.domain.adprovider.AdProviderFilter {
    @Nullable
    public Set<String> allowedNetworks;
    
    public AllowedNetworkFilter() {
        super();
    }
    
    @java.lang.Override()
    public final boolean isAllowed(@org.jetbrains.annotations.NotNull()
    java.lang.String network) {
        // The field is read once into a local, so the null check and contains use the same set
        // even if the field is reassigned meanwhile.
        Set<String> allowedNetworks = this.allowedNetworks;
        // without a configured set every network is allowed
        if (allowedNetworks != null) {
            return allowedNetworks.contains(network);
        }
        return true;
    }
}
