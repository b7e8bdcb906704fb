/*
 * A one-argument callback with two behaviours picked by kind. Kind 0 forwards three MutableState
 * objects and the incoming ArrayList to
 * CardPackClaimingScreenKt$CardPackClaimingScreen$1$1.onPackOpened and returns its result. Any
 * other kind takes the argument as a card's LayoutCoordinates, measures its position relative to a
 * parent and its size, and stores both in a shared map under the avatar part's id.
 */
package com.galvibex.android.app.compose.view.cards;

import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.galvibex.android.app.model.AvatarPart;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardPositionTracker implements Function1 {
    public final int kind;
    /**
     * These three Object fields change type with kind: MutableState values for kind 0, and for
     * other kinds a parent LayoutCoordinates, a Map and an AvatarPart.
     */
    public final Object cardsState;
    public final Object positions;
    public final Object avatarPart;

    public CardPositionTracker(Object cardsState, int kind, Object positions, Object avatarPart) {
        this.kind = kind;
        this.cardsState = cardsState;
        this.positions = positions;
        this.avatarPart = avatarPart;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        Object result;
        switch (this.kind) {
            case 0:
                result = CardPackClaimingScreenKt$CardPackClaimingScreen$1$1.onPackOpened((MutableState) this.cardsState, (MutableState) this.positions, (MutableState) this.avatarPart, (ArrayList) arg);
                break;
            default:
                LayoutCoordinates parentCoordinates = (LayoutCoordinates) this.cardsState;
                Map map = (Map) this.positions;
                AvatarPart avatarPart = (AvatarPart) this.avatarPart;
                LayoutCoordinates coordinates = (LayoutCoordinates) arg;
                coordinates.getClass();
                // With no parent coordinates nothing is recorded, and any earlier entry for this
                // id stays in the map.
                if (parentCoordinates != null) {
                    try {
                        // Position of the card's origin, Offset.Zero in its own space, expressed
                        // in the parent's coordinate space.
                        long position = parentCoordinates.localPositionOf_R5De75A(coordinates, Offset.Companion.getZero_F1C5BW0());
                        long size_YbymL2g = coordinates.getSize_YbymL2g();
                        ActiveCardsContentKt$ActiveCardsGrid$CardInfo cardInfo = new ActiveCardsContentKt$ActiveCardsGrid$CardInfo(position, size_YbymL2g, null);
                        // put replaces any earlier entry for the same id, so each card keeps only
                        // its latest measurement.
                        map.put(avatarPart.getId(), cardInfo);
                    } catch (Exception e) {
                        // Failures while measuring or storing are logged and not rethrown, so the
                        // callback still returns Unit.
                        Log.e("POPER_ANIMATION", "Error calculating position for card " + avatarPart.getId() + ": " + e.getMessage());
                    }
                }
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
