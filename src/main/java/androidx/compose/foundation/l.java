/*
 * Packs six two-argument lambda bodies into one Function2. invoke() receives a Composer and an
 * Integer, and each case passes the captured objects, the boolean and the Composer to one
 * composable function. Four constructors fill the same six fields in different orders: two fix the
 * index at 1 or 3, and two take it last. Cases 0 and 1 pass the stored int and the incoming
 * Integer straight through, while cases 2 to 5 derive flags from the stored int and ignore the
 * Integer.
 */
package androidx.compose.foundation;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.compose.view.game.ChooseFirstGameKt;
import com.galvibex.android.app.compose.view.mining.MiningCustomKt;
import com.galvibex.android.app.compose.view.tasks.TaskCategoryTabsKt;
import com.galvibex.android.app.compose.view.tasks.TasksBottomSheetContentKt;
import com.galvibex.android.app.model.mining.Mining;
import com.galvibex.android.app.ui.bottom_sheet.MiningCustomBottomSheetFragment;
import com.galvibex.android.app.viewModel.TasksViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class l implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int a;
    /**
     * d, e, f and g hold captured objects whose types depend on the case, b holds a boolean that
     * is passed through, and c holds the int captured with them.
     */
    public final Object d;
    public final Object e;
    public final int c;
    public final boolean b;
    public final Object f;
    public final Object g;

    /**
     * Shorthand for case 3; the two lists go to f and g.
     */
    public l(Mining mining, MiningCustomBottomSheetFragment.Callback callback, boolean z, ArrayList arrayList, ArrayList arrayList2, int i) {
        this.a = 3;
        this.d = mining;
        this.e = callback;
        this.b = z;
        this.f = arrayList;
        this.g = arrayList2;
        this.c = i;
    }

    /**
     * General form used when the boolean follows four objects. The last int is the case index, and
     * the one before it goes to c.
     */
    public l(Object obj, Object obj2, Object obj3, Object obj4, boolean z, int i, int i2) {
        this.a = i2;
        this.d = obj;
        this.e = obj2;
        this.f = obj3;
        this.g = obj4;
        this.b = z;
        this.c = i;
    }

    /**
     * General form used when the boolean follows three objects and a function value is stored in
     * g.
     */
    public l(Object obj, Object obj2, Object obj3, boolean z, Function function, int i, int i2) {
        this.a = i2;
        this.d = obj;
        this.e = obj2;
        this.f = obj3;
        this.b = z;
        this.g = function;
        this.c = i;
    }

    /**
     * Shorthand for case 1; the boolean comes first and is stored in b.
     */
    public l(boolean z, Shape shape, Function0 function0, TimePickerColors timePickerColors, Function3 function3, int i) {
        this.a = 1;
        this.b = z;
        this.d = shape;
        this.e = function0;
        this.f = timePickerColors;
        this.g = function3;
        this.c = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                // Cases 0 and 1 pass the stored int and the incoming Integer on unchanged.
                // Unboxing obj2 throws if it is null.
                return BasicTooltipKt.f((PopupPositionProvider) this.d, (BasicTooltipState) this.e, (CoroutineScope) this.f, this.b, (Function2) this.g, this.c, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return TimePickerKt.u(this.b, (Shape) this.d, (Function0) this.e, (TimePickerColors) this.f, (Function3) this.g, this.c, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                Function0 function0 = (Function0) this.d;
                Function1 function1 = (Function1) this.e;
                StateFlow stateFlow = (StateFlow) this.f;
                StateFlow stateFlow2 = (StateFlow) this.g;
                // The lowest bit is set before updateChangedFlags: a stored 6 becomes 7, and a
                // stored 7 stays 7. The same step repeats in cases 3 to 5.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                ChooseFirstGameKt.ChooseFirstGame(function0, function1, stateFlow, stateFlow2, this.b, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                Mining mining = (Mining) this.d;
                MiningCustomBottomSheetFragment.Callback callback = (MiningCustomBottomSheetFragment.Callback) this.e;
                boolean z = this.b;
                ArrayList arrayList = (ArrayList) this.f;
                ArrayList arrayList2 = (ArrayList) this.g;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                MiningCustomKt.MiningCustom(mining, callback, z, arrayList, arrayList2, (Composer) obj, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 4:
                List list = (List) this.d;
                // The cast keeps this as an Integer rather than an int, so a null selected index
                // passes through to TaskCategoryTabs.
                Integer selectedIndex = (Integer) this.e;
                Function1 function12 = (Function1) this.f;
                Function0 function01 = (Function0) this.g;
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                TaskCategoryTabsKt.TaskCategoryTabs(list, selectedIndex, function12, this.b, function01, (Composer) obj, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            default:
                TasksViewModel tasksViewModel = (TasksViewModel) this.d;
                FragmentActivity fragmentActivity = (FragmentActivity) this.e;
                Function0 function02 = (Function0) this.f;
                Function0 function03 = (Function0) this.g;
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                TasksBottomSheetContentKt.TasksBottomSheetContent(tasksViewModel, fragmentActivity, function02, function03, this.b, (Composer) obj, iUpdateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
