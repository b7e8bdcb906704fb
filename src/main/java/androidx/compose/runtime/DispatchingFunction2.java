/*
 * A two-argument counterpart of the single-argument dispatcher: the stored target and index pick
 * one of four static helpers, and invoke casts the target and both arguments before forwarding
 * them and returning the result.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.BufferedChannel;

// Two-argument lambda whose body is selected by index.
public final class DispatchingFunction2 implements Function2 {

    public final int index;
    public final Object target;

    public DispatchingFunction2(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only indexes 0 to 2 are matched; every other index, negatives included, runs the default
        // MovableContentKt.p branch.
        switch (index) {
            case 0:
                return Recomposer$recompositionRunner$2.a((Recomposer) target, (Set) p1, (Snapshot) p2);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.a((BufferedChannel) target, (Set) p1, (Snapshot) p2);
            case 2:
                return ComposerKt.a((RememberManager) target, (Integer) p1, p2);
            default:
                return MovableContentKt.p((MovableContent) target, (Composer) p1, (Integer) p2);
        }
    }
}
