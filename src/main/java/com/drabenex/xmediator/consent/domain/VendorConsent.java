/*
 * Takes a raw consent string and answers per-vendor consent as a nullable Boolean.
 */
package com.drabenex.xmediator.consent.domain;

import org.jetbrains.annotations.Nullable;

public interface VendorConsent {

     void setTcString(@Nullable String tcString);

     @Nullable
     Boolean getVendorConsent(int vendorId);
}
