/*
 * Re-invokes the rankingItem composable for one captured AssetLeaderboardRanking and Modifier,
 * using the Composer passed to invoke. The second argument is unused, and Unit is returned.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.client.rpc.response.AssetLeaderboardRanking;
import com.galvibex.android.app.compose.view.assetLeaderboard.AssetLeaderboardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RankingComposable implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final AssetLeaderboardRanking ranking;
    public final Modifier modifier;
    /**
     * Flags from the original call; each invoke sets the lowest bit, so a captured 0 reaches the
     * composable as updateChangedFlags(1).
     */
    public final int changed;

    public RankingComposable(AssetLeaderboardRanking ranking, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.ranking = ranking;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Both branches make the same rankingItem call, so the id does not change what is drawn.
        if (this.classId != 0) {
            AssetLeaderboardKt.rankingItem(this.ranking, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        }
        AssetLeaderboardKt.rankingItem(this.ranking, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
