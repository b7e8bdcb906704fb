/*
 * Names the way a TriangleShape points, one value per tooltip arrow side.
 */
package com.galvibex.android.feature.seasonprogress.ui.common

enum class TriangleDirection {LEFT, RIGHT, UP, DOWN}
