/*
 * Forwards start, end and text to androidx.collection.a_2.c and returns its int.
 */
package com.drabenex.xmediator.core.api.entities;

public final class TextSearch
{
    public static int indexOfRange(String text, int start, int end)
    {
        return androidx.collection.a_2.c(start, end, text);
    }
}
