package com.galvibex.android.app.view.game

/**
 * Sealed class defining a loading variant
 * Each variant represents a specific loading screen configuration
 */
sealed class LoadingVariant {
    /**
     * Variant 1
     */
    data class Variant1(val subVariant: Int = 0) : LoadingVariant()

    /**
     * Variant 2
     */
    data class Variant2(val subVariant: Int = 0) : LoadingVariant()

    /**
     * Variant 3
     */
    data class Variant3(val subVariant: Int = 0) : LoadingVariant()

    /**
     * Variant 4: Feature Unlocked loading screen (random from unlocked features)
     */
    data class Variant4(val subVariant: Int = 0) : LoadingVariant()

    /**
     * First Level loading screen
     */
    data class FirstLevel(val subVariant: Int = 0) : LoadingVariant()

    /**
     * Default fallback variant
     */
    data class Default(val subVariant: Int = 0) : LoadingVariant()
}
