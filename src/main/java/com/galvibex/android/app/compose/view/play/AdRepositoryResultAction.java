/*
 * Zero-argument action whose behaviour depends on which constructor built it. Variant 0 runs an
 * optional callback when enabled is true, and otherwise sets a MutableState to true. Variants 1
 * and 2 pass the stored pair and flag to static helpers and return their result. primary and
 * secondary are typed as Object, so each branch casts them back to the types its constructor
 * stored.
 */
package com.galvibex.android.app.compose.view.play;

import androidx.compose.runtime.MutableState;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class AdRepositoryResultAction implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object primary;
    public final /* synthetic */ Object secondary;
    private final /* synthetic */ boolean enabled;

    /**
     * Variant 0: function0 may be null, but mutableState must be non-null whenever z is false.
     */
    public /* synthetic */ AdRepositoryResultAction(boolean z, Function0 function0, MutableState mutableState) {
        this.variant = 0;
        this.enabled = z;
        this.primary = function0;
        this.secondary = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function0 function0 = (Function0) this.primary;
                MutableState mutableState = (MutableState) this.secondary;
                // A disabled action never runs the callback and raises the state flag instead. For
                // example, enabled false leaves function0 untouched and stores Boolean.TRUE.
                if (this.enabled) {
                    if (function0 != null) {
                        function0.invoke();
                    }
                } else {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 1:
                // Unlike variant 0, this branch returns the helper's value rather than Unit.
                return c0_2.a((c0_2) this.primary, (com.drabenex.xmediator.core.domain.waterfall.entities.result.d) this.secondary, this.enabled);
            default:
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.d.a((com.drabenex.xmediator.core.domain.waterfall.entities.result.d) this.primary, this.enabled, (com.drabenex.xmediator.core.domain.adprovider.adrepository.d) this.secondary);
        }
    }

    /**
     * Variant 2 stores the result in primary and the repository in secondary, the opposite slot
     * order from variant 1.
     */
    public /* synthetic */ AdRepositoryResultAction(com.drabenex.xmediator.core.domain.waterfall.entities.result.d result, boolean z, com.drabenex.xmediator.core.domain.adprovider.adrepository.d repository) {
        this.variant = 2;
        this.primary = result;
        this.enabled = z;
        this.secondary = repository;
    }

    public /* synthetic */ AdRepositoryResultAction(c0_2 handler, com.drabenex.xmediator.core.domain.waterfall.entities.result.d result, boolean z) {
        this.variant = 1;
        this.primary = handler;
        this.secondary = result;
        this.enabled = z;
    }
}
