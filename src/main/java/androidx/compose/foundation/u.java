/*
 * Wraps one of twenty-five composable calls, chosen by an integer tag, as a two-argument function
 * that can be invoked again with a new Composer and changed-flags value. Callers pick one of three
 * constructors that differ only in which of the slots c, d and e receives each argument. invoke
 * casts those slots back to the types the tagged target expects. Tags 0 to 12 pass the incoming
 * changed integer straight to helpers that accept it. Every other tag ignores that integer beyond
 * unboxing and calls the composable with the stored flags b, with bit 0 set.
 */
package androidx.compose.foundation;

import android.view.View;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import com.galvibex.android.app.compose.view.PaymentMethod;
import com.galvibex.android.app.compose.view.PaymentMethodUnavailableBottomSheetKt;
import com.galvibex.android.app.compose.view.assetLeaderboard.AssetLeaderboardKt;
import com.galvibex.android.app.compose.view.cards.AlbumContentKt;
import com.galvibex.android.app.compose.view.common.DismissBoubleBottomSheetKt;
import com.galvibex.android.app.compose.view.common.WelcomeGiftBottomSheetKt;
import com.galvibex.android.app.compose.view.lives.LivesInfoContentKt;
import com.galvibex.android.app.compose.view.lives.LivesState;
import com.galvibex.android.app.compose.view.lucky_game.LuckyGameFreeSpinsKt;
import com.galvibex.android.app.compose.view.mining.MiningBoosterBottomSheetKt;
import com.galvibex.android.app.compose.view.play.DailyPacksKt;
import com.galvibex.android.app.compose.view.play.PlayBubbleViewNewKt;
import com.galvibex.android.app.compose.view.seasonProgress.SeasonProgressBottomSheetContentKt;
import com.galvibex.android.app.model.Rarity;
import com.galvibex.android.app.model.ShopItem;
import com.galvibex.android.app.model.VirtualToken;
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard;
import com.galvibex.android.app.model.mining.Mining;
import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.viewModel.SeasonProgressViewModel;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * Nothing is checked when an instance is built; a slot holding the wrong type for its tag fails
 * with ClassCastException only when invoke runs.
 */
public final class u implements Function2 {
    /**
     * Tag chosen by the caller; any value outside 0 to 23, negatives included, falls through to
     * the default branch.
     */
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    /**
     * Stored changed flags; tags 0 to 12 forward them as they are, and the rest OR in bit 0 first.
     */
    public final int b;

    /**
     * Generic form: arguments land in c, d and e in parameter order, and the tag decides what each
     * slot must hold.
     */
    public u(int changed, int id, Object first, Object second, Object third) {
        this.a = id;
        this.c = first;
        this.d = second;
        this.e = third;
        this.b = changed;
    }

    /**
     * Takes the modifier as its second parameter but stores it in c, while the first parameter
     * goes to d; tags such as 17, 18 and 20 read the modifier from c.
     */
    public u(Object second, Modifier modifier, Object third, int changed, int id) {
        this.a = id;
        this.d = second;
        this.c = modifier;
        this.e = third;
        this.b = changed;
    }

