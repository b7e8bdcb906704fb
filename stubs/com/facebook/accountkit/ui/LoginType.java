package com.facebook.accountkit.ui;

/**
 * Stand-in for Account Kit's sign-in kinds (see {@link AccountKitActivity}).
 */
public enum LoginType {
    EMAIL,
    PHONE
}
