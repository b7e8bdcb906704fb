package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities;

import unnamed.ComposeHelpers;

/**
 * Callers use this to finish a toString, passing the last field and the closing parenthesis.
 */
public final class ToStringFormatter {
    public static String format(StringBuilder stringBuilder, int value, char c) {
        return ComposeHelpers.appendIntAndChar(stringBuilder, value, c);
    }
}
