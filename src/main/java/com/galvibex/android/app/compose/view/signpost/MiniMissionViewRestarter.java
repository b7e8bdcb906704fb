/*
 * Replays the mini mission view or a material switch when Compose restarts its scope, using four
 * Object fields and two flags whose meaning depends on variant. The eight-argument constructor
 * stores NewGame, Integer, Modifier and Quest for variants 0 and 1. Both of those variants call
 * MiniMissionViewKt.c with updateChangedFlags(1 | changed). The seven-argument constructor fixes
 * variant 2 and stores BoxScope, SwitchColors, a Function0 and an InteractionSource for
 * SwitchKt.a.
 */
package com.galvibex.android.app.compose.view.signpost;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.model.Quest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes the mini mission view (variants 0 and 1) or a switch (variant 2). */
public final class MiniMissionViewRestarter implements Function2 {
    public final int variant;
    /**
     * Holds a NewGame or a BoxScope. second, third and fourth hold either Integer, Modifier and
     * Quest, or SwitchColors, Function0 and InteractionSource, and invoke casts them according to
     * variant.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean firstFlag;
    public final int changed;
    public final boolean secondFlag;

    /**
     * Any variant other than 0 or 1 makes invoke cast the NewGame to BoxScope, which throws unless
     * it is null.
     */
    public MiniMissionViewRestarter(NewGame newGame, Integer num, Modifier modifier, Quest quest, boolean firstFlag, boolean secondFlag, int changed, int variant) {
        this.variant = variant;
        this.first = newGame;
        this.second = num;
        this.third = modifier;
        this.fourth = quest;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                NewGame newGame = (NewGame) this.first;
                Integer num = (Integer) this.second;
                Modifier modifier = (Modifier) this.third;
                Quest quest = (Quest) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
                // Variants 0 and 1 make the same call with the same fields, so either value gives
                // the same view.
                MiniMissionViewKt.c(newGame, num, modifier, quest, this.firstFlag, this.secondFlag, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                NewGame newGame2 = (NewGame) this.first;
                Integer num2 = (Integer) this.second;
                Modifier modifier2 = (Modifier) this.third;
                Quest quest2 = (Quest) this.fourth;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
                MiniMissionViewKt.c(newGame2, num2, modifier2, quest2, this.firstFlag, this.secondFlag, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                BoxScope boxScope = (BoxScope) this.first;
                SwitchColors colors = (SwitchColors) this.second;
                Function0<Unit> function0 = (Function0) this.third;
                InteractionSource interactionSource = (InteractionSource) this.fourth;
                // Unlike the other branches, this one passes on the raw changed value and the
                // incoming Integer with no updateChangedFlags step, and returns the callee's
                // result instead of Unit.INSTANCE.
                return SwitchKt.a(boxScope, this.firstFlag, this.secondFlag, colors, function0, interactionSource, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public MiniMissionViewRestarter(BoxScope boxScope, boolean firstFlag, boolean secondFlag, SwitchColors switchColors, Function0 function0, InteractionSource interactionSource, int changed) {
        this.variant = 2;
        this.first = boxScope;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.second = switchColors;
        this.third = function0;
        this.fourth = interactionSource;
        this.changed = changed;
    }
}
