// Stand-in for the BidMachine SDK (io.bidmachine:ads, not served here): only what the Stack (BidMachine) mediation adapter calls.
package io.bidmachine;

public interface InitializationCallback {
    void onInitialized();
}
