/*
 * A Function0 whose kind, fixed at construction, picks one of many behaviours each time invoke
 * runs. Most kinds either build an empty ViewTypeAdapter or return Unit. A few create a
 * prizes-section move event or start a remote-config fetch. The rest call a factory method and
 * hand back its result unchanged. Only the kind is stored, so invoke can run any number of times
 * with the same outcome per kind, and callers must cast the returned Object to whatever their kind
 * produces.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import com.galvibex.android.app.adapter.ViewTypeAdapter;
import com.galvibex.android.core.utils.RemoteConfig;
import com.galvibex.android.app.ui.fragment.LuckyGameFragment;
import com.galvibex.android.app.ui.fragment.PlayPrizesSecondFragment;
import com.galvibex.android.app.ui.fragment.ShopFragment;
import com.galvibex.android.app.ui.fragment.dialog.CreateYourProfileDialogFragment;
import com.galvibex.android.app.view.FriendsPanelView;
import com.galvibex.android.app.view.button.PlayButtonViewKt;
import com.galvibex.android.core.ui.view.claiming.NewClaimingRewardView;
import com.galvibex.android.app.view.mining.MiningFriendsPanelView;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.moloco.sdk.adapter.AppInfoServiceKt;
import com.moloco.sdk.adapter.ConnectionStatusServiceKt;
import com.moloco.sdk.adapter.DeviceInfoServiceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public final class AdapterInitializer implements Function0 {
    // selects which initializer body runs
    public final int kind;

    /**
     * No range check is made on kind. Values 0 to 28 each have their own branch, and any other
     * value, including a negative one, falls to the default branch.
     */
    public AdapterInitializer(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reading the companion field into an unused local forces the fragment class to be
                // initialised. Cases 0, 1, 8 and 9 do nothing more and return Unit.
                DrawBottomSheetFragment.Companion companion = DrawBottomSheetFragment.companion;
                return Unit.INSTANCE;
            case 1:
                DrawBottomSheetFragment.Companion companion2 = DrawBottomSheetFragment.companion;
                return Unit.INSTANCE;
            case 2:
                DrawsBottomSheetFragment.Companion companion3 = DrawsBottomSheetFragment.Companion;
                // Each adapter-returning case builds a fresh ViewTypeAdapter with a null argument,
                // so repeated invokes give separate adapters that share nothing.
                return new ViewTypeAdapter(null);
            case 3:
                HowToWinCashBottomSheetFragment.Companion companion4 = HowToWinCashBottomSheetFragment.companion;
                // Cases 3 and 4 differ only in the Position carried by the new event: LEADERBOARD
                // here, LOTTO in the next case.
                EventBus.b().e(new HowToWinCashBottomSheetFragment.PrizesSectionMoveEvent(HowToWinCashBottomSheetFragment.PrizesSectionMoveEvent.Position.LEADERBOARD));
                return Unit.INSTANCE;
            case 4:
                HowToWinCashBottomSheetFragment.Companion companion5 = HowToWinCashBottomSheetFragment.companion;
                EventBus.b().e(new HowToWinCashBottomSheetFragment.PrizesSectionMoveEvent(HowToWinCashBottomSheetFragment.PrizesSectionMoveEvent.Position.LOTTO));
                return Unit.INSTANCE;
            case 5:
                MiningListBottomSheetFragment.Companion companion6 = MiningListBottomSheetFragment.companion;
                return new ViewTypeAdapter(null);
            case 6:
                MissionsBottomSheetFragment.Companion companion7 = MissionsBottomSheetFragment.companion;
                return new ViewTypeAdapter(null);
            case 7:
                ProfileBottomSheetFragment.Companion companion8 = ProfileBottomSheetFragment.companion;
                // Case 7 passes a RemoteConfigFetchCallback of kind 2 to fetch and returns Unit at
                // once, without waiting for the fetch result.
                RemoteConfig.INSTANCE.fetch(new RemoteConfigFetchCallback(2));
                return Unit.INSTANCE;
            case 8:
                ProfileBottomSheetFragment.Companion companion9 = ProfileBottomSheetFragment.companion;
                return Unit.INSTANCE;
            case 9:
                ProfileBottomSheetFragment.Companion companion10 = ProfileBottomSheetFragment.companion;
                return Unit.INSTANCE;
            case 10:
                ShopBottomSheetFragment.Companion companion11 = ShopBottomSheetFragment.companion;
                return new ViewTypeAdapter(null);
            case 11:
                LuckyGameFragment.Companion companion12 = LuckyGameFragment.companion;
                return new ViewTypeAdapter(null);
            case 12:
                PlayPrizesSecondFragment.Companion companion13 = PlayPrizesSecondFragment.companion;
                return new ViewTypeAdapter(null);
            case 13:
                ShopFragment.Companion companion14 = ShopFragment.companion;
                return new ViewTypeAdapter(null);
            case 14:
                // TAG is read only for its class-loading effect; the string itself is not used.
                String str = CreateYourProfileDialogFragment.TAG;
                return new ViewTypeAdapter(null);
            case 15:
                // From case 15 on, the result is whatever the called method returns, passed back
                // as is.
                return FriendsPanelView.createAdapter();
            case 16:
                return PlayButtonViewKt.invokePreviewClickHandler();
            case 17:
                return NewClaimingRewardView.createAdapter();
            case 18:
                return MiningFriendsPanelView.createAdapter();
            case 19:
                return CrashlyticsWorkers.Companion.c();
            case 20:
                return CrashlyticsWorkers.Companion.a();
            case 21:
                return CrashlyticsWorkers.Companion.b();
            case 22:
                // Case 22 returns the current wall-clock time in milliseconds, boxed as a Long.
                return System.currentTimeMillis();
            case 23:
                return com.moloco.sdk.acm.http.b.b();
            case 24:
                return com.moloco.sdk.acm.http.c.a();
            case 25:
                return AppInfoServiceKt.a();
            case 26:
                return ConnectionStatusServiceKt.a();
            case 27:
                return DeviceInfoServiceKt.a();
            case 28:
                return com.moloco.sdk.internal.d.c();
            // Any kind above 28 or below 0 lands here.
            default:
                return com.moloco.sdk.internal.h.b();
        }
    }

    /**
     * The fragment argument is accepted but not stored. Only kind is kept, so this constructor
     * behaves the same as the one-argument form.
     */
    public AdapterInitializer(ProfileBottomSheetFragment profileBottomSheetFragment, int kind) {
        this.kind = kind;
    }
}
