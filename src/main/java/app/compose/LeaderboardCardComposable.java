/*
 * Re-runs one of two leaderboard composables, distribution or myRanking, against a captured
 * AssetLeaderboard and the caller's changed flags. The Composer comes from the first invoke
 * argument, the second argument is ignored, and every call returns Unit.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.assetLeaderboard.AssetLeaderboardKt;
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LeaderboardCardComposable implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final AssetLeaderboard leaderboard;
    /**
     * Flag bits from the original call; before each re-call, invoke sets their lowest bit with
     * changed | 1 and passes the result through updateChangedFlags.
     */
    public final int changed;

    public LeaderboardCardComposable(AssetLeaderboard leaderboard, int changed, int classId) {
        this.classId = classId;
        this.leaderboard = leaderboard;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Ids 0 and 1 both call distribution; any other id, such as 2 or a negative id, calls
        // myRanking.
        switch (this.classId) {
            case 0:
                AssetLeaderboardKt.distribution(this.leaderboard, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                AssetLeaderboardKt.distribution(this.leaderboard, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                AssetLeaderboardKt.myRanking(this.leaderboard, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
