package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (play-services-analytics is not served by Maven Central):
 * the hits the app sends are kept in memory, in order, instead of going to Google's servers.
 */
public class Tracker {

    private final List<Map<String, String>> sent = new ArrayList<>();

    public void send(Map<String, String> params) {
        sent.add(params);
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getSentHits() {
        return Collections.unmodifiableList(sent);
    }
}
