/*
 * Kotlin no-argument function object that runs one of three activity actions chosen by an action
 * code, and is used as a remembered callback from compose content. Code 0 requests the next page
 * of trending games on the home screen. Code 1 hides the home compose view. Any other code marks
 * the splash screen as loading and publishes five games. Each path returns Unit, and the activity
 * must be of the type its code casts to, or the cast throws.
 */
package com.galvibex.android.app.ui.activity;

import com.galvibex.android.app.client.rpc.request.BaseJsonRpcRequest;
import com.galvibex.android.app.client.rpc.request.GetGamesRpcRequest;
import com.galvibex.android.core.model.Pagination;
import com.galvibex.android.app.ui.activity.base.NetworkActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFunction0 implements Function0 {
    public final NetworkActivity activity;
    public final int action;

    public ActivityFunction0(NetworkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) activity;
                Boolean value = homeActivity.allTrendingGamesLoadedStateFlow.getValue();

                // increaseGamesPagination works as an in-flight guard: it is set before the
                // request is sent, and while it is true, or once every trending game is loaded,
                // further calls do nothing. Nothing in this class clears it.
                if (!value && !homeActivity.increaseGamesPagination) {
                    homeActivity.increaseGamesPagination = true;
                    ArrayList<BaseJsonRpcRequest> arrayList = new ArrayList<>();
                    // The page is built from the activity's current trendingGamesOffset and
                    // trendingGamesLimit with the TRENDING type.
                    arrayList.add(new GetGamesRpcRequest(new Pagination(homeActivity.trendingGamesOffset, homeActivity.trendingGamesLimit), null, GetGamesRpcRequest.Companion.getTRENDING(), null, true));
                    homeActivity.sendRequests(arrayList);
                    break;
                }
                return Unit.INSTANCE;
            case 1:
                HomeActivity homeActivity2 = (HomeActivity) activity;
                HomeActivity.Companion companion2 = HomeActivity.Companion;
                // 8 is View.GONE, so the view is also removed from layout.
                homeActivity2.getComposeView().setVisibility(8);
                return Unit.INSTANCE;
            default:
                SplashActivity splashActivity = (SplashActivity) activity;
                // Loading is set to true before the game list is replaced with takeGames(5).
                splashActivity.loadingMutableStateFlow.setValue(Boolean.TRUE);
                splashActivity.gamesMutableStateFlow.setValue(splashActivity.takeGames(5));
                break;
        }
        return Unit.INSTANCE;
    }
}
