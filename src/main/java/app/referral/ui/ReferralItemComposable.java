/*
 * Supplies the body of one item in the referral sheet. It receives a scope, a composer and change
 * flags, and draws either the description or the rewards section for the stored result. The scope
 * argument is not read. Each branch decides from the flags whether to run, wraps the section call
 * in trace events while tracing is on, and otherwise skips the group.
 */
package app.referral.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galvibex.android.app.client.rpc.response.GetReferralInfoRpcResponse;
import com.galvibex.android.app.compose.view.referral.ReferralBottomSheetContentKt;
import com.galvibex.android.app.compose.view.referral.ReferralRewardsSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ReferralItemComposable implements Function3 {
    // 0 renders the description item, anything else the rewards item.
    public final int variant;
    public final GetReferralInfoRpcResponse.Result result;

    public ReferralItemComposable(GetReferralInfoRpcResponse.Result result, int variant) {
        this.variant = variant;
        this.result = result;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changedValue = ((Integer) changedArg).intValue();
                // The first argument is false only when the flags masked with 17 equal 16, as for
                // 16 or 18 but not for 0 or 17. In that case shouldExecute may let the composer
                // skip this body.
                if (composer.shouldExecute((changedValue & 17) != 16, changedValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Start and end are both guarded by the same tracing check, so the span
                        // encloses exactly the section call.
                        ComposerKt.traceEventStart(-1860458989, changedValue, -1, "com.galvibex.android.app.compose.view.referral.ReferralBottomSheetContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReferralBottomSheetContent.kt:163)");
                    }
                    // Passing 0 as the child's flags leaves ReferralDescriptionSection to compare
                    // result itself.
                    ReferralBottomSheetContentKt.ReferralDescriptionSection(this.result, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // A skipped body must still move past its group so the composer stays aligned
                    // with what was drawn before.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int changedValue2 = ((Integer) changedArg).intValue();
                // Same skip rule as the first branch; only the trace key and the section differ.
                if (composer2.shouldExecute((changedValue2 & 17) != 16, changedValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2019460722, changedValue2, -1, "com.galvibex.android.app.compose.view.referral.ReferralBottomSheetContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReferralBottomSheetContent.kt:168)");
                    }
                    ReferralRewardsSectionKt.ReferralRewardsSection(this.result, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
