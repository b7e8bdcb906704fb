/*
 * Acts as one Function1 that serves as many different single-argument callbacks, chosen by the int
 * passed to the constructor. On each invoke the switch sends the argument to one static function
 * in grid, staggered grid, selection, magnifier, pull-to-refresh, carousel, snapshot or text saver
 * code, and returns that function's result. Most branches first cast the argument to the type
 * their target takes. Cases 26 to 28 and the default pass it on as a plain Object.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt;
import androidx.compose.material.pullrefresh.PullRefreshIndicatorTransformKt;
import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.MultiParagraphKt;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class e implements Function1 {
    // Selects which lambda body is invoked.
    public final int a;

    /**
     * The id is not range-checked, so any int is accepted; values outside 0 to 28, negatives
     * included, reach the default branch.
     */
    public e(final int classId) {
        this.a = classId;
    }

    @Override
    public final Object invoke(final Object p1) {
        // a never changes after construction, so each instance always forwards to the same target.
        switch (this.a) {
            default: {
                // Default branch: taken for every id not listed, so an unexpected id silently
                // reaches this saver instead of failing.
                return SaversKt.j0(p1);
            }
            // Cases 26 to 28 and the default do no cast, so their targets receive the argument
            // exactly as given.
            case 28: {
                return SaversKt.G(p1);
            }
            case 27: {
                return SaversKt.k(p1);
            }
            case 26: {
                return SaversKt.x(p1);
            }
            case 25: {
                // From here down, each branch casts before calling; an argument of the wrong type
                // throws ClassCastException and the target never runs.
                return MultiParagraphKt.a((ParagraphInfo)p1);
            }
            case 24: {
                return AnnotatedStringKt.e((AnnotatedString.Annotation)p1);
            }
            case 23: {
                return SnapshotKt.a((SnapshotIdSet)p1);
            }
            case 22: {
                return GlobalSnapshot.a(p1);
            }
            case 21: {
                return RetainedValuesStoreRegistry.a(p1);
            }
            case 20: {
                // The argument must be a boxed Float; a null reference passes the cast unchanged.
                return PullToRefreshStateImpl.b((Float)p1);
            }
            case 19: {
                return PullToRefreshDefaults.c((ContentDrawScope)p1);
            }
            case 18: {
                // Cases 2, 6, 17 and 18 all take a List argument, each going to a different state
                // class.
                return CarouselState.a((List)p1);
            }
            case 17: {
                return CarouselPagerState.h((List)p1);
            }
            case 16: {
                // Cases 1, 5 and 16 take a placement scope, so the same class serves grid,
                // staggered grid and carousel placement.
                return CarouselKt.f((Placeable.PlacementScope)p1);
            }
            case 15: {
                // Cases 7, 12, 14 and 15 each receive a semantics receiver.
                return CarouselKt.k((SemanticsPropertyReceiver)p1);
            }
            case 14: {
                return CarouselKt.h((SemanticsPropertyReceiver)p1);
            }
            case 13: {
                return PullRefreshIndicatorTransformKt.b((ContentDrawScope)p1);
            }
            case 12: {
                return PullRefreshIndicatorKt.d((SemanticsPropertyReceiver)p1);
            }
            case 11: {
                return TextFieldSelectionManager.a((TextFieldValue)p1);
            }
            case 10: {
                // The argument must be a boxed Long.
                return SelectionRegistrarImpl.c((Long)p1);
            }
            case 9: {
                return SelectionMagnifierKt.d((AnimationVector2D)p1);
            }
            case 8: {
                return SelectionMagnifierKt.b((Offset)p1);
            }
            case 7: {
                return SelectableGroupKt.a((SemanticsPropertyReceiver)p1);
            }
            case 6: {
                return LazyStaggeredGridState.b((List)p1);
            }
            case 5: {
                return LazyStaggeredGridMeasureKt.b((Placeable.PlacementScope)p1);
            }
            case 4: {
                // Cases 3 and 4 both take a boxed Integer but go to different functions in the
                // same file.
                return LazyGridStateKt.b((Integer)p1);
            }
            case 3: {
                return LazyGridStateKt.d((Integer)p1);
            }
            case 2: {
                return LazyGridState.d((List)p1);
            }
            case 1: {
                return LazyGridMeasureKt.c((Placeable.PlacementScope)p1);
            }
            case 0: {
                // Case 0 is the only branch that takes an item span scope.
                return LazyGridIntervalContent.g((LazyGridItemSpanScope)p1);
            }
        }
    }
}
