package com.galvibex.android.app.helper;

/**
 * The older screens' app bar listener: {@link AppBarLayoutHelper}'s states (expanded, collapsed, in between) under
 * the name {@link OffsetState} these screens take in their {@code onStateChanged}.
 */
public abstract class AppBarOffsetListener extends AppBarLayoutHelper {

    public enum OffsetState {
        COLLAPSED,
        EXPANDED,
        IDLE
    }

    @Override
    protected final void onStateChanged(State state, int offset, int totalRanges) {
        onStateChanged(OffsetState.valueOf(state.name()), offset, totalRanges);
    }

    protected abstract void onStateChanged(OffsetState state, int offset, int totalRanges);
}
