// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served here): only what the MAX mediation adapters call.
// The reward a rewarded ad grants on close: one of the stand-in's unnamed unit.
package com.applovin.mediation;

public class MaxReward {
}
