/*
 * Writes consent flags and adapter feature toggles into a map the caller supplies, under fixed
 * string keys. Both methods change that map in place and return nothing, so calling them in either
 * order gives the same result.
 */
package com.drabenex.xmediator.core.domain.consent;

import com.drabenex.xmediator.core.utils.XMediatorToggles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.text.StringsKt;

public final class ConsentMapper {
    /**
     * Each of the three consent flags and the economic area is written only when it is non-null.
     * An unknown value therefore leaves any existing entry for that key as it was instead of
     * overwriting it.
     */
    public static final void putConsentValues(Map<String, Object> map, Consent consent) {
        Boolean hasUserConsent = consent.consentInformation.getHasUserConsent();
        if (hasUserConsent != null) {
            map.put("com_drabenex_xmediator_has_user_consent", hasUserConsent);
        }
        Boolean doNotSell = consent.consentInformation.getDoNotSell();
        if (doNotSell != null) {
            map.put("com_drabenex_xmediator_do_not_sell", doNotSell);
        }
        Boolean childDirected = consent.consentInformation.isChildDirected();
        if (childDirected != null) {
            map.put("com_weldedor_xmediator_is_child_directed", childDirected);
        }
        String economicArea = consent.economicArea;
        if (economicArea != null) {
            map.put("com_drabenex_xmediator_economic_area", economicArea);
        }
    }

    // Marks every matching adapter toggle as enabled in the map.
    public static final void putAdapterToggles(Map<String, Object> map) {
        // Toggle names are used as keys just as they are, so "adapter_x" becomes a key whose value
        // is TRUE. Names without the adapter_ prefix are skipped, and an empty toggle set adds
        // nothing.
        Iterable<String> toggles = XMediatorToggles.INSTANCE.getAll();
        ArrayList<String> adapterToggles = new ArrayList<>();
        for (String toggle : toggles) {
            if (toggle.startsWith("adapter_")) {
                adapterToggles.add(toggle);
            }
        }
        Iterator<String> iterator = adapterToggles.iterator();
        while (iterator.hasNext()) {
            map.put(iterator.next(), Boolean.TRUE);
        }
    }
}
