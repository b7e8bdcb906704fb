/*
 * Supplies compose content for the play fragment's icon columns, with the variant picking which
 * one. Variant 0 draws the right icons from the view model's state and config plus the fragment's
 * visibility value; any other value draws the left icons. Both branches skip work when the
 * composer reports that nothing changed, and both hand the host activity to the view.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.view.play.LeftIconsViewKt;
import com.galvibex.android.app.view.play.RightIconsComposeViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayFragmentComposable implements Function2 {
    public final int variant;
    public final PlayFragment fragment;

    public PlayFragmentComposable(PlayFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int flags = (Integer) changed;
        switch (this.variant) {
            case 0: {
                int stable = PlayFragment.$stable;
                if (composer2.shouldExecute((flags & 3) != 2, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2074158357, flags, -1,
                                "com.galvibex.android.app.ui.fragment.PlayFragment.updateRightIconsView.<anonymous>.<anonymous> (PlayFragment.kt:173)");
                    }
                    // The cast needs the fragment to be hosted by HomeActivity while this
                    // composes. Any other host throws ClassCastException, while a null activity
                    // passes the cast as null.
                    FragmentActivity activity = this.fragment.getActivity();
                    RightIconsComposeViewKt.RightIconsView((HomeActivity) activity, this.fragment.getViewModel().rightIconsState,
                            this.fragment.getViewModel().rightIconsConfig, this.fragment.rightIconsVisibility, composer2, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                int stable = PlayFragment.$stable;
                if (composer2.shouldExecute((flags & 3) != 2, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-894520218, flags, -1,
                                "com.galvibex.android.app.ui.fragment.PlayFragment.setupLeftIconsView.<anonymous>.<anonymous> (PlayFragment.kt:162)");
                    }
                    // The same host rule as the right icons applies: the activity must be a
                    // HomeActivity or null.
                    FragmentActivity activity2 = this.fragment.getActivity();
                    LeftIconsViewKt.LeftIconsView((HomeActivity) activity2, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
