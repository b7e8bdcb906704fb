/*
 * Invokes one of two ranking-list composables with a captured list and changed flags. It uses the
 * Composer passed as the first invoke argument and ignores the second.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.assetLeaderboard.AssetLeaderboardKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LeaderboardComposable implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    /**
     * A raw list whose element type is not checked here; it reaches the composable unchanged.
     */
    public final ArrayList rankings;
    public final int changed;

    public LeaderboardComposable(ArrayList rankings, int changed, int classId) {
        this.classId = classId;
        this.rankings = rankings;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Id 0 draws rankingList and any other id draws top3Rankings, each with the lowest flag
        // bit set before updateChangedFlags.
        if (this.classId != 0) {
            AssetLeaderboardKt.top3Rankings(this.rankings, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        }
        AssetLeaderboardKt.rankingList(this.rankings, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
