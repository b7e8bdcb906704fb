// Stand-in for the Vungle SDK 6 (com.vungle:publisher-sdk-android, not served here): only what the Vungle mediation adapter calls.
package com.vungle.warren;

public class AdConfig {
    private boolean muted;

    public void setMuted(boolean muted) { this.muted = muted; }
    public boolean isMuted() { return muted; }
}
