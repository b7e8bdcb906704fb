/*
 * Namespace holding a button's visual type, size and state enums; the class itself has no fields
 * or behavior.
 */
package com.galvibex.android.core.ui.compose

class ButtonView {
    enum class Type {
        REWARD,
        SECONDARY,
        TRANSPARENT,
        BUY_FOR_ADS_AND_TICKETS,
        PRIMARY,
        PURPLE,
        WHITE,
        RED,
        BLACK,
        PAYPAL,
        STREAK
    }

    enum class Size {
        DEFAULT,
        MEDIUM,
        SMALL
    }

    enum class State {
        DEFAULT,
        DISABLED,
        LOADING
    }
}
