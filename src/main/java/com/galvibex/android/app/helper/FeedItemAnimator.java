package com.galvibex.android.app.helper;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the feed's horizontal lists: rows are added and removed with the default
 * animations, but a row rebound in place (a like, a follow) is not cross-faded.
 */
public class FeedItemAnimator extends DefaultItemAnimator {

    public FeedItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
