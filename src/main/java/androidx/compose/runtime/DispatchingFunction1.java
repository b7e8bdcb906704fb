/*
 * One Function1 class serves as many distinct one-argument functions. The constructor stores a
 * captured target and a branch index, and invoke switches on that index. It casts the target and
 * its argument to the types that branch expects, forwards both to a static helper and returns the
 * helper's result. Both fields are final, so an instance always runs the same branch.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

// Single-argument lambda whose body is selected by index.
public final class DispatchingFunction1 implements Function1 {

    public final int index;
    public final Object target;

    public DispatchingFunction1(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {
        // Indexes 0 to 9 each have their own branch, and any other value, negative or above 9,
        // falls to the default branch. A target or argument of the wrong type fails its cast with
        // ClassCastException.
        switch (index) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) target, (NestedMovableContent) p1);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.c((MutableScatterSet) target, p1);
            case 2:
                return ComposerImpl.e(target, p1);
            case 3:
                return MovableContentState.a((MovableContentState) target, (MovableContentStateReference) p1);
            case 4:
                return Recomposer.d((ControlledComposition) target, p1);
            case 5:
                return Recomposer.h((Recomposer) target, (Throwable) p1);
            case 6:
                return SnapshotMutableDoubleStateImpl.j((SnapshotMutableDoubleStateImpl) target, (Double) p1);
            case 7:
                return SnapshotMutableFloatStateImpl.j((SnapshotMutableFloatStateImpl) target, (Float) p1);
            case 8:
                return SnapshotMutableIntStateImpl.j((SnapshotMutableIntStateImpl) target, (Integer) p1);
            case 9:
                return SnapshotMutableLongStateImpl.j((SnapshotMutableLongStateImpl) target, (Long) p1);
            default:
                return SnapshotMutableStateImpl.j((SnapshotMutableStateImpl) target, p1);
        }
    }
}
