/*
 * Stores the arguments of a composable call in four Object slots plus an int of change flags, then
 * replays the call on invoke(composer, changed), casting each slot to the type the chosen target
 * expects. The general constructor takes the branch id, while the other three fix it at 11, 1 and
 * 5 and place their arguments in the slots their branch reads. Cases 3 to 10 call bottom-sheet and
 * section composables with flags from updateChangedFlags(d | 0x1), ignore the incoming int and
 * return Unit. Cases 0, 1 and 2 and the default pass d and the incoming int to another function
 * and return its result.
 */
package androidx.compose.foundation.text.contextmenu.provider;

import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.compose.view.PaymentMethodSelectionBottomSheetKt;
import com.galvibex.android.app.compose.view.common.WelcomeGiftBottomSheetKt;
import com.galvibex.android.app.compose.view.draw.DrawBottomSheetContentKt;
import com.galvibex.android.app.compose.view.mining.MiningCustomBottomSheetContentKt;
import com.galvibex.android.app.compose.view.mining.MiningCustomCallback;
import com.galvibex.android.app.compose.view.profile.ProfileBottomSheetContentKt;
import com.galvibex.android.app.compose.view.shop.BuyShopItemBottomSheetKt;
import com.galvibex.android.app.compose.view.shop.PurchaseStatus;
import com.galvibex.android.app.compose.view.streak.StreakLossBottomSheetKt;
import com.galvibex.android.app.model.Draw;
import com.galvibex.android.app.model.LevelMission;
import com.galvibex.android.app.model.ShopItem;
import com.galvibex.android.app.model.Streak;
import com.galvibex.android.app.model.VirtualToken;
import com.galvibex.android.app.model.mining.Mining;
import com.galvibex.android.app.utility.game.GameController;
import com.galvibex.android.app.utility.game.ScreenControllerInterface;
import com.galvibex.android.app.view.game.dialogs.GameOverFailedDialogFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class e implements Function2 {
    // Selects which composable body is invoked.
    public final int a;
    /**
     * The slots b, e, f and c have no fixed type; each branch reads them in its own order and
     * casts them, so a wrong pairing of id and slot contents throws ClassCastException on invoke.
     */
    public final Object b;
    public final Object e;
    public final Object f;
    public final Object c;
    /**
     * The stored change flags, passed either raw or with the lowest bit set, depending on the
     * branch.
     */
    public final int d;

    /**
     * General constructor: changed comes first, and the four values fill b, e, f and c in that
     * order, which is the order cases 0, 2, 3, 4 and 6 to 10 read them.
     */
    public e(final int changed, final int classId, final Object first, final Object second, final Object third, final Object fourth) {
        this.a = classId;
        this.b = first;
        this.e = second;
        this.f = third;
        this.c = fourth;
        this.d = changed;
    }

    /**
     * Fixes id 11, which no case lists, so this instance runs the default branch; the general
     * constructor with any other unlisted id leads there too and needs the same slot types.
     */
    public e(final LevelMission levelMission, final int changed, final Streak streak, final GameController gameController, final ScreenControllerInterface screenController) {
        this.a = 11;
        this.b = levelMission;
        this.d = changed;
        this.e = streak;
        this.f = gameController;
        this.c = screenController;
    }

    /**
     * Fixes id 1; the function2 goes into c, not e, because case 1 reads c right after b.
     */
    public e(final Modifier modifier, final Function2 function2, final Function1 function1, final Function4 function4, final int changed) {
        this.a = 1;
        this.b = modifier;
        this.c = function2;
        this.e = function1;
        this.f = function4;
        this.d = changed;
    }

    /**
     * Fixes id 5; Draw goes into e and the modifier into b, because case 5 reads the slots in the
     * order e, f, c, b.
     */
    public e(final Draw draw, final VirtualToken virtualToken, final Function0 function0, final Modifier modifier, final int changed) {
        this.a = 5;
        this.e = draw;
        this.f = virtualToken;
        this.c = function0;
        this.b = modifier;
        this.d = changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int classId = this.a;
        final Composer composer = (Composer)p1;
        // The second argument is unboxed here even though only the default branch and cases 0 to 2
        // use it.
        final int intValue = (int)p2;
        switch (classId) {
            default: {
                // Default branch: runs for id 11 and any other id not listed.
                return GameOverFailedDialogFragment.renderFailedDialog((LevelMission)this.b, this.d, (Streak)this.e, (GameController)this.f, (ScreenControllerInterface)this.c, composer, intValue);
            }
            case 10: {
                // Setting the lowest bit before updating means, for example, that d = 6 is passed
                // on as updateChangedFlags(7); the incoming int is not used.
                StreakLossBottomSheetKt.streakLossBottomSheet((Function0)this.b, (Function0)this.e, (Function0)this.f, (Streak)this.c, composer, RecomposeScopeImplKt.updateChangedFlags(this.d | 0x1));
                return Unit.INSTANCE;
            }
            case 9: {
                BuyShopItemBottomSheetKt.ctaSection((Modifier)this.b, (ShopItem)this.e, (PurchaseStatus)this.f, (Function0)this.c, composer, RecomposeScopeImplKt.updateChangedFlags(this.d | 0x1));
                return Unit.INSTANCE;
            }
            case 8: {
                ProfileBottomSheetContentKt.profileInfoSection((String)this.b, (String)this.e, (String)this.f, (Function0)this.c, composer, RecomposeScopeImplKt.updateChangedFlags(this.d | 0x1));
                return Unit.INSTANCE;
            }
            case 7: {
                MiningCustomBottomSheetContentKt.MiningVillageArea((Mining)this.b, (ArrayList)this.e, (MiningCustomCallback)this.f, (Function0)this.c, composer, RecomposeScopeImplKt.updateChangedFlags(this.d | 0x1));
                return Unit.INSTANCE;
            }
            case 6: {
                DrawBottomSheetContentKt.headerSection((Draw)this.b, (FragmentActivity)this.e, (Function0)this.f, (Function0)this.c, composer, RecomposeScopeImplKt.updateChangedFlags(this.d | 0x1));
                return Unit.INSTANCE;
            }
            case 5: {
                // Reads e, f, c, b, so a case-5 instance made through the general constructor must
                // put the Draw second, not first.
                DrawBottomSheetContentKt.ctaSection((Draw)this.e, (VirtualToken)this.f, (Function0)this.c, (Modifier)this.b, composer, RecomposeScopeImplKt.updateChangedFlags(this.d | 0x1));
                return Unit.INSTANCE;
            }
            case 4: {
                WelcomeGiftBottomSheetKt.welcomeGiftBottomSheet((String)this.b, (VirtualToken)this.e, (Function1)this.f, (Function0)this.c, composer, RecomposeScopeImplKt.updateChangedFlags(this.d | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                PaymentMethodSelectionBottomSheetKt.paymentMethodSelectionBottomSheet((Function1)this.b, (Function1)this.e, (Function0)this.f, (Function0)this.c, composer, RecomposeScopeImplKt.updateChangedFlags(this.d | 0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                // All slots pass through uncast, and the raw d and incoming int go along with
                // them.
                return ComposableLambdaImpl.j((ComposableLambdaImpl)this.b, this.e, this.f, this.c, this.d, composer, intValue);
            }
            case 1: {
                // Reads c before e and f, matching the slot layout of the id-1 constructor.
                return BackdropScaffoldKt.u((Modifier)this.b, (Function2)this.c, (Function1)this.e, (Function4)this.f, this.d, composer, intValue);
            }
            case 0: {
                return BasicTextContextMenuProviderKt.a((Modifier)this.b, (ProvidableCompositionLocal)this.e, (Function5)this.f, (Function2)this.c, this.d, composer, intValue);
            }
        }
    }
}
