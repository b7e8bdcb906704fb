/*
 * Holds a referral result, a friends list and the caller's change flags so that the friends
 * section can be composed again later. Each invoke call rebuilds that section from these stored
 * values, using the composer it is handed.
 */
package app.referral.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.client.rpc.response.GetReferralInfoRpcResponse;
import com.galvibex.android.app.compose.view.referral.FriendsSectionKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FriendsSectionComposable implements Function2 {
    // Selects the branch in invoke; both branches recompose the friends section.
    public final int variant;
    public final List friends;
    public final int changed;
    public final GetReferralInfoRpcResponse.Result result;

    /**
     * The list is kept by reference, so changes made to it after construction reach the next
     * recomposition.
     */
    public FriendsSectionComposable(GetReferralInfoRpcResponse.Result result, List list, int changed, int variant) {
        this.variant = variant;
        this.result = result;
        this.friends = list;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // OR with 1 sets the force bit, so a stored changed of 0 becomes 1 before
                // updateChangedFlags adjusts it. The section then recomposes instead of skipping,
                // and the stored flags reach FriendsSection in place of the int passed as
                // changedArg.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FriendsSectionKt.FriendsSection(this.result, this.friends, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FriendsSectionKt.FriendsSection(this.result, this.friends, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
