/*
 * Two-argument composable function object that takes a Composer and a changed-flags integer, with
 * an action code choosing the content. Code 0 draws the change-game dialog on the home screen, 1
 * and 2 delegate to the sign-post content and overlay builders, and any other code draws the
 * choose-first-game screen on the splash activity. The two content cases drawn here read state
 * flows from the activity. They also keep callback objects in the composer's remembered slots, so
 * those callbacks survive recomposition.
 */
package com.galvibex.android.app.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galvibex.android.app.compose.view.game.ChangeGametDialogKt;
import com.galvibex.android.app.compose.view.game.ChooseFirstGameKt;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.ui.activity.base.NetworkActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class HomeSplashComposeLambda implements Function2 {
    public final NetworkActivity activity;
    public final int action;

    public HomeSplashComposeLambda(NetworkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.action) {
            case 0:
                Composer composer = (Composer) obj;
                HomeActivity homeActivity = (HomeActivity) activity;
                int intValue = ((Integer) obj2).intValue();
                HomeActivity.Companion companion = HomeActivity.Companion;
                // shouldExecute receives whether the low two bits of the flags differ from 2, plus
                // the lowest bit. When it returns false, skipToGroupEnd below skips the group and
                // keeps the earlier output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Trace markers are emitted only while a composition trace is active; each
                    // start is paired with the end after the content call, so both must stay
                    // inside this branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1012655121, intValue, -1, "com.galvibex.android.app.ui.activity.HomeActivity.showChangeGameScreen.<anonymous> (HomeActivity.kt:2164)");
                    }
                    StateFlow<Boolean> stateFlow = homeActivity.trendingGamesLoadingStateFlow;
                    StateFlow<ArrayList<NewGame>> stateFlow2 = homeActivity.trendingGamesStateFlow;
                    // Each remembered callback is rebuilt only when the activity instance changed
                    // or the slot is still empty, as on first composition; otherwise the stored
                    // object is reused. The three reads consume remembered slots in order, so
                    // adding, removing or reordering them shifts which stored value each read
                    // receives.
                    boolean changedInstance = composer.changedInstance(homeActivity);
                    Object value = composer.rememberedValue();
                    Composer.Companion companion2 = Composer.Companion;
                    if (changedInstance || value == companion2.getEmpty()) {
                        // ActivityFunction0 code 0 loads the next page of trending games when the
                        // dialog asks for more.
                        value = new ActivityFunction0(homeActivity, 0);
                        composer.updateRememberedValue(value);
                    }
                    Function0<Unit> function0 = (Function0) value;
                    boolean changedInstance2 = composer.changedInstance(homeActivity);
                    Object value2 = composer.rememberedValue();
                    if (changedInstance2 || value2 == companion2.getEmpty()) {
                        // The second remembered callback takes the NewGame the user picks.
                        value2 = new ActivityStateLambda(homeActivity, 2);
                        composer.updateRememberedValue(value2);
                    }
                    Function1<NewGame, Unit> function1 = (Function1) value2;
                    boolean changedInstance3 = composer.changedInstance(homeActivity);
                    Object value3 = composer.rememberedValue();
                    if (changedInstance3 || value3 == companion2.getEmpty()) {
                        // ActivityFunction0 code 1, which hides the home compose view, becomes the
                        // dialog's third callback.
                        value3 = new ActivityFunction0(homeActivity, 1);
                        composer.updateRememberedValue(value3);
                    }
                    // The games flow is passed before the loading flow, followed by a false flag
                    // and the integer arguments 0 and 32.
                    ChangeGametDialogKt.ChangeGameDialog(function0, function1, (Function0) value3, stateFlow2, stateFlow, false, composer, 0, 32);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                HomeActivity homeActivity2 = (HomeActivity) activity;
                // Sign-post content and its overlay come from static builders that take the
                // activity, composer and flags directly and return their result as is.
                return HomeActivity$showNewSignPost$callback$1.signPostContent(homeActivity2, composer2, ((Integer) obj2).intValue());
            case 2:
                Composer composer3 = (Composer) obj;
                HomeActivity homeActivity3 = (HomeActivity) activity;
                return HomeActivity$showNewSignPost$callback$1.signPostOverlayContent(homeActivity3, composer3, ((Integer) obj2).intValue());
            default:
                Composer composer4 = (Composer) obj;
                SplashActivity splashActivity = (SplashActivity) activity;
                int intValue2 = ((Integer) obj2).intValue();
                SplashActivity.Companion companion3 = SplashActivity.INSTANCE;
                if (composer4.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1352693453, intValue2, -1, "com.galvibex.android.app.ui.activity.SplashActivity.setPrizesSplashScreen.<anonymous> (SplashActivity.kt:311)");
                    }
                    StateFlow<Boolean> stateFlow3 = splashActivity.loadingStateFlow;
                    StateFlow<ArrayList<NewGame>> stateFlow4 = splashActivity.gamesStateFlow;
                    // The flag handed to the screen is true for every splash type except D.
                    boolean z = splashActivity.splashType != SplashActivity.SplashType.D;
                    boolean changedInstance4 = composer4.changedInstance(splashActivity);
                    Object value4 = composer4.rememberedValue();
                    Composer.Companion companion4 = Composer.Companion;
                    if (changedInstance4 || value4 == companion4.getEmpty()) {
                        // ActivityFunction0 code 2 marks loading and publishes five games to the
                        // splash state flow.
                        value4 = new ActivityFunction0(splashActivity, 2);
                        composer4.updateRememberedValue(value4);
                    }
                    Function0<Unit> function02 = (Function0) value4;
                    boolean changedInstance5 = composer4.changedInstance(splashActivity);
                    Object value5 = composer4.rememberedValue();
                    if (changedInstance5 || value5 == companion4.getEmpty()) {
                        value5 = new ActivityStateLambda(splashActivity, 0);
                        composer4.updateRememberedValue(value5);
                    }
                    // This composable takes the games flow before the loading flow, like the
                    // dialog above, but gets only one trailing integer, 0.
                    ChooseFirstGameKt.ChooseFirstGame(function02, (Function1) value5, stateFlow4, stateFlow3, z, composer4, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
