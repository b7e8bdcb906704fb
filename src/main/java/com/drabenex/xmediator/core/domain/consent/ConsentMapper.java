package com.drabenex.xmediator.core.domain.consent;

import com.drabenex.xmediator.core.utils.XMediatorToggles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.text.StringsKt;

public final class ConsentMapper {
    /**
     * Only non-null values are written. A key left out keeps whatever the map already held under
     * it.
     */
    public static final void putConsentValues(Map<String, Object> map, Consent2 consent2) {
        Boolean hasUserConsent = consent2.consentInformation.getHasUserConsent();
        if (hasUserConsent != null) {
            map.put("com_drabenex_xmediator_has_user_consent", hasUserConsent);
        }
        Boolean doNotSell = consent2.consentInformation.getDoNotSell();
        if (doNotSell != null) {
            map.put("com_drabenex_xmediator_do_not_sell", doNotSell);
        }
        Boolean childDirected = consent2.consentInformation.isChildDirected();
        if (childDirected != null) {
            // This key has a different prefix from the other consent keys, so anything reading the
            // map must use this exact name.
            map.put("com_weldedor_xmediator_is_child_directed", childDirected);
        }
        String str = consent2.economicArea;
        if (str != null) {
            map.put("com_drabenex_xmediator_economic_area", str);
        }
    }

    // Marks every matching adapter toggle as enabled in the map.
    public static final void putAdapterToggles(Map<String, Object> map) {
        // Matching toggle names go into a separate list first and are only then written, so the
        // map is not changed while the toggles are read.
        Iterable toggles = XMediatorToggles.INSTANCE.getAll();
        ArrayList arrayList = new ArrayList();
        for (Object obj : toggles) {
            if (((String) obj).startsWith("adapter_")) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each kept name becomes a key set to TRUE, replacing any earlier value under that
            // name.
            map.put((String) it.next(), Boolean.TRUE);
        }
    }
}
