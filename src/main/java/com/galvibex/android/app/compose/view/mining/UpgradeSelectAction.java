/*
 * Zero-argument action that hands its captured MiningUpgrade to the onSelect callback and returns
 * Unit. Every variant, including any value other than 0 or 1, runs the same call.
 */
package com.galvibex.android.app.compose.view.mining;

import com.galvibex.android.app.model.mining.MiningUpgrade;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class UpgradeSelectAction implements Function0 {
    public final /* synthetic */ int variant;
    private final /* synthetic */ MiningUpgrade upgrade;
    private final /* synthetic */ Function1 onSelect;

    /**
     * onSelect must be non-null, because invoke calls it without a check; upgrade is passed on as
     * is.
     */
    public /* synthetic */ UpgradeSelectAction(Function1 onSelect, MiningUpgrade upgrade, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.upgrade = upgrade;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onSelect.invoke(this.upgrade);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.upgrade);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.upgrade);
                return Unit.INSTANCE;
        }
    }
}
