/*
 * Writes a value taken from a callback argument into one captured MutableState, with the branch
 * fixed by the int given at construction. Some branches store the argument as it is (an Integer, a
 * String or LayoutCoordinates). Others derive a number from the packed layout size or position,
 * clear the state to null, set it true after a load, or build and configure a balance bar view.
 * The rest hand the state and argument to a static helper and return its result. Most direct
 * branches return Unit, but case 10 returns the view it created.
 */
package androidx.compose.foundation.text.contextmenu.provider;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.unit.IntSize;

import coil.compose.AsyncImagePainter;

import com.galvibex.android.app.compose.view.tasks.TasksBottomSheetContentKt$TasksBottomSheetContent$adObserver$1;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class b implements Function1 {
    // Selects which state update is performed.
    public final int a;
    /**
     * Shared by every branch; the type of value it holds depends on the branch (Integer, Float,
     * String, Boolean, LayoutCoordinates, a view or null), so one instance should be paired with a
     * state of the matching type.
     */
    public final MutableState b_3;

    /**
     * The state comes first and the branch id second; any int is accepted, and ids outside 0 to 12
     * fall to the default branch.
     */
    public b(final MutableState state, final int classId) {
        this.a = classId;
        this.b_3 = state;
    }

    @Override
    public final Object invoke(final Object p1) {
        final int classId = this.a;
        switch (classId) {
            default: {
                // Default branch: unboxing a null argument throws NullPointerException before the
                // helper is called.
                final boolean booleanValue = (Boolean)p1;
                return h.a(this.b_3, booleanValue);
            }
            case 12: {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b.a(this.b_3, (IntSize)p1);
            }
            case 11: {
                final Integer integer = (Integer)p1;
                // getClass() works as a null check here and in the other branches that call it: a
                // null argument throws before the state is written.
                integer.getClass();
                this.b_3.setValue(integer);
                return Unit.INSTANCE;
            }
            case 10: {
                final Context context = (Context)p1;
                context.getClass();
                // The view is built with no attribute set, then its avatar is hidden, its colour
                // is set to primary and it is refreshed, all before it is stored.
                final UserBalanceActionBar bar = new UserBalanceActionBar(context, null);
                bar.showAvatar(false);
                bar.setColor(UserBalanceActionBar.BarColor.PRIMARY);
                bar.refresh();
                // The same instance is both stored in the state and returned, so the caller and
                // later readers of the state share one view.
                this.b_3.setValue(bar);
                return bar;
            }
            case 9: {
                return TasksBottomSheetContentKt$TasksBottomSheetContent$adObserver$1.clearTaskOnError(this.b_3, (Throwable)p1);
            }
            case 8: {
                final Throwable error = (Throwable)p1;
                // The error itself is ignored; any failure just clears the state to null.
                this.b_3.setValue(null);
                return Unit.INSTANCE;
            }
            case 7: {
                final String text = (String)p1;
                text.getClass();
                this.b_3.setValue(text);
                return Unit.INSTANCE;
            }
            case 6: {
                final LayoutCoordinates layoutCoordinates = (LayoutCoordinates)p1;
                layoutCoordinates.getClass();
                // Width is held in the upper 32 bits of the packed size.
                final Integer width = (int)(layoutCoordinates.getSize_YbymL2g() >> 32);
                // For example, a packed size of 0x00000140000000B4 gives 320 here; the height in
                // the lower half is discarded.
                this.b_3.setValue(width);
                return Unit.INSTANCE;
            }
            case 5: {
                final LayoutCoordinates layoutCoordinates = (LayoutCoordinates)p1;
                layoutCoordinates.getClass();
                // Same as case 6: it stores the width as an Integer.
                final Integer width = (int)(layoutCoordinates.getSize_YbymL2g() >> 32);
                this.b_3.setValue(width);
                return Unit.INSTANCE;
            }
            case 4: {
                final LayoutCoordinates layoutCoordinates = (LayoutCoordinates)p1;
                layoutCoordinates.getClass();
                // Same width, but widened to float, so 320 becomes 320.0f and the state holds a
                // Float rather than an Integer.
                final Float width = (float)(int)(layoutCoordinates.getSize_YbymL2g() >> 32);
                this.b_3.setValue(width);
                return Unit.INSTANCE;
            }
            case 3: {
                ((AsyncImagePainter.State.Success)p1).getClass();
                Timber.a.d("GIF loaded successfully");
                final Boolean loaded = Boolean.TRUE;
                this.b_3.setValue(loaded);
                return Unit.INSTANCE;
            }
            case 2: {
                final LayoutCoordinates layoutCoordinates = (LayoutCoordinates)p1;
                layoutCoordinates.getClass();
                this.b_3.setValue(layoutCoordinates);
                return Unit.INSTANCE;
            }
            case 1: {
                final LayoutCoordinates layoutCoordinates = (LayoutCoordinates)p1;
                layoutCoordinates.getClass();
                // The y offset is held in the lower 32 bits of the packed position.
                final float y = Float.intBitsToFloat((int)(LayoutCoordinatesKt.positionInParent(layoutCoordinates) & 0xFFFFFFFFL));
                final MutableState mutableState = this.b_3;
                // For example, low bits 0x42C80000 decode to y = 100.0f. The state is written only
                // when y differs from what it holds, so an unchanged position causes no write. The
                // current value must be a Number. Because NaN never equals itself, a NaN y is
                // written on every call.
                if (y != ((Number)mutableState.getValue()).floatValue()) {
                    mutableState.setValue(y);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                // Case 0 hands the state and the cast coordinates to a helper in this package and
                // returns its result.
                return BasicTextContextMenuProviderKt.b(this.b_3, (LayoutCoordinates)p1);
            }
        }
    }
}
