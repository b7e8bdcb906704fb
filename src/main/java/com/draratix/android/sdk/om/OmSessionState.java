/*
 * Mutable holder that pairs a fixed OM partner with a session field and an events field, both of
 * which start as null.
 */
package com.draratix.android.sdk.om;

import com.iab.omid.library.jungroup.adsession.k_2;
import com.iab.omid.library.jungroup.adsession.l;

public final class OmSessionState {
    public l adSession;
    public com.iab.omid.library.jungroup.adsession.a_2 adEvents;

    public final k_2 partner;

    public OmSessionState(k_2 partner) {
        this.partner = partner;
    }
}
