package app.rive.runtime.kotlin.core

/** Stand-in for the Rive runtime's Fit (how an artboard fills its view); not served by Maven here. */
enum class Fit { FILL, CONTAIN, COVER, FIT_WIDTH, FIT_HEIGHT, NONE, SCALE_DOWN, LAYOUT }
