package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities;

/**
 * Callers use this to finish a toString, passing the last field and the closing parenthesis.
 */
public final class ToStringFormatter {
    public static String format(StringBuilder stringBuilder, int value, char c) {
        return stringBuilder.append(value).append(c).toString();
    }
}
