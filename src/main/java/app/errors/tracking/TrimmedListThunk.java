/*
 * Defers one of four computations over a stored ArrayList until invoke() runs, as a Kotlin
 * Function0 chosen by the constructor's variant. Two variants pass the list to static calls, one
 * returns a trimmed view of the list, and the last reads the classifier of its first element.
 */
package app.errors.tracking;

import com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.infrastructure.e;
import com.drabenex.xmediator.mediation.levelplay.LevelPlaySegmentSetter;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class TrimmedListThunk implements Function0 {
    // Selects which deferred call invoke() makes.
    public final int variant;
    public final ArrayList list;

    public TrimmedListThunk(int i, ArrayList arrayList) {
        this.variant = i;
        this.list = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return e.a(this.list);
            case 1:
                return LevelPlaySegmentSetter.b(this.list);
            // The result is a subList view backed by the stored list, not a copy; for example ["",
            // "a", ""] gives ["a"], [""] gives [] because its last element is empty, and ["a",
            // "b"] is returned whole.
            case 2:
                // Drops an empty first segment (unless it is the only one) and an empty last segment.
                return this.list.isEmpty() ? CollectionsKt.emptyList()
                        : this.list.subList(((CharSequence) CollectionsKt.first(this.list)).length() == 0 && this.list.size() > 1 ? 1 : 0,
                        ((CharSequence) CollectionsKt.last(this.list)).length() == 0 ? CollectionsKt.getLastIndex(this.list)
                        : CollectionsKt.getLastIndex(this.list) + 1);
            // Expects element 0 to be a KType: an empty list throws IndexOutOfBoundsException, and
            // another element type throws ClassCastException.
            default:
                return ((KType) this.list.get(0)).getClassifier();
        }
    }
}
