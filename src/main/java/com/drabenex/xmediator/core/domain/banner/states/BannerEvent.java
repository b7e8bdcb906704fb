package com.drabenex.xmediator.core.domain.banner.states;

/**
 * The events of the banner's state machine. The handlers switch on the ordinal: keep the order.
 * Request asks for a new ad (from a ready banner it cancels the shown one first), Load starts
 * loading, NoFill and Failed end a request without an ad, Loaded ends it with one.
 */
public enum BannerEvent {
    Request,
    Load,
    NoFill,
    Failed,
    Loaded
}
