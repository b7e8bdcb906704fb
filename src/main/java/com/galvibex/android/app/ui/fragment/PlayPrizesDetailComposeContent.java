/*
 * Supplies three composable bodies for the prizes detail fragment, chosen by id when the Compose
 * runtime calls the function with a Composer and a change-flags integer: the right icons row, the
 * left icons row, or the ticket multiplier content. Every body follows the same pattern: ask the
 * composer whether to run, bracket the real call in trace markers only while tracing is active,
 * and otherwise skip to the end of its group. Inputs come straight from the fragment's view model
 * and activity each time a body runs.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.view.play.LeftIconsViewKt;
import com.galvibex.android.app.view.play.RightIconsComposeViewKt;
import com.galvibex.android.app.view.play.TicketMultiplierViewKt;
import com.galvibex.android.app.viewModel.PlayPrizesDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayPrizesDetailComposeContent implements Function2 {
    public final int id;
    public final PlayPrizesDetailFragment fragment;

    public PlayPrizesDetailComposeContent(PlayPrizesDetailFragment playPrizesDetailFragment, int i) {
        this.id = i;
        this.fragment = playPrizesDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PlayPrizesDetailFragment playPrizesDetailFragment = this.fragment;
        Composer composer = (Composer) obj;
        // The second argument is the change-flags bitmask Compose passes to composable lambdas;
        // only its low bits are tested below.
        int iIntValue = ((Integer) obj2).intValue();
        switch (this.id) {
            case 0:
                PlayPrizesDetailFragment.Companion companion = PlayPrizesDetailFragment.companion;
                // For flags 2, (2 & 3) != 2 is false and bit 0 is clear, so the composer may skip;
                // flags 0 or 3 give true and the body runs.
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Start and end are guarded by the same check, so each traceEventStart is
                    // paired with one traceEventEnd.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(495533525, iIntValue, -1, "com.galvibex.android.app.ui.fragment.PlayPrizesDetailFragment.updateRightIconsView.<anonymous>.<anonymous> (PlayPrizesDetailFragment.kt:367)");
                    }
                    FragmentActivity activity = playPrizesDetailFragment.getActivity();
                    // Piggy bank settings and tickets are read from the view model on every run,
                    // and the host is cast to HomeActivity, so another host type throws here.
                    RightIconsComposeViewKt.RightIconsView((HomeActivity) activity, playPrizesDetailFragment.getViewModel().piggyBankSettings, playPrizesDetailFragment.getViewModel().piggyBankTickets, playPrizesDetailFragment.rightIconsListener, composer, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves this group's previously emitted UI in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                PlayPrizesDetailFragment.Companion companion2 = PlayPrizesDetailFragment.companion;
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(113553916, iIntValue, -1, "com.galvibex.android.app.ui.fragment.PlayPrizesDetailFragment.loaded.<anonymous>.<anonymous> (PlayPrizesDetailFragment.kt:142)");
                    }
                    FragmentActivity activity2 = playPrizesDetailFragment.getActivity();
                    // Left icons need only the host activity and composer; the activity is again
                    // cast to HomeActivity.
                    LeftIconsViewKt.LeftIconsView((HomeActivity) activity2, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                PlayPrizesDetailFragment.Companion companion3 = PlayPrizesDetailFragment.companion;
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1607356940, iIntValue, -1, "com.galvibex.android.app.ui.fragment.PlayPrizesDetailFragment.loaded.<anonymous>.<anonymous> (PlayPrizesDetailFragment.kt:224)");
                    }
                    PlayPrizesDetailViewModel viewModel = playPrizesDetailFragment.getViewModel();
                    // A null view model yields a null level instead of an exception, and here the
                    // activity is passed without a cast, unlike the other two branches.
                    TicketMultiplierViewKt.TicketMultiplierViewContent(viewModel != null ? viewModel.currentLevel : null, playPrizesDetailFragment.getActivity(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
