/*
 * Static helper that forwards a builder and two strings to ComposeHelpers.appendTwoStrings and
 * returns its string.
 */
package com.drabenex.xmediator.core.api;

import unnamed.ComposeHelpers;

public final class TextAppender
{
    public static String append(StringBuilder builder, String first, String second)
    {
        return ComposeHelpers.appendTwoStrings(builder, first, second);
    }
}
