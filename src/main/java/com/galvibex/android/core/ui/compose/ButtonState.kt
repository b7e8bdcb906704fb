/*
 * Two-state flag telling whether a button is pressed or idle.
 */
package com.galvibex.android.core.ui.compose

enum class ButtonState { Pressed, Idle }
