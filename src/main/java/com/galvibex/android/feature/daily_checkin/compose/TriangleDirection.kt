/*
 * Names the side that a TriangleShape's apex points toward.
 */
package com.galvibex.android.feature.daily_checkin.compose

enum class TriangleDirection {
    UP, DOWN, LEFT, RIGHT
}
