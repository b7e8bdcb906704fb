/*
 * Declares an empty class with no members or behaviour.
 */
package com.galvibex.android.core.utils

class UserPrefsKeys
