/*
 * Routes many one-argument callbacks through one Function1 whose caseIndex, fixed at construction,
 * picks the branch to run on each invoke. The branches fall into groups: settings toggles and
 * remote-config results that write a preference or show a message, ShopItem predicates,
 * withdraw-form field validators that return Boolean, a game-state listener that records mission
 * flags, and pass-throughs that hand the argument to another function and return its result. Every
 * branch casts arg to the type it expects, so a caller must pair each caseIndex with the matching
 * argument type or a ClassCastException follows.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.util.Patterns;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.datastore.core.CorruptionException;

import com.galvibex.android.app.model.ShopItem;
import com.galvibex.android.app.ui.fragment.NewGameFragment$progressDialogCallback$1$onContinueClicked$1$1$1;
import com.galvibex.android.app.ui.fragment.NewGameFragment$progressDialogCallback$1$onContinueClicked$2$1$1;
import com.galvibex.android.app.ui.fragment.NewGameFragment$progressDialogCallback$1$onContinueClicked$3$1$1;
import com.galvibex.android.app.utility.MessageUtils;
import com.galvibex.android.app.utility.NotificationIDUtils;
import com.galvibex.android.app.utility.PrefsUtils;
import com.galvibex.android.app.utility.game.GameLiveData;
import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.moloco.sdk.adapter.bid.BidRequest;
import com.moloco.sdk.internal.publisher.F;
import com.moloco.sdk.internal.publisher.H;
import com.moloco.sdk.internal.publisher.nativead.ui.a_2$a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.A;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity$d;

import io.ktor.client.plugins.UserAgentConfig;
import io.ktor.client.plugins.compression.ContentEncodingConfig;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonBuilder;

public final class BottomSheetCallbackFunction implements Function1 {
    /**
     * Read on every invoke; values outside 0 to 28, negatives included, fall to the default
     * branch.
     */
    public final int caseIndex;

    public BottomSheetCallbackFunction(int i) {
        this.caseIndex = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        boolean valid = false;
        switch (this.caseIndex) {
            // Casts the argument but acts on nothing and returns Unit; only a non-Boolean argument
            // makes this branch fail.
            case 0:
                Boolean checked = (Boolean) arg;
                MultiplierBottomSheetFragment.Companion companion = MultiplierBottomSheetFragment.companion;
                return Unit.INSTANCE;
            case 1:
                // Unboxing throws NullPointerException on a null argument; the value is stored
                // as-is under the show_gamee_js_log preference.
                boolean enabled = ((Boolean) arg).booleanValue();
                ProfileBottomSheetFragment.Companion companion2 = ProfileBottomSheetFragment.companion;
                PrefsUtils.setBoolean("show_gamee_js_log", enabled);
                return Unit.INSTANCE;
            case 2:
                boolean success = ((Boolean) arg).booleanValue();
                ProfileBottomSheetFragment.Companion companion3 = ProfileBottomSheetFragment.companion;
                // The flag reports whether remote config was fetched and applied, and each outcome
                // shows its own message.
                if (success) {
                    MessageUtils.show("Remote Config data fetched and applied");
                    return Unit.INSTANCE;
                }
                MessageUtils.show("Failed to load remote config");
                return Unit.INSTANCE;
            case 3:
                // Cases 3 to 5 are predicates on a ShopItem, each reporting one flag of the item;
                // cases 16 to 18 repeat the same three checks without the companion read.
                ShopItem item = (ShopItem) arg;
                ShopBottomSheetFragment.Companion companion4 = ShopBottomSheetFragment.companion;
                return Boolean.valueOf(item.hasDisabledAds());
            case 4:
                ShopItem item2 = (ShopItem) arg;
                ShopBottomSheetFragment.Companion companion5 = ShopBottomSheetFragment.companion;
                return Boolean.valueOf(item2.hasPremiumPass());
            case 5:
                ShopItem item3 = (ShopItem) arg;
                ShopBottomSheetFragment.Companion companion6 = ShopBottomSheetFragment.companion;
                return Boolean.valueOf(item3.hasInfiniteLives());
            case 6:
                String accountHolderName = (String) arg;
                WithdrawFormBottomSheetFragment.Companion companion7 = WithdrawFormBottomSheetFragment.companion;
                // Only emptiness is checked, so a whitespace-only value such as two spaces (length
                // 2) passes; cases 7, 8 and 10 use the same rule.
                if (accountHolderName.length() > 0) {
                    valid = true;
                }
                return Boolean.valueOf(valid);
            case 7:
                String bankName = (String) arg;
                WithdrawFormBottomSheetFragment.Companion companion8 = WithdrawFormBottomSheetFragment.companion;
                if (bankName.length() > 0) {
                    valid = true;
                }
                return Boolean.valueOf(valid);
            case 8:
                String iban = (String) arg;
                WithdrawFormBottomSheetFragment.Companion companion9 = WithdrawFormBottomSheetFragment.companion;
                if (iban.length() > 0) {
                    valid = true;
                }
                return Boolean.valueOf(valid);
            case 9:
                String input = (String) arg;
                WithdrawFormBottomSheetFragment.Companion companion10 = WithdrawFormBottomSheetFragment.companion;
                // Returns TRUE for any string, the empty one included.
                return Boolean.TRUE;
            case 10:
                String input2 = (String) arg;
                WithdrawFormBottomSheetFragment.Companion companion11 = WithdrawFormBottomSheetFragment.companion;
                if (input2.length() > 0) {
                    valid = true;
                }
                return Boolean.valueOf(valid);
            case 11:
                String email = (String) arg;
                WithdrawFormBottomSheetFragment.Companion companion12 = WithdrawFormBottomSheetFragment.companion;
                if (email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(StringsKt.trim((CharSequence) email).toString()).matches()) {
                    valid = true;
                }
                return Boolean.valueOf(valid);
            case 12:
                // Cases 12 to 14 forward the sheet to one of three continue-click handlers and
                // return whatever that handler returns.
                return NewGameFragment$progressDialogCallback$1$onContinueClicked$1$1$1.invoke((BaseBottomSheetDialogFragment) arg);
            case 13:
                return NewGameFragment$progressDialogCallback$1$onContinueClicked$2$1$1.invoke((BaseBottomSheetDialogFragment) arg);
            case 14:
                return NewGameFragment$progressDialogCallback$1$onContinueClicked$3$1$1.invoke((BaseBottomSheetDialogFragment) arg);
            case 15:
                GameLiveData.State state = (GameLiveData.State) arg;
                // Both checks run, but a state matches at most one: GAME_OVER_SUCCESS sets
                // mission_done, GET_NEW_MISSIONS sets all_mission_done, and every other state
                // leaves the preferences untouched. These flags are only ever set to true here.
                if (state == GameLiveData.State.GAME_OVER_SUCCESS) {
                    NotificationIDUtils.instance.getClass();
                    PrefsUtils.setBoolean("mission_done", true);
                }
                if (state == GameLiveData.State.GET_NEW_MISSIONS) {
                    NotificationIDUtils.instance.getClass();
                    PrefsUtils.setBoolean("all_mission_done", true);
                }
                return Unit.INSTANCE;
            case 16:
                ShopItem item4 = (ShopItem) arg;
                return Boolean.valueOf(item4.hasDisabledAds());
            case 17:
                ShopItem item5 = (ShopItem) arg;
                return Boolean.valueOf(item5.hasPremiumPass());
            case 18:
                ShopItem item6 = (ShopItem) arg;
                return Boolean.valueOf(item6.hasInfiniteLives());
            case 19:
                // Cases 19 to 28 and the default cast the argument and hand it to another
                // function, returning that function's result unchanged; none of this app's state
                // is read.
                return FirebaseSessionsComponent.MainModule.Companion.c((CorruptionException) arg);
            case 20:
                return BidRequest.a((ContentEncodingConfig) arg);
            case 21:
                return com.moloco.sdk.internal.http.a_2.a((UserAgentConfig) arg);
            case 22:
                return F.a((com.moloco.sdk.internal.ortb.model.y) arg);
            case 23:
                return H.a((com.moloco.sdk.internal.ortb.model.y) arg);
            case 24:
                // Cases 24 and 26 pass a fixed label string together with the semantics receiver.
                return a_2$a.a("playback_control_button", (SemanticsPropertyReceiver) arg);
            case 25:
                return com.moloco.sdk.internal.q.a((JsonBuilder) arg);
            case 26:
                return A.a("Watermark Overlay", (SemanticsPropertyReceiver) arg);
            case 27:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2.b((File) arg);
            case 28:
                return MraidActivity$d.a((com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c) arg);
            default:
                // The default branch expects a String argument.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.e.b((String) arg);
        }
    }
}
