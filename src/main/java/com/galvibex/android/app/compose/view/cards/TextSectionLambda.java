/*
 * Re-invokes one of three composables that share the parameter list text, enabled flag, click
 * callback and modifier. classId 0 gives CategoryTab, 1 gives TabItem, and any other value gives
 * quickAddButton from the draw package. Each call adds the Composer and the captured mask with bit
 * 0 set through updateChangedFlags.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.compose.view.draw.EnterDrawBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextSectionLambda implements Function2 {
    /**
     * 0 and 1 match their own branches; any other value, such as 2 or -1, reaches quickAddButton.
     */
    public final int classId;
    public final String text;
    public final boolean enabled;
    public final Function0<Unit> onClick;
    public final Modifier modifier;
    public final int changed;

    /**
     * classId is the last constructor argument, after the mask.
     */
    public TextSectionLambda(String text, boolean enabled, Function0 onClick, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer cast and the Integer unboxing are repeated inside each branch, so a wrong
        // argument fails with ClassCastException within whichever branch is taken.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AlbumContentKt.CategoryTab(this.text, this.enabled, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                CardsTabsKt.TabItem(this.text, this.enabled, this.onClick, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                EnterDrawBottomSheetKt.quickAddButton(this.text, this.enabled, this.onClick, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
