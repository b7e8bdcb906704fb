/*
 * Holds up to five captured arguments plus a change mask. When invoked as a Function2 with a
 * Composer and an Integer, it replays one composable call, the target chosen by the id. Ids 0 and
 * 4 to 7 and the default branch call app screens and sheets with the mask's lowest bit set, then
 * return Unit.INSTANCE. Ids 1, 2 and 3 pass the raw mask and the incoming int to library functions
 * and return their result. Each constructor must put every argument in the slot its branch reads,
 * and those slots are not always filled in declaration order.
 */
package app.compose.lambda;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.compose.view.cards.CardPackClaimingScreenKt;
import com.galvibex.android.app.compose.view.draw.EnterDrawBottomSheetKt;
import com.galvibex.android.app.compose.view.mining.MiningUpgradeCardKt;
import com.galvibex.android.app.compose.view.mining.MiningVillageKt;
import com.galvibex.android.app.compose.view.shop.BuyShopItemBottomSheetKt;
import com.galvibex.android.app.compose.view.shop.PurchaseStatus;
import com.galvibex.android.app.compose.view.unlock.UnlockEventBottomSheetKt;
import com.galvibex.android.app.model.Draw;
import com.galvibex.android.app.model.Rarity;
import com.galvibex.android.app.model.ShopItem;
import com.galvibex.android.app.model.VirtualToken;
import com.galvibex.android.app.model.mining.Mining;
import com.galvibex.android.app.model.mining.MiningUpgrade;
import com.galvibex.android.app.ui.bottom_sheet.MiningCustomBottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {

    /* Selects which composable this lambda renders. */
    public final int id;

    /**
     * First slot, cast per id; for id 7 it holds the first ArrayList rather than the Mining, which
     * goes in second.
     */
    public final Object first;

    public final Object second;

    /**
     * Declared before third; the id 8 constructor puts its first Function0 here, and the default
     * branch reads it back from here as firstAction.
     */
    public final Object fourth;

    public final Object third;

    public final Object fifth;

    public final int changed;

    /**
     * Always builds an id 8 instance, which invoke handles in the default branch. firstAction goes
     * to fourth and secondAction to third, so BuyShopItemBottomSheet receives them in this
     * constructor's order.
     */
    public SheetContentLambda(ShopItem item, PurchaseStatus status, Function0 firstAction, Function0 secondAction, Function1 callback, int changed) {
        this.id = 8;
        this.first = item;
        this.second = status;
        this.fourth = firstAction;
        this.third = secondAction;
        this.fifth = callback;
        this.changed = changed;
    }

    /**
     * Each branch casts its own slots, so a value of the wrong type throws ClassCastException only
     * when that branch runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0: {
                Draw draw = (Draw) this.first;
                Mining mining = (Mining) this.second;
                FragmentActivity activity = (FragmentActivity) this.third;
                Function0 action = (Function0) this.fourth;
                Function1 callback = (Function1) this.fifth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets the lowest bit, so a captured 8 becomes 9 before
                // updateChangedFlags adjusts it.
                UnlockEventBottomSheetKt.UnlockEventBottomSheet(draw, mining, activity, action, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Transition transition = (Transition) this.first;
                Transition.TransitionAnimationState animationState = (Transition.TransitionAnimationState) this.second;
                FiniteAnimationSpec animationSpec = (FiniteAnimationSpec) this.fifth;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // third and fourth are passed uncast as Objects, and the incoming int goes beside
                // the captured mask; b's result is returned unchanged.
                return TransitionKt.b(transition, animationState, this.third, this.fourth, animationSpec, this.changed, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // All five slots must hold Function2 values for this id, or a cast fails before b
                // is called.
                return ListItemKt.b((Function2) this.first, (Function2) this.second, (Function2) this.third, (Function2) this.fourth, (Function2) this.fifth, this.changed, composer, intValue);
            }
            case 3: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.first;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The lambda in first receives the other four slots uncast, followed by the raw
                // mask and the incoming int.
                return ComposableLambdaImpl.n(lambda, this.second, this.third, this.fourth, this.fifth, this.changed, composer, intValue);
            }
            case 4: {
                Rarity.Type rarity = (Rarity.Type) this.first;
                List cards = (List) this.second;
                Integer count = (Integer) this.third;
                Function0 action = (Function0) this.fourth;
                Modifier modifier = (Modifier) this.fifth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                CardPackClaimingScreenKt.CardPackClaimingScreen(rarity, cards, count, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Draw draw = (Draw) this.first;
                VirtualToken token = (VirtualToken) this.second;
                FragmentActivity activity = (FragmentActivity) this.third;
                Function0 action = (Function0) this.fourth;
                Function1 callback = (Function1) this.fifth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                EnterDrawBottomSheetKt.EnterDrawBottomSheet(draw, token, activity, action, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                MiningUpgrade upgrade = (MiningUpgrade) this.first;
                String str = (String) this.second;
                Function0 action = (Function0) this.fourth;
                Function1 callback = (Function1) this.fifth;
                // For id 6 the Modifier sits in third and the action in fourth, matching how the
                // id 6 constructor stored them.
                Modifier modifier = (Modifier) this.third;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                MiningUpgradeCardKt.MiningUpgradeCard(upgrade, str, action, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Reads the slots as the id 7 constructor wrote them: the Mining from second, and the
            // two lists from first and third.
            case 7: {
                Mining mining = (Mining) this.second;
                ArrayList firstList = (ArrayList) this.first;
                ArrayList secondList = (ArrayList) this.third;
                Modifier modifier = (Modifier) this.fourth;
                MiningCustomBottomSheetFragment.Callback callback = (MiningCustomBottomSheetFragment.Callback) this.fifth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                MiningVillageKt.MiningVillage(mining, firstList, secondList, modifier, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Handles id 8 from the first constructor and any other value outside 0 to 7.
            default: {
                ShopItem item = (ShopItem) this.first;
                PurchaseStatus status = (PurchaseStatus) this.second;
                Function0 firstAction = (Function0) this.fourth;
                Function0 secondAction = (Function0) this.third;
                Function1 callback = (Function1) this.fifth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                BuyShopItemBottomSheetKt.BuyShopItemBottomSheet(item, status, firstAction, secondAction, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always builds an id 7 instance; mining goes to second and firstList to first, the order that
     * case 7 reads.
     */
    public SheetContentLambda(Mining mining, ArrayList firstList, ArrayList secondList, Modifier modifier, MiningCustomBottomSheetFragment.Callback callback, int changed) {
        this.id = 7;
        this.second = mining;
        this.first = firstList;
        this.third = secondList;
        this.fourth = modifier;
        this.fifth = callback;
        this.changed = changed;
    }

    /**
     * Always builds an id 6 instance, with the modifier stored in third and the action in fourth.
     */
    public SheetContentLambda(MiningUpgrade upgrade, String str, Function0 action, Function1 callback, Modifier modifier, int changed) {
        this.id = 6;
        this.first = upgrade;
        this.second = str;
        this.fourth = action;
        this.fifth = callback;
        this.third = modifier;
        this.changed = changed;
    }

    /**
     * Stores the arguments in slot order with the caller's id. This suits ids 0 to 5, whose
     * branches pass first to fifth to their targets in slot order.
     */
    public SheetContentLambda(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }
}
