/*
 * Declares an empty public class that holds no state and has no members.
 */
package com.galvibex.android.core.utils.push

class PushTokenHelper
