/*
 * Finishes a data-class string by appending a last integer and a closing character to the caller's
 * builder, which is changed in place.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository.entities;

public final class ToStringFormatter {
    public static String format(StringBuilder prefix, int value, char suffix) {
        return prefix.append(value).append(suffix).toString();
    }
}
