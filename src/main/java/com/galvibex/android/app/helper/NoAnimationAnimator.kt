package com.galvibex.android.app.helper

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator for lists that change in place: additions, removals, moves and changes take no
 * time, so rows never fade or flicker when the list is reloaded.
 */
class NoAnimationAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
        addDuration = 0
        removeDuration = 0
        moveDuration = 0
        changeDuration = 0
    }
}
