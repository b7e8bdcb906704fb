/*
 * Re-invokes the AvatarCardDetailBottomSheet composable with what was captured at build time. That
 * is the avatar part, three flags, the detail mode, the host FragmentActivity and five callbacks.
 * Two changed masks are kept and passed as the final pair of arguments, each adjusted in its own
 * way.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.model.AvatarPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AvatarCardDetailLambda implements Function2 {
    public final AvatarPart avatarPart;
    public final boolean enabled;
    public final AvatarCardDetailMode detailMode;
    public final FragmentActivity requireActivity;
    public final boolean isDemoMode;
    public final boolean hideOpenStore;
    public final Function0<Unit> onShare;
    public final Function0<Unit> onAction;
    public final Function0<Unit> onSell;
    public final Function0<Unit> onDismiss;
    public final Function0<Unit> onUpgrade;
    /**
     * First mask; only this one gets bit 0 set before updateChangedFlags.
     */
    public final int changed;
    /**
     * Second mask; it goes through updateChangedFlags without bit 0 being added.
     */
    public final int changed1;

    /**
     * Parameters map to fields in order: z to enabled, z2 to isDemoMode and z3 to hideOpenStore.
     * function0 through function05 become onShare, onAction, onSell, onDismiss and onUpgrade, and
     * i and i2 become the two masks.
     */
    public AvatarCardDetailLambda(AvatarPart avatarPart, boolean z, AvatarCardDetailMode avatarCardDetailMode, FragmentActivity fragmentActivity, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i, int i2) {
        this.avatarPart = avatarPart;
        this.enabled = z;
        this.detailMode = avatarCardDetailMode;
        this.requireActivity = fragmentActivity;
        this.isDemoMode = z2;
        this.hideOpenStore = z3;
        this.onShare = function0;
        this.onAction = function02;
        this.onSell = function03;
        this.onDismiss = function04;
        this.onUpgrade = function05;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        AvatarPart avatarPart = this.avatarPart;
        boolean z = this.enabled;
        AvatarCardDetailMode avatarCardDetailMode = this.detailMode;
        FragmentActivity fragmentActivity = this.requireActivity;
        boolean z2 = this.isDemoMode;
        boolean z3 = this.hideOpenStore;
        Function0<Unit> function0 = this.onShare;
        Function0<Unit> function02 = this.onAction;
        // The callbacks reach the sheet in the order share, action, sell, dismiss, upgrade. They
        // all share the Function0 type, so swapping two at this call would bind the wrong handler
        // without any compile error.
        AvatarCardDetailBottomSheetKt.AvatarCardDetailBottomSheet(avatarPart, z, avatarCardDetailMode, fragmentActivity, z2, z3, function0, function02, this.onSell, this.onDismiss, this.onUpgrade, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
