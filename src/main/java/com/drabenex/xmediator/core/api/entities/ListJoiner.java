package com.drabenex.xmediator.core.api.entities;

public final class ListJoiner
{
    public static String joinList(StringBuilder builder, java.util.List list, char separator)
    {
        // The list is appended as it prints, followed by the separator.
        return builder.append(list).append(separator).toString();
    }
}
