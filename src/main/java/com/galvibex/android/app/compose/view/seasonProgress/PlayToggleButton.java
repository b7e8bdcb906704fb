/*
 * Composable content block for a 48 dp green icon button in the season progress sheet, whose icon
 * points down while isExpandedState is true and up otherwise. Two scroll actions are built from
 * the same scope, season index, milestone index and list state. One is attached to the sized area
 * through clickEffect and the other is the button's own onClick. Each is cached in the composer
 * and rebuilt only when one of those four inputs changes. Trace events bracket the body when
 * tracing is active.
 */
package com.galvibex.android.app.compose.view.seasonProgress;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.galvibex.android.app.compose.view.common.ButtonKt;
import com.galvibex.android.app.ui.common.button.ClickEffectKt;
import com.galvibex.android.app.view.button.ButtonView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class PlayToggleButton implements Function3 {
    public final CoroutineScope scope;
    public final int seasonIndex;
    public final int milestoneIndex;
    public final LazyListState listState;
    public final MutableState isExpandedState;

    public PlayToggleButton(CoroutineScope scope, int seasonIndex, int milestoneIndex, LazyListState listState, MutableState isExpandedState) {
        this.scope = scope;
        this.seasonIndex = seasonIndex;
        this.milestoneIndex = milestoneIndex;
        this.listState = listState;
        this.isExpandedState = isExpandedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        // The third argument carries the change bits given to the trace start event. The first
        // argument is never read.
        int dirty = ((Number) obj3).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(257299673, dirty, -1, "com.galvibex.android.app.compose.view.seasonProgress.SeasonProgressBottomSheetContent.<anonymous>.<anonymous> (SeasonProgressBottomSheetContent.kt:257)");
        }
        Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(48));
        CoroutineScope coroutineScope = this.scope;
        // Uses | rather than || so every changed call runs on each composition and the composer
        // records all four keys. Short-circuiting would skip the later checks as soon as one key
        // differed.
        boolean invalid = composer.changedInstance(coroutineScope) | composer.changed(this.seasonIndex) | composer.changed(this.milestoneIndex) | composer.changed(this.listState);
        Object remembered = composer.rememberedValue();
        // The Empty sentinel marks the first composition, when nothing has been remembered in this
        // slot yet.
        if (invalid || remembered == Composer.Companion_2.getEmpty()) {
            // Mode 0 selects the area-click scroll. By position, milestoneIndex lands in
            // ScrollToPageAction's offset parameter.
            Object action = new ScrollToPageAction(this.scope, this.seasonIndex, this.milestoneIndex, this.listState, 0);
            composer.updateRememberedValue(action);
            remembered = action;
        }
        Modifier modifier2 = ClickEffectKt.clickEffect(modifier, (Function0) remembered);
        ButtonView.Type type = ButtonView.Type.GREEN;
        // Reading the state here makes this block recompose when the expanded flag flips, which
        // swaps the icon.
        Integer valueOf = ((Boolean) this.isExpandedState.getValue()).booleanValue() ? com.galvibex.android.app.R.drawable.ic_play_down : com.galvibex.android.app.R.drawable.ic_play_up;
        CoroutineScope coroutineScope2 = this.scope;
        // Same four keys as the first cache. The second rememberedValue call reads the next slot,
        // so the two actions are cached separately.
        boolean invalid2 = composer.changedInstance(coroutineScope2) | composer.changed(this.seasonIndex) | composer.changed(this.milestoneIndex) | composer.changed(this.listState);
        Object remembered2 = composer.rememberedValue();
        if (invalid2 || remembered2 == Composer.Companion_2.getEmpty()) {
            Object action2 = new ScrollToPageAction(this.scope, this.seasonIndex, this.milestoneIndex, this.listState, 1);
            composer.updateRememberedValue(action2);
            remembered2 = action2;
        }
        // The label is empty, so the icon alone marks the button.
        ButtonKt.Button(modifier2, "", type, null, null, valueOf, null, (Function0) remembered2, null, null, false, false, null, null, composer, 432, 0, 16216);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
