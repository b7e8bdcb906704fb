/*
 * Builds an Open Measurement ad session for a WebView from a JSON config string, and can later
 * remove a registered obstruction view from that session. startSession must run first: it parses
 * the config, chooses the media-events owner, and stores the new session in the shared adSession
 * field. It then calls a(webView) and b() on that session. removeObstruction reads the same field
 * and does nothing while it is null.
 */
package com.draratix.android.sdk.om;

import android.view.View;
import android.webkit.WebView;

import com.draratix.android.sdk.utility.DraraTixLog;
import com.draratix.android.sdk.utility.JsonHelper;
import com.iab.omid.library.jungroup.adsession.d;
import com.iab.omid.library.jungroup.adsession.f;
import com.iab.omid.library.jungroup.adsession.j_2;
import com.iab.omid.library.jungroup.adsession.k_2;
import com.iab.omid.library.jungroup.adsession.l;
import com.iab.omid.library.jungroup.utils.i;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class OmAdSessionManager {
    public final k_2 partner;
    /**
     * JSON text read on each startSession call; it must contain a boolean forVideo and may contain
     * a string customData.
     */
    public final String configJson;
    /**
     * Starts as null and is only replaced when a new session is built successfully; both methods
     * check it for null before use.
     */
    public com.iab.omid.library.jungroup.adsession.b adSession;

    public OmAdSessionManager(k_2 partner, String configJson) {
        this.partner = partner;
        this.configJson = configJson;
    }

    public final void startSession(WebView webView) throws JSONException {
        JSONObject jsonObject = new JSONObject(configJson);
        // getBoolean throws JSONException when forVideo is missing or not a boolean, so the method
        // exits before any session work.
        boolean forVideo = jsonObject.getBoolean("forVideo");
        String customData = JsonHelper.getStringOrNull(jsonObject, "customData");
        j_2 mediaEventsOwner;

        // forVideo true makes JavaScript the media-events owner; false gives NONE.
        if (forVideo) {
            mediaEventsOwner = j_2.JAVASCRIPT;
        } else {
            mediaEventsOwner = j_2.NONE;
        }

        try {
            k_2 sessionPartner = this.partner;
            i.a("Partner is null", sessionPartner);
            i.a("WebView is null", webView);
            // Custom data may be at most 256 characters. A 257-character value throws here and is
            // caught below, leaving adSession as it was.
            if (customData != null && customData.length() > 256) {
                throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
            }
            d sessionContext = new d(sessionPartner, webView, null, customData);
            com.iab.omid.library.jungroup.adsession.c configuration = com.iab.omid.library.jungroup.adsession.c.a(
                    f.DEFINED_BY_JAVASCRIPT,
                    com.iab.omid.library.jungroup.adsession.i.DEFINED_BY_JAVASCRIPT,
                    j_2.JAVASCRIPT,
                    mediaEventsOwner);
            // The OM SDK must be activated before a session can be created
            if (!com.iab.omid.library.jungroup.a_2.a.a) {
                // The catch below handles only IllegalArgumentException, so this exception reaches
                // the caller.
                throw new IllegalStateException("Method called before OM SDK activation");
            }
            adSession = new l(configuration, sessionContext);

        } catch (IllegalArgumentException e) {
            // The exception is logged instead of rethrown. If no earlier session exists, the null
            // checks below then skip both calls.
            DraraTixLog.e("Error creating or configuring open measurement ad session: " + e.getLocalizedMessage());
        }

        com.iab.omid.library.jungroup.adsession.b adSession = this.adSession;
        if (adSession != null) {
            adSession.a(webView);
        }
        adSession = this.adSession;
        if (adSession != null) {
            adSession.b();
        }
    }

    public final void removeObstruction(View view) {
        try {
            com.iab.omid.library.jungroup.adsession.b session = this.adSession;
            if (session != null) {
                // The cast relies on startSession having stored an l instance.
                l adSession = (l) session;
                // Nothing is removed while the session's g flag is set.
                if (!adSession.g) {
                    int i = l.k;

                    // A linear search that compares each entry's held view by reference. Only the
                    // first match is removed, so if two entries held the same view, one call would
                    // remove just one of them.
                    Iterator it = adSession.c_3.iterator();
                    com.iab.omid.library.jungroup.internal.f obstruction;
                    while (true) {
                        if (!it.hasNext()) {
                            obstruction = null;
                            break;
                        }
                        obstruction = (com.iab.omid.library.jungroup.internal.f) it.next();
                        if (obstruction.a.get() == view) {
                            break;
                        }
                    }
                    if (obstruction != null) {
                        adSession.c_3.remove(obstruction);
                    }
                }
            }
            return;
        } catch (IllegalArgumentException e) {
            DraraTixLog.e("Error removing registered obstruction with error msg - " + e.getLocalizedMessage());
        }
    }

}
