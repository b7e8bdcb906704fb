/*
 * Keeps a decoded TCF consent string and answers vendor and purpose consent lookups from it.
 * setTcString decodes the raw string with the iabtcf TCString.decode, and a null input clears the
 * held value. If decoding fails, the error is logged and the previously held value stays in place.
 * Both lookups return true or false based on whether the id is in the relevant set, and null when
 * no string is held or reading the field fails.
 */
package com.drabenex.xmediator.consent.infrastructure;

import com.drabenex.xmediator.consent.ConsentLog;
import com.drabenex.xmediator.consent.domain.VendorConsent;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;
import com.iabtcf.decoder.TCString;
import com.iabtcf.exceptions.TCStringDecodeException;
import com.iabtcf.utils.IntIterable;

import org.jetbrains.annotations.Nullable;

public final class TcfConsentDecoder implements com.drabenex.xmediator.consent.domain.VendorConsent {
    @Nullable
    public TCString tcString;

    @Override
    @Nullable
    public final Boolean getVendorConsent(final int vendorId) {
        // The catch logs a TCStringDecodeException raised while reading the vendor field and falls
        // through to null instead of throwing.
        try {
            TCString current = this.tcString;
            if (current != null) {
                // The field is read once into a local, so a concurrent setTcString cannot change
                // it between the null check and the lookup.
                IntIterable consents = current.getVendorConsent();
                if (consents != null) {
                    // For example, if vendor 755 is in the consent set this returns true, and if
                    // it is not, false.
                    return consents.contains(vendorId);
                }
            }
        } catch (TCStringDecodeException exception) {
            XMediatorLogger.INSTANCE.error_brL6HTI(ConsentLog.TAG, () -> vendorConsentErrorMessage(exception));
        }
        return null;
    }

    public static final String vendorConsentErrorMessage(TCStringDecodeException exception) {
        return "Error getting vendor id consent status " + exception.getMessage();
    }

    /**
     * Same as getVendorConsent, for a purpose id of the held TC string.
     */
    @Nullable
    public final Boolean getPurposeConsent(final int purposeId) {
        try {
            TCString current = this.tcString;
            if (current != null) {
                IntIterable consents = current.getPurposesConsent();
                if (consents != null) {
                    return consents.contains(purposeId);
                }
            }
        } catch (TCStringDecodeException exception) {
            XMediatorLogger.INSTANCE.error_brL6HTI(ConsentLog.TAG, () -> purposeConsentErrorMessage(exception));
        }
        return null;
    }

    public static final String purposeConsentErrorMessage(TCStringDecodeException exception) {
        return "Error getting purpose id consent status " + exception.getMessage();
    }

    /**
     * A null input clears the held value; a non-null input replaces it only when decoding
     * succeeds.
     */
    @Override
    public final void setTcString(@Nullable String consent) {
        if (consent != null) {
            try {
                this.tcString = TCString.decode(consent);
            } catch (Throwable error) {
                XMediatorLogger.INSTANCE.error_brL6HTI(ConsentLog.TAG, () -> decodeErrorMessage(error, consent));
            }
        } else {
            this.tcString = null;
        }
    }

    public static final String decodeErrorMessage(Throwable error, String consent) {
        return "Error decoding TCF consent with error " + error.getMessage() + " and consent " + consent;
    }
}
