/*
 * Empty class with no members, so it defines no keys.
 */
package com.galvibex.android.core.common

class BackendPrefsKeys {
}