    /**
     * Stores the function in e and the modifier in c, which fits targets like tags 14 and 15 that
     * take a value from d, a callback from e and the modifier from c.
     */
    public u(Object second, Function function, Modifier modifier, int changed, int id) {
        this.a = id;
        this.d = second;
        this.e = function;
        this.c = modifier;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                // Tags 0 through 12 return whatever the helper returns, passing this.b and the
                // unboxed changed integer as two separate flags arguments.
                return CanvasKt.a((Modifier) this.c, (String) this.d, (Function1) this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.c, (TextContextMenuDataProvider) this.d, (Function0) this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal) this.c, (Function5) this.d, (Function2) this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                return AndroidSelectionHandles_androidKt.c((OffsetProvider) this.c, (Alignment) this.d, (Function2) this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 4:
                return AlertDialogKt.e((ColumnScope) this.c, (Function2) this.d, (Function2) this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 5:
                return BackdropScaffoldKt.a((BackdropValue) this.c, (Function2) this.d, (Function2) this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 6:
                return ExposedDropdownMenu_androidKt.a((View) this.c, (Density) this.d, (Function0) this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 7:
                return SegmentedButtonKt.i((Function2) this.c, (Function2) this.d, (PaddingValues) this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 8:
                return TimePickerDialogKt.c((Function2) this.c, (Function2) this.d, (Function3) this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 9:
                // The two middle slots go through uncast, since they are passed as plain objects.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.c, this.d, this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 10:
                RetainedValuesStoreRegistry retainedValuesStoreRegistry = (RetainedValuesStoreRegistry) this.c;
                return RetainedValuesStoreRegistry.b(retainedValuesStoreRegistry, this.d, (Function2) this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 11:
                // Tags 11 and 12 both take a LifecycleOwner from c but expect different scope
                // types in d: resume-pause for 11, start-stop for 12.
                return LifecycleEffectKt.a((LifecycleOwner) this.c, (LifecycleResumePauseEffectScope) this.d, (Function1) this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 12:
                return LifecycleEffectKt.f((LifecycleOwner) this.c, (LifecycleStartStopEffectScope) this.d, (Function1) this.e, this.b, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 13:
                ((Integer) changedArg).getClass();
                // From this tag on, the incoming changed value is only unboxed so that a null
                // throws. The composable instead gets updateChangedFlags(b | 1), so stored flags
                // of 6 become 7 before normalising, and each branch returns Unit itself.
                PaymentMethodUnavailableBottomSheetKt.paymentMethodUnavailableBottomSheet((PaymentMethod) this.c, (Function0) this.d, (Function0) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) changedArg).getClass();
                // The tab type comes from d and the callback from e, while the modifier is taken
                // from c.
                AlbumContentKt.CategoryTabs((Rarity.Type) this.d, (Function1) this.e, (Modifier) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) changedArg).getClass();
                AlbumContentKt.BurnDuplicatesBox((VirtualToken) this.d, (Function0) this.e, (Modifier) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 16:
                ((Integer) changedArg).getClass();
                // Slot e must be an ArrayList; a different List implementation fails the cast.
                DismissBoubleBottomSheetKt.DismissDoubleBottomSheet((Function0) this.c, (Function0) this.d, (ArrayList) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 17:
                ((Integer) changedArg).getClass();
                WelcomeGiftBottomSheetKt.contentSection((Modifier) this.c, (String) this.d, (VirtualToken) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 18:
                ((Integer) changedArg).getClass();
                // The third slot must hold a HomeActivity, not just any activity.
                LuckyGameFreeSpinsKt.LuckyGameFreeSpins((VirtualToken) this.d, (Modifier) this.c, (HomeActivity) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) changedArg).intValue();
                // Uses intValue instead of getClass for the unboxing check; both throw on a null
                // changed argument.
                MiningBoosterBottomSheetKt.miningBoosterBottomSheet((Mining) this.c, (Function0) this.d, (Function0) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 20:
                ((Integer) changedArg).getClass();
                DailyPacksKt.DailyPacks((ArrayList) this.d, (Modifier) this.c, (Function0) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 21:
                ((Integer) changedArg).getClass();
                PlayBubbleViewNewKt.ShopItemPlayBubble((Modifier) this.c, (Function0) this.d, (ShopItem) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 22:
                ((Integer) changedArg).intValue();
                // Uses the same intValue check as tag 19, passing the view model from c, the
                // activity from d and the Function0 from e.
                SeasonProgressBottomSheetContentKt.SeasonProgressBottomSheetContent((SeasonProgressViewModel) this.c, (FragmentActivity) this.d, (Function0) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 23:
                ((Integer) changedArg).getClass();
                // Slot c holds the leaderboard and d an ArrayList passed alongside it.
                AssetLeaderboardKt.leaderboardList((AssetLeaderboard) this.c, (ArrayList) this.d, (Function0) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).getClass();
                // Reached for tag 24 and for any tag not listed above, so an unlisted tag renders
                // the lives sheet, or throws ClassCastException if the slots don't hold its types.
                LivesInfoContentKt.LivesInfoBottomSheet((LivesState) this.c, (Function0) this.d, (Function0) this.e, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }
}
