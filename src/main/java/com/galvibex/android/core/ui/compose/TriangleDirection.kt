/*
 * Lists the four tip directions that TriangleShape turns into outlines.
 */
package com.galvibex.android.core.ui.compose

enum class TriangleDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
