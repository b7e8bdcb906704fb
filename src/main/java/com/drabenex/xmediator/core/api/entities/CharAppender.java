/*
 * Static helper that passes a builder, a text and a separator character to a0_2.b and returns its
 * string.
 */
package com.drabenex.xmediator.core.api.entities;

import androidx.compose.foundation.layout.a0_2;

public final class CharAppender
{
    public static String join(StringBuilder builder, String text, char separator)
    {
        return a0_2.b(builder, text, separator);
    }
}
