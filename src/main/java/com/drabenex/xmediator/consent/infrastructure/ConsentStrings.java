/*
 * Joins a prefix and a value; a null value shows up as the text null.
 */
package com.drabenex.xmediator.consent.infrastructure;

public final class ConsentStrings {
    public static String concat(String prefix, String value) {
        return prefix + value;
    }

}
