/*
 * Captures a badge index, its achieved state and change flags so that one level badge can be
 * recomposed on its own. invoke forwards them to LevelBadge with the composer it receives.
 */
package app.referral.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.referral.ReferralBottomSheetContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReferralBottomSheetWrapper implements Function2 {
    public final int index;
    public final boolean isAchieved;
    public final int changed;

    public ReferralBottomSheetWrapper(int index, boolean isAchieved, int changed) {
        this.index = index;
        this.isAchieved = isAchieved;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR with 1 sets the force bit, so a stored changed of 4 becomes 5 and the badge redraws
        // rather than being skipped.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ReferralBottomSheetContentKt.LevelBadge(this.isAchieved, composer, this.index, changedFlags);
        return Unit.INSTANCE;
    }
}
