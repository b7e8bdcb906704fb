/*
 * Stores a referral result and change flags so that either the description or the rewards section
 * of the referral sheet can be recomposed by itself. invoke picks the section from the stored
 * variant and calls it with the composer it is given.
 */
package app.referral.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.client.rpc.response.GetReferralInfoRpcResponse;
import com.galvibex.android.app.compose.view.referral.ReferralBottomSheetContentKt;
import com.galvibex.android.app.compose.view.referral.ReferralRewardsSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReferralSheetComposable implements Function2 {
    // 0 recomposes the description section, anything else the rewards section.
    public final int variant;
    public final int changed;
    public final GetReferralInfoRpcResponse.Result result;

    public ReferralSheetComposable(GetReferralInfoRpcResponse.Result result, int changed, int variant) {
        this.variant = variant;
        this.result = result;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // OR with 1 marks the call as forced, so the section recomposes even when result
                // is unchanged; a stored changed of 6 becomes 7 before updateChangedFlags runs.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReferralBottomSheetContentKt.ReferralDescriptionSection(this.result, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Uses the same forced flags as the first branch; only the section that gets drawn
                // differs.
                ReferralRewardsSectionKt.ReferralRewardsSection(this.result, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
