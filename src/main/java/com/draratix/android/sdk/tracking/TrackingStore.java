/*
 * Implements TrackingController with no fields. Its constructor calls MutexKt.a() and builds a
 * synchronized list and a synchronized insertion-ordered set, keeping no reference to any of them.
 */
package com.draratix.android.sdk.tracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

import kotlinx.coroutines.sync.MutexKt;

public final class TrackingStore implements TrackingController {

    public TrackingStore() {
        MutexKt.a();
        Collections.synchronizedList(new ArrayList<>());
        Collections.synchronizedSet(new LinkedHashSet<>());
    }
}
