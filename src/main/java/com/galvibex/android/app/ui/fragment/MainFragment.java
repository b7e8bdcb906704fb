package com.galvibex.android.app.ui.fragment;

/**
 * The older main tabs' host, as far as its rows name it: the event a row posts on the default
 * EventBus to ask the host to switch to the discover tab (the empty profile activity row's
 * "discover games" button, the activity list's empty action).
 */
public final class MainFragment {

    private MainFragment() {
    }

    /** Asks the main host to show the discover tab (its callers pass true: show it). */
    public static class SwitchToDiscoverEvent {

        private final boolean show;

        public SwitchToDiscoverEvent(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }
}
