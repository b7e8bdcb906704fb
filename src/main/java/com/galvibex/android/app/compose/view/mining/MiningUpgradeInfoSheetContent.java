/*
 * Restart callback that reruns upgradeInfoCta with the upgrade, label, four state flags and both
 * callbacks captured at construction. The Composer arrives as the first argument. The boxed
 * Integer second argument is unboxed and ignored, and the captured changedFlags is used instead.
 */
package com.galvibex.android.app.compose.view.mining;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.model.mining.MiningUpgrade;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MiningUpgradeInfoSheetContent implements Function2 {
    public final /* synthetic */ String label;
    public final /* synthetic */ Function1 onUpgradeClick;
    public final /* synthetic */ int changedFlags;
    private final /* synthetic */ MiningUpgrade upgrade;
    private final /* synthetic */ boolean owned;
    private final /* synthetic */ boolean enabled;
    private final /* synthetic */ boolean highlighted;
    private final /* synthetic */ boolean loading;
    private final /* synthetic */ Function0 onDismiss;

    /**
     * Stores every argument unchanged; invoke must pass them in upgradeInfoCta's parameter order,
     * so keep the two in step when either changes.
     */
    public /* synthetic */ MiningUpgradeInfoSheetContent(MiningUpgrade miningUpgrade, String str, boolean z, boolean z2, boolean z3, boolean z4, Function1 function1, Function0 function0, int i) {
        this.upgrade = miningUpgrade;
        this.label = str;
        this.owned = z;
        this.enabled = z2;
        this.highlighted = z3;
        this.loading = z4;
        this.onUpgradeClick = function1;
        this.onDismiss = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit so the rerun recomposes rather than skipping, e.g. changedFlags 6
        // becomes 7 before updateChangedFlags adapts it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MiningUpgradeInfoBottomSheetKt.upgradeInfoCta(this.upgrade, this.label, this.owned, this.enabled, this.highlighted, this.loading, this.onUpgradeClick, this.onDismiss, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
