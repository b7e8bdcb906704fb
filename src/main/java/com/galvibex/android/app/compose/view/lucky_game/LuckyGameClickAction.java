/*
 * Maps an integer kind to one of ten actions on the home screen, each run against the same
 * captured HomeActivity. Kinds 0 and 1 open StreakBottomSheetFragment, each with a different
 * follow-up object built from that activity. The remaining kinds forward the activity to helpers
 * in the play-view icon classes.
 */
package com.galvibex.android.app.compose.view.lucky_game;

import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.ui.bottom_sheet.StreakBottomSheetFragment;
import com.galvibex.android.app.view.play.LeftIconsViewKt;
import com.galvibex.android.app.view.play.RightIconsComposeViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Click action bound to a HomeActivity; kind selects which action runs.
public final class LuckyGameClickAction implements Function0 {
    public final int kind;
    public final HomeActivity activity;

    /**
     * Takes the activity first and kind second, which is the reverse of the field order, so
     * callers must pass the arguments in this order.
     */
    public LuckyGameClickAction(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 return Unit themselves, while every other case returns whatever its helper
        // returns. Any kind outside 0 to 8, including negative values, falls through to the
        // season-progress sheet.
        switch (this.kind) {
            case 0: {
                HomeActivity homeActivity = this.activity;
                StreakBottomSheetFragment.Companion.show(homeActivity, new LuckyGameDailyStreakKt$LuckyGameDailyStreak$1$1$1(homeActivity));
                return Unit.INSTANCE;
            }
            case 1: {
                HomeActivity homeActivity = this.activity;
                StreakBottomSheetFragment.Companion.show(homeActivity, new LuckyGameFreeSpinsKt$LuckyGameFreeSpins$1$1$1(homeActivity));
                return Unit.INSTANCE;
            }
            case 2:
                return LeftIconsViewKt.onFirstLeftIconClick(this.activity);
            case 3:
                return LeftIconsViewKt.onSecondLeftIconClick(this.activity);
            case 4:
                return LeftIconsViewKt.onThirdLeftIconClick(this.activity);
            case 5:
                return LeftIconsViewKt.onFourthLeftIconClick(this.activity);
            case 6:
                return RightIconsComposeViewKt.showPiggyBankSheet(this.activity);
            case 7:
                return RightIconsComposeViewKt.showLottoSheet(this.activity);
            case 8:
                return RightIconsComposeViewKt.showMissionsSheet(this.activity);
            default:
                return RightIconsComposeViewKt.showSeasonProgressSheet(this.activity);
        }
    }
}
