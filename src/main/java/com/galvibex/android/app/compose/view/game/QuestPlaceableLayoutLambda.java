/*
 * Placement block that passes two Placeables and an x and y offset to placeChildren, together with
 * the PlacementScope it is invoked with.
 */
package com.galvibex.android.app.compose.view.game;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class QuestPlaceableLayoutLambda implements Function1 {
    public final Placeable firstPlaceable;
    public final int offsetX;
    public final int offsetY;
    public final Placeable secondPlaceable;

    /**
     * The two ints come first in the constructor but between the two Placeables in the call; the
     * first Placeable is passed first.
     */
    public QuestPlaceableLayoutLambda(int i, int i2, Placeable placeable, Placeable placeable2) {
        this.firstPlaceable = placeable;
        this.offsetX = i;
        this.offsetY = i2;
        this.secondPlaceable = placeable2;
    }

    @Override
    public final Object invoke(Object obj) {
        return QuestProgressBarNotStandaloneKt$QuestProgressBarNotStandalone$3$2$2$1.placeChildren(this.firstPlaceable, this.offsetX, this.offsetY, this.secondPlaceable, (Placeable.PlacementScope) obj);
    }
}
