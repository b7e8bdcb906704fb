/*
 * Turns a one-argument Kotlin callback into one of three reactions on the host activity, chosen by
 * the type fixed at construction. Type 0 stores a received game on the splash activity and starts
 * a login attempt. Type 1 handles the result of a remote config load: it picks a splash layout
 * from a configured version number, updates the loading and game-list flows, and installs Compose
 * content. Any other type pushes a played game into the play tab's detail fragment, refreshes it,
 * and posts a delayed follow-up task. Each branch casts the host, so it must be the activity class
 * its type expects.
 */
package com.galvibex.android.app.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import com.galvibex.android.app.R;
import com.galvibex.android.core.utils.RemoteConfig;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.ui.activity.base.NetworkActivity;
import com.galvibex.android.app.ui.fragment.PlayPrizesDetailFragment;
import com.galvibex.android.app.ui.fragment.PlayPrizesFragment;
import com.galvibex.android.app.view.TabBar;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.viewModel.PlayPrizesDetailViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import timber.log.Timber;

public final class ActivityStateLambda implements Function1 {
    /**
     * Branch selector: 0 handles a splash game, 1 handles a config-load result, and any other
     * value runs the home-activity branch.
     */
    public final int type;
    public final NetworkActivity hostActivity;

    public ActivityStateLambda(NetworkActivity networkActivity, int i) {
        this.type = i;
        this.hostActivity = networkActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Fragment item;
        Fragment item2;
        Fragment item3;
        NetworkActivity networkActivity = this.hostActivity;
        switch (this.type) {
            case 0:
                SplashActivity activity = (SplashActivity) networkActivity;
                NewGame it = (NewGame) obj;
                SplashActivity.Companion companion = SplashActivity.companion;
                // The game is stored before the login call, so it is already on the activity when
                // that call runs.
                activity.newGame = it;
                SplashActivity.attemptLoginWithDefaults$default(activity, null, 3);
                return Unit.INSTANCE;
            case 1:
                SplashActivity activity2 = (SplashActivity) networkActivity;
                // The argument is the success flag of the remote config load; false only logs an
                // error.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SplashActivity.Companion companion2 = SplashActivity.companion;
                if (booleanValue) {
                    // Maps the config value to a layout: 2 gives B, 3 gives C, 4 gives D, and any
                    // other value gives A. That includes the default 1 when the key is absent, so
                    // a missing key gives A.
                    int j = RemoteConfig.INSTANCE.getIntValue("app_terms_and_conditions_version", 1);
                    if (j != 2) {
                        if (j != 3) {
                            activity2.splashType = j != 4 ? SplashActivity.SplashType.A : SplashActivity.SplashType.D;
                        } else {
                            activity2.splashType = SplashActivity.SplashType.C;
                        }
                    } else {
                        activity2.splashType = SplashActivity.SplashType.B;
                    }
                    MutableStateFlow<ArrayList<NewGame>> mutableStateFlow = activity2.gamesFlow;
                    View findViewById = activity2.findViewById(R.id.layout_bottom);
                    ((LinearLayout) findViewById).setVisibility(0);
                    // A, B and C hide the guest button, set the loading flag, and publish a slice
                    // of games: A publishes takeGames(3) with loading true, B publishes
                    // takeGames(1) with loading true, and C publishes takeGames(4) with loading
                    // false. All three then fall through to setting the Compose content. D returns
                    // early, so the Compose view gets no content.
                    switch (activity2.splashType) {
                        case A:
                            ((ButtonView) activity2.findViewById(R.id.btn_play_as_guest)).setVisibility(8);
                            activity2.loadingFlow.setValue(Boolean.TRUE);
                            mutableStateFlow.setValue(activity2.takeGames(3));
                            break;
                        case B:
                            ((ButtonView) activity2.findViewById(R.id.btn_play_as_guest)).setVisibility(8);
                            activity2.loadingFlow.setValue(Boolean.TRUE);
                            mutableStateFlow.setValue(activity2.takeGames(1));
                            break;
                        case C:
                            ((ButtonView) activity2.findViewById(R.id.btn_play_as_guest)).setVisibility(8);
                            activity2.loadingFlow.setValue(Boolean.FALSE);
                            mutableStateFlow.setValue(activity2.takeGames(4));
                            break;
                        case D:
                            // Guest mode only shows the play button, without the compose content
                            ((ButtonView) activity2.findViewById(R.id.btn_play_as_guest)).setVisibility(0);
                            return Unit.INSTANCE;
                    }
                    ((ComposeView) activity2.findViewById(R.id.composeView)).setContent(ComposableLambdaKt.composableLambdaInstance(1352693453, true, new HomeSplashComposeLambda(activity2, 3)));
                } else {
                    // On failure the splash type and flows stay as they were.
                    Timber.Forest.e("Failed to load remote config");
                }
                return Unit.INSTANCE;
            default:
                HomeActivity activity3 = (HomeActivity) networkActivity;
                NewGame it2 = (NewGame) obj;
                HomeActivity.Companion companion3 = HomeActivity.companion;
                // The three blocks below each re-read the PLAY tab fragment from the adapter and
                // act only when it has a detail fragment. The first sets the view model's last
                // played game, the second sets the fragment's game, and the third refreshes.
                BaseHomeActivity.MyAdapter myAdapter = activity3.adapter;
                if (myAdapter != null) {
                    item = myAdapter.getItem(TabBar.Companion.getPLAY());
                } else {
                    item = null;
                }
                PlayPrizesFragment playPrizesFragment = (PlayPrizesFragment) item;
                PlayPrizesDetailFragment playPrizesDetailFragment = playPrizesFragment.detailFragment;
                if (playPrizesDetailFragment != null) {
                    PlayPrizesDetailViewModel viewModel = playPrizesDetailFragment.getViewModel();
                    if (viewModel != null) {
                        viewModel.lastPlayedGame = it2;
                    }
                }
                BaseHomeActivity.MyAdapter myAdapter2 = activity3.adapter;
                if (myAdapter2 != null) {
                    item2 = myAdapter2.getItem(TabBar.Companion.getPLAY());
                } else {
                    item2 = null;
                }
                PlayPrizesFragment playPrizesFragment2 = (PlayPrizesFragment) item2;
                PlayPrizesDetailFragment playPrizesDetailFragment2 = playPrizesFragment2.detailFragment;
                if (playPrizesDetailFragment2 != null) {
                    playPrizesDetailFragment2.game = it2;
                }
                BaseHomeActivity.MyAdapter myAdapter3 = activity3.adapter;
                if (myAdapter3 != null) {
                    item3 = myAdapter3.getItem(TabBar.Companion.getPLAY());
                } else {
                    item3 = null;
                }
                PlayPrizesFragment playPrizesFragment3 = (PlayPrizesFragment) item3;
                PlayPrizesDetailFragment playPrizesDetailFragment3 = playPrizesFragment3.detailFragment;
                if (playPrizesDetailFragment3 != null) {
                    PlayPrizesDetailFragment.Companion companion4 = PlayPrizesDetailFragment.companion;
                    // The refresh runs after both assignments, so it sees the new game.
                    playPrizesDetailFragment3.refreshGame(false);
                }
                // A no-argument Handler posts to the current thread's Looper; the task runs 500 ms
                // after this callback returns.
                new Handler().postDelayed(new HomeActivityTask(activity3, 2), 500L);
                return Unit.INSTANCE;
        }
    }
}
