/*
 * Two-argument composable function object that forwards a Composer and a changed-flags integer,
 * together with the captured activity and sign-post callback, to the static content builder for
 * code 0 or the overlay builder for any other code. The integer is unboxed before the switch, so a
 * null second argument throws in both branches. The builder's return value is passed back
 * unchanged.
 */
package com.galvibex.android.app.ui.activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SignPostComposeLambda implements Function2 {
    public final HomeActivity activity;
    public final HomeActivity$showNewSignPost$callback$1 callback;
    public final int action;

    public SignPostComposeLambda(HomeActivity activity, HomeActivity$showNewSignPost$callback$1 callback, int action) {
        this.action = action;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        HomeActivity homeActivity = this.activity;
        HomeActivity$showNewSignPost$callback$1 signPostCallback = this.callback;
        int intValue = ((Integer) obj2).intValue();
        switch (this.action) {
            case 0:
                composer = (Composer) obj;
                return HomeActivity$showNewSignPost$callback$1.signPostCallbackContent(homeActivity, signPostCallback, composer, intValue);
            default:
                composer = (Composer) obj;
                return HomeActivity$showNewSignPost$callback$1.signPostCallbackOverlayContent(homeActivity, signPostCallback, composer, intValue);
        }
    }
}
