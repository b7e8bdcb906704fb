/*
 * Static helper that calls a0_2.a with start, end, then the list, returning its int.
 */
package com.drabenex.xmediator.core.api.entities;

import androidx.compose.foundation.layout.a0_2;

public final class ListSearch
{
    public static int indexOfRange(java.util.List list, int start, int end)
    {
        return a0_2.a(start, end, list);
    }
}
