/*
 * Keeps an in-memory registry of loaded ad objects, keyed by a caller-chosen key and mapped to
 * each ad's type and id, and logs every change. Entries arrive through addLoadedAdObject and leave
 * through removeAdObject, which AdObjectAction calls from its onAdd and onRemove callbacks. The
 * debug log prints the whole map after each change.
 */
package com.drabenex.xmediator.core.domain.tracking.adopportunity;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.SimplifiedAdFilter;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import com.drabenex.xmediator.consent.infrastructure.ConsentStrings;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class AdObjectTracker {

    @NotNull
    public final SimplifiedAdFilter adRepository;

    /**
     * Key maps to a (type, id) pair; a LinkedHashMap so the debug dump lists entries in the order
     * their keys were first added.
     */
    @NotNull
    public final LinkedHashMap<String, Pair<AdType, String>> loadedAdObjects;

    public AdObjectTracker(@NotNull SimplifiedAdFilter simplifiedAdFilter) {
        this.adRepository = simplifiedAdFilter;
        this.loadedAdObjects = new LinkedHashMap<>();
    }

    public final void addLoadedAdObject(@NotNull String key, @NotNull String adId, @NotNull AdType adType) {
        XMediatorLogger xMediatorLogger = XMediatorLogger.INSTANCE;
        String category = AdObjectLog.tag;
        xMediatorLogger.info_brL6HTI(category, () -> "Adding loaded ad object: " + adType + " " + adId + ": " + key);
        // A repeated key overwrites type and id but keeps the entry's original position in
        // iteration order.
        this.loadedAdObjects.put(key, TuplesKt.to(adType, adId));
        xMediatorLogger.debug_brL6HTI(category, () -> "Loaded ad objects: " + this.loadedAdObjects);
    }

    public final void removeAdObject(@NotNull String key) {
        XMediatorLogger xMediatorLogger = XMediatorLogger.INSTANCE;
        String category = AdObjectLog.tag;
        xMediatorLogger.info_brL6HTI(category, () -> ConsentStrings.concat("Removing ad object: ", key));
        // Removing a key that is not present leaves the map unchanged.
        this.loadedAdObjects.remove(key);
        xMediatorLogger.debug_brL6HTI(category, () -> "Loaded ad objects: " + this.loadedAdObjects);
    }
}
