package com.drabenex.xmediator.core.api.entities;

public final class ListJoiner
{
    public static String joinList(StringBuilder builder, java.util.List list, char separator)
    {
        // Passes the builder, the list and the separator through unchanged and returns the
        // callee's string.
        return androidx.compose.ui.graphics.a_2.k(builder, list, separator);
    }
}
