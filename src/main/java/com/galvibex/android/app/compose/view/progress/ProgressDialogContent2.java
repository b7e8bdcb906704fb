/*
 * Captures every argument of ProgressDialogKt.ProgressDialog, including the two StateFlows, the
 * streak, the item list and the callback. Invoking it with a Composer calls ProgressDialog again
 * with the same inputs. The references are stored as given, so a later change to the list, or a
 * new value emitted by a flow, is visible to the next run.
 */
package com.galvibex.android.app.compose.view.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.model.Streak;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class ProgressDialogContent2 implements Function2 {
    public final /* synthetic */ int $coins_total;
    public final /* synthetic */ int $gems_total;
    public final /* synthetic */ String $title;
    public final /* synthetic */ ProgressDialogCallback $callback;
    public final /* synthetic */ boolean $isVisible;
    public final /* synthetic */ StateFlow $gemsFlow;
    public final /* synthetic */ StateFlow $progressFlow;
    public final /* synthetic */ Streak $streak;
    public final /* synthetic */ boolean $isStreakActive;
    public final /* synthetic */ ArrayList $items;
    public final /* synthetic */ boolean $isEnabled;
    public final /* synthetic */ int $icon;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;
    public final /* synthetic */ int $$default;

    /**
     * Twelve value parameters come first, followed by two changed masks and a default mask, in the
     * order ProgressDialog takes them.
     */
    public ProgressDialogContent2(int coinsTotal, int gemsTotal, String title, ProgressDialogCallback callback, boolean isVisible, StateFlow gemsFlow, StateFlow progressFlow, Streak streak, boolean isStreakActive, ArrayList items, boolean isEnabled, int icon, int changed, int changed1, int defaultFlags) {
        this.$coins_total = coinsTotal;
        this.$gems_total = gemsTotal;
        this.$title = title;
        this.$callback = callback;
        this.$isVisible = isVisible;
        this.$gemsFlow = gemsFlow;
        this.$progressFlow = progressFlow;
        this.$streak = streak;
        this.$isStreakActive = isStreakActive;
        this.$items = items;
        this.$isEnabled = isEnabled;
        this.$icon = icon;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets its low bit set, so 4 becomes 5. The second mask is normalized
        // unchanged, and the default mask is passed through as stored.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updatedChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int i = this.$$default;
        ProgressDialogKt.ProgressDialog(this.$coins_total, this.$gems_total, this.$title, this.$callback, this.$isVisible, this.$gemsFlow, this.$progressFlow, this.$streak, this.$isStreakActive, this.$items, this.$isEnabled, this.$icon, composer, updatedChangedFlags, updatedChangedFlags1, i);
        return Unit.INSTANCE;
    }
}
