package com.galvibex.android.app.helper;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Helper class used to get status of the AppBarLayout whether it is in full collapsed or expanded state
 */
public abstract class AppBarLayoutHelper implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Current state of app bar
     */
    public enum State {
        COLLAPSED,
        EXPANDED,
        IDLE
    }

    private State state = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // AppBarLayout reports offsets from 0 down to minus the scroll range. The absolute value
        // makes them comparable with getTotalScrollRange.
        final int cOffset = Math.abs(offset);
        final int totalOffset = appBarLayout.getTotalScrollRange();
        // Expanded is tested first, so with a zero scroll range the bar counts as expanded, not
        // collapsed.
        if (cOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(State.EXPANDED, cOffset, totalOffset);
            }
            state = State.EXPANDED;
        } else if (cOffset >= totalOffset) {
            if (state != State.COLLAPSED) {
                onStateChanged(State.COLLAPSED, cOffset, totalOffset);
            }
            state = State.COLLAPSED;
        } else {
            // The end states are reported only on entry, but IDLE is reported on every offset
            // change in between.
            onStateChanged(State.IDLE, cOffset, totalOffset);
            state = State.IDLE;
        }
    }

    /**
     * Invoked whenever state changes
     *
     * @param state       current state
     * @param offset      current offset
     * @param totalRanges total range for an offset
     */
    protected abstract void onStateChanged(State state, int offset, int totalRanges);
}
