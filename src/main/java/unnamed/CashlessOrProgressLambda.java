/*
 * Stores the arguments of one of two composable calls so that invoke(composer, changed) can call
 * it again with the same values. The first constructor sets mode 0 and expects a List content for
 * ProgressKt.SegmentedProgressBar. The second sets mode 1 and expects a Function0 content for
 * CashlessPanelKt.SeasonPassButton. content is kept as Object and cast back in invoke according to
 * the mode.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.compose.view.play.CashlessPanelKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CashlessOrProgressLambda implements Function2 {
    private final int mode;

    private final Modifier modifier;

    private final int index;

    private final float weight;

    /**
     * Holds a List in mode 0 and a Function0 in mode 1; the casts in invoke rely on only the
     * constructors setting mode and content together.
     */
    private final Object content;

    private final int changedBits;

    /**
     * The two overloads are told apart by argument order: (Modifier, float, List, int, int) here
     * versus (int, float, Function0, Modifier, int) below.
     */
    public CashlessOrProgressLambda(
            Modifier modifier, float weight, List content, int index, int changedBits) {
        this.mode = 0;
        this.modifier = modifier;
        this.weight = weight;
        this.content = content;
        this.index = index;
        this.changedBits = changedBits;
    }

    public CashlessOrProgressLambda(int index, float weight, Function0 content, Modifier modifier, int changedBits) {
        this.mode = 1;
        this.index = index;
        this.weight = weight;
        this.content = content;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // A null or non-Integer second argument throws before any drawing. The mask
                    // passed on is the stored changedBits with its lowest bit set, for example 4
                    // becomes 5, then run through updateChangedFlags.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    List list = (List) this.content;
                    ProgressKt.SegmentedProgressBar(this.modifier, this.weight, list, this.index, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Mode 1 is the only other value a constructor sets, so this branch serves the second
            // constructor.
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    Function0 function0 = (Function0) this.content;
                    CashlessPanelKt.SeasonPassButton(this.index, this.weight, function0, this.modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
