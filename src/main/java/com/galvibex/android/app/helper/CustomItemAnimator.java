package com.galvibex.android.app.helper;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the feed's game carousels: the default moves, adds and removes, with no
 * cross-fade when a card is rebound in place.
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    public CustomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
