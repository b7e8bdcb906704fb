/*
 * Receives each consent value as it changes; after a clear the reader passes null strings and -1.
 */
package com.drabenex.xmediator.consent.domain;

import org.jetbrains.annotations.Nullable;

public interface ConsentListener {
    void onGdprAppliesChanged(int gdpr);

    void onUsPrivacyChanged(@Nullable String usPrivacy);

    void onTcStringChanged(@Nullable String tcString);

    void onAdditionalConsentChanged(@Nullable String acString);
}
