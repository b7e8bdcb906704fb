package com.drabenex.xmediator.mediation.fairbid;

public final class BuildConfig {
}
