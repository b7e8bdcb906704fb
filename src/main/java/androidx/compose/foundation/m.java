/*
 * Packs the arguments of one of six composable calls into one two-argument function object, so the
 * call can be replayed later with a fresh Composer and changed-flags integer. Each constructor
 * stores a tag in field a and spreads its values over the generic slots g, c and d, plus b, e and
 * f. invoke reads the tag and casts the slots back into the order the target expects. Tags 0 to 2
 * forward the incoming changed integer untouched, while tags 3 to 5 rebuild it from the stored
 * flags.
 */
package androidx.compose.foundation;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.compose.view.mining.MiningCardKt;
import com.galvibex.android.app.compose.view.referral.ReferralCTASectionKt;
import com.galvibex.android.app.compose.view.tasks.TaskCardKt;
import com.galvibex.android.app.model.mining.Mining;
import com.galvibex.android.app.model.telegram.Task;
import com.galvibex.android.app.ui.bottom_sheet.MiningCustomBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Every field is final, so one instance can be invoked repeatedly with the same captured
 * arguments.
 */
public final class m implements Function2 {
    /**
     * Selector for the switch in invoke; the constructors only set it to 0 through 5, so the
     * default branch handles tag 5 alone.
     */
    public final int a;
    /**
     * Changed flags captured at construction and passed on to the target as its own flags
     * argument.
     */
    public final int e;
    public final Object g;
    public final boolean b;
    public final Object c;
    public final Object d;
    /**
     * Bit mask forwarded unchanged as the last int argument of each target call.
     */
    public final int f;

    public m(boolean flag, BasicTooltipState tooltipState, Modifier modifier, Function2 content, int changed, int defaultFlags) {
        this.a = 0;
        this.b = flag;
        this.g = tooltipState;
        this.c = modifier;
        this.d = content;
        this.e = changed;
        this.f = defaultFlags;
    }

    public m(Modifier modifier, boolean flag, Function0 firstAction, Function0 secondAction, int changed, int defaultFlags) {
        this.a = 5;
        this.c = modifier;
        this.b = flag;
        this.g = firstAction;
        this.d = secondAction;
        this.e = changed;
        this.f = defaultFlags;
    }

    public m(Function0 action, boolean flag, Modifier modifier, Function2 content, int changed, int defaultFlags) {
        this.a = 1;
        this.g = action;
        this.b = flag;
        this.c = modifier;
        this.d = content;
        this.e = changed;
        this.f = defaultFlags;
    }

    /**
     * Stores the first content lambda in d and the second in c; invoke passes d before c, so the
     * original argument order survives the swapped slots.
     */
    public m(SegmentedButtonDefaults segmentedButtonDefaults, boolean flag, Function2 firstContent, Function2 secondContent, int changed, int defaultFlags) {
        this.a = 2;
        this.g = segmentedButtonDefaults;
        this.b = flag;
        this.d = firstContent;
        this.c = secondContent;
        this.e = changed;
        this.f = defaultFlags;
    }

    public m(Mining mining, MiningCustomBottomSheetFragment.Callback callback, boolean flag, Modifier modifier, int changed, int defaultFlags) {
        this.a = 3;
        this.g = mining;
        this.d = callback;
        this.b = flag;
        this.c = modifier;
        this.e = changed;
        this.f = defaultFlags;
    }

    public m(Task task, Function0 firstAction, Function0 secondAction, boolean flag, int changed, int defaultFlags) {
        this.a = 4;
        this.g = task;
        this.c = firstAction;
        this.d = secondAction;
        this.b = flag;
        this.e = changed;
        this.f = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.a;
        int changed = this.e;
        Object tertiary = this.d;
        Object primary = this.g;
        Object secondary = this.c;
        switch (id) {
            case 0:
                // Tags 0 to 2 hand the Composer and the unboxed changed integer straight to a
                // helper that takes both, so no flag rewriting happens here.
                return BasicTooltipKt.d(this.b, (BasicTooltipState) primary, (Modifier) secondary, (Function2) tertiary, this.e, this.f, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return DatePickerKt.m((Function0) primary, this.b, (Modifier) secondary, (Function2) tertiary, this.e, this.f, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return SegmentedButtonDefaults.a((SegmentedButtonDefaults) primary, this.b, (Function2) tertiary, (Function2) secondary, this.e, this.f, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                ((Integer) changedArg).getClass();
                MutableState<Boolean> state = MiningCardKt.flagState;
                // The incoming changed value is only cast and null-checked above. The call instead
                // gets the stored flags with bit 0 set, normalised by updateChangedFlags, so
                // stored flags of 4 become 4 | 1 = 5 before normalising.
                MiningCardKt.MiningCard((Mining) primary, (MiningCustomBottomSheetFragment.Callback) tertiary, this.b, (Modifier) secondary, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedArg).getClass();
                // Slot c holds the first action and d the second, matching the tag 4 constructor.
                TaskCardKt.TaskCard((Task) primary, (Function0) secondary, (Function0) tertiary, this.b, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).getClass();
                // Here g holds the first action and d the second, so primary precedes tertiary in
                // the argument list, after the modifier from c.
                ReferralCTASectionKt.ReferralCTASection((Modifier) secondary, this.b, (Function0) primary, (Function0) tertiary, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
        }
    }
}
