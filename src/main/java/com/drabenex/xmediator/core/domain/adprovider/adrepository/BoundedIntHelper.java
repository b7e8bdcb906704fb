/*
 * Returns the int from one helper call, passing base, limit, then the flag.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

public final class BoundedIntHelper {
    public static int boundedInt(boolean advance, int base, int limit) {
        return androidx.collection.a_2.d(base, limit, advance);
    }
}
