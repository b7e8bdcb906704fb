/*
 * Holds the arguments of one composable call and, when invoked as a Function2 with a Composer and
 * an Integer, replays that call with them, the target chosen by the id. Ids 0, 3 and 4 and the
 * default branch call an app composable with the captured mask after setting its lowest bit, then
 * return Unit.INSTANCE. Ids 1 and 2 pass the raw mask and the incoming int to library functions
 * and return whatever those return. All fields are final, so one instance always repeats the same
 * call.
 */
package app.compose.lambda;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.material3.LabelKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import com.galvibex.android.app.compose.view.common.ExpandableSectionData;
import com.galvibex.android.app.compose.view.common.HowToWinCashBottomSheetKt;
import com.galvibex.android.app.compose.view.signpost.SignpostDialogKt;
import com.galvibex.android.app.compose.view.unlock.UnlockEventBottomSheetKt;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.ui.fragment.CardsFragmentKt;
import com.galvibex.android.app.viewModel.CardsViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {

    /* Selects which composable this lambda renders. */
    public final int id;

    /**
     * First captured argument, cast per id: a String for id 0 or a NewGame for id 4, for example;
     * a mismatched type throws ClassCastException in invoke.
     */
    public final Object primary;

    /**
     * Second captured argument: a callback for ids 0 and 3 and the default branch, a Modifier for
     * id 4, and a library object for ids 1 and 2.
     */
    public final Object secondary;

    public final boolean flag;

    /**
     * Captured change mask; the app composables get it with its lowest bit set, while ids 1 and 2
     * get it unchanged.
     */
    public final int changed;

    /**
     * Always builds an id 4 instance, so invoke renders SignpostGameItem with this game, modifier
     * and flag.
     */
    public ComposeContentLambda(NewGame game, Modifier modifier, boolean flag, int changed) {
        this.id = 4;
        this.primary = game;
        this.secondary = modifier;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0: {
                String text = (String) this.primary;
                Function1 callback = (Function1) this.secondary;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets the lowest bit, so a captured 4 becomes 5 and a captured 5 stays
                // 5, before updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UnlockEventBottomSheetKt.ToggleRow(text, this.flag, callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Unlike the app branches, this passes the captured mask and the incoming int as
            // separate arguments, and it returns c's result rather than Unit.
            case 1: {
                ResolvedTextDirection direction = (ResolvedTextDirection) this.primary;
                TextFieldSelectionManager manager = (TextFieldSelectionManager) this.secondary;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return TextFieldSelectionManagerKt.c(this.flag, direction, manager, this.changed, composer, intValue);
            }
            case 2: {
                TooltipState tooltipState = (TooltipState) this.primary;
                MutableInteractionSource interactionSource = (MutableInteractionSource) this.secondary;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return LabelKt.c(this.flag, tooltipState, interactionSource, this.changed, composer, intValue);
            }
            case 3: {
                ExpandableSectionData data = (ExpandableSectionData) this.primary;
                Function0 action = (Function0) this.secondary;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HowToWinCashBottomSheetKt.ExpandableSection(data, this.flag, action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                NewGame game = (NewGame) this.primary;
                Modifier modifier = (Modifier) this.secondary;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SignpostDialogKt.SignpostGameItem(game, modifier, this.flag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached for id 5 and for every value outside 0 to 4, including negatives, rendering
            // CardsScreen with the view model and callback.
            default: {
                CardsViewModel viewModel = (CardsViewModel) this.primary;
                Function0 action = (Function0) this.secondary;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CardsFragmentKt.CardsScreen(viewModel, this.flag, action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes a kotlin Function as the second value, which suits the callback-taking ids 0 and 3 and
     * the default branch; the caller supplies the id.
     */
    public ComposeContentLambda(Object primary, boolean flag, Function function, int changed, int id) {
        this.id = id;
        this.primary = primary;
        this.flag = flag;
        this.secondary = function;
        this.changed = changed;
    }

    /**
     * Accepts any second value, which ids 1, 2 and 4 need because theirs is not a Function.
     */
    public ComposeContentLambda(boolean flag, Object primary, Object secondary, int changed, int id) {
        this.id = id;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }
}
