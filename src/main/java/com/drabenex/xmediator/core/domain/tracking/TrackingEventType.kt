package com.drabenex.xmediator.core.domain.tracking

/**
 * The ad events the SDK tracks; value is the name sent to the events server. EventTracker maps
 * these to viewer events by position, so the order is fixed.
 */
enum class TrackingEventType(val value: String) {
    MatchedRequest("matched_request"),
    UnmatchedRequest("unmatched_request"),
    Impression("impression"),
    ImpressionError("impression_error"),
    Click("click"),
    EarnedReward("earned_reward"),
    Closed("closed"),
    AdOpportunity("ad_opportunity"),
}
