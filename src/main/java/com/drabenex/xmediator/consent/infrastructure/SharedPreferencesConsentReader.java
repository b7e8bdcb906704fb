/*
 * Watches the app's default SharedPreferences for the IAB consent keys. It caches each value in an
 * atomic field and forwards every change to the listeners in the order they were added. The
 * preferences are opened lazily, and change events only arrive once init has registered this
 * object. replayConsent pushes the currently cached values to a single callback. A clear event
 * resets every field to null or -1 and tells each listener so.
 */
package com.drabenex.xmediator.consent.infrastructure;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.xmediator.consent.ConsentLoadCallback;
import com.drabenex.xmediator.consent.ConsentLog;
import com.drabenex.xmediator.consent.domain.ConsentListener;
import com.drabenex.xmediator.consent.domain.ConsentReader;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SharedPreferencesConsentReader implements ConsentReader, SharedPreferences.OnSharedPreferenceChangeListener {
    @NotNull
    public final Application application;
    @NotNull
    public final ArrayList<ConsentListener> listeners;
    @NotNull
    public final AtomicReference<String> tcString;
    @NotNull
    public final AtomicReference<String> additionalConsent;
    @NotNull
    public final AtomicInteger gdprApplies;
    @NotNull
    public final AtomicReference<String> usPrivacy;
    @NotNull
    public final Lazy<SharedPreferences> preferences;

    public SharedPreferencesConsentReader(@NotNull final Application application, @NotNull CoroutineScope coroutineScope) {
        this.application = application;
        this.listeners = new ArrayList<>();
        this.tcString = new AtomicReference<>(null);
        this.additionalConsent = new AtomicReference<>(null);
        this.gdprApplies = new AtomicInteger(-1);
        this.usPrivacy = new AtomicReference<>(null);
        // The lazy wrapper defers getSharedPreferences until the first getValue call, which
        // happens in init.
        this.preferences = LazyKt.lazy(() -> openPreferences(this));
    }

    /**
     * Stores the value before notifying, so a listener that reads usPrivacy sees the new value.
     * Returning Unit lets this serve as the body of the Function1 passed to
     * dispatchPreferenceChange.
     */
    public static final Unit updateUsPrivacy(SharedPreferencesConsentReader reader, String value) {
        reader.usPrivacy.set(value);
        Iterator<ConsentListener> iterator = reader.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onUsPrivacyChanged(value);
        }
        return Unit.INSTANCE;
    }

    public static final Unit updateTcString(SharedPreferencesConsentReader reader, String value) {
        reader.tcString.set(value);
        Iterator<ConsentListener> iterator = reader.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTcStringChanged(value);
        }
        return Unit.INSTANCE;
    }

    /**
     * Replays cached values in a fixed order: TC string, additional consent, US privacy, then
     * gdprApplies. Each one is sent only if it is set, meaning non-null or not -1. Each value is
     * read once into a local, so the log line and the callback see the same value even if a change
     * arrives in between. Unlike the others, gdprApplies is replayed without a log line.
     */
    public final void replayConsent(ConsentLoadCallback consentLoadCallback) {
        String currentTcString = this.tcString.get();
        if (currentTcString != null) {
            XMediatorLogger.INSTANCE.debug_brL6HTI(ConsentLog.TAG, () -> tcStringLogMessage(currentTcString));
            consentLoadCallback.onTcStringChanged(currentTcString);
        }
        String currentAdditionalConsent = this.additionalConsent.get();
        if (currentAdditionalConsent != null) {
            XMediatorLogger.INSTANCE.debug_brL6HTI(ConsentLog.TAG, () -> acStringLogMessage(currentAdditionalConsent));
            consentLoadCallback.onAdditionalConsentChanged(currentAdditionalConsent);
        }
        String currentUsPrivacy = this.usPrivacy.get();
        if (currentUsPrivacy != null) {
            XMediatorLogger.INSTANCE.debug_brL6HTI(ConsentLog.TAG, () -> usPrivacyLogMessage(currentUsPrivacy));
            consentLoadCallback.onUsPrivacyChanged(currentUsPrivacy);
        }
        int currentGdprApplies = this.gdprApplies.get();
        if (currentGdprApplies != -1) {
            consentLoadCallback.onGdprAppliesChanged(currentGdprApplies);
        }
    }

    @Override
    public final void init() {
        XMediatorLogger.INSTANCE.debug_brL6HTI(ConsentLog.TAG, () -> initLogMessage());
        // Until this runs, no preference change reaches the listeners, and the cached fields keep
        // their initial null and -1.
        this.preferences.getValue().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(@NotNull SharedPreferences sharedPreferences, @Nullable String key) {
        // A null key means the preferences were cleared
        if (key == null) {
            XMediatorLogger.INSTANCE.debug_brL6HTI(ConsentLog.TAG, () -> clearedLogMessage());
            // All four fields are reset before any listener is called, so a listener reading the
            // reader during the loop already sees the cleared state.
            this.tcString.set(null);
            this.gdprApplies.set(-1);
            this.usPrivacy.set(null);
            this.additionalConsent.set(null);
            Iterator<ConsentListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ConsentListener consentListener = iterator.next();
                consentListener.onTcStringChanged(null);
                consentListener.onGdprAppliesChanged(-1);
                consentListener.onUsPrivacyChanged(null);
                consentListener.onAdditionalConsentChanged(null);
            }
            return;
        }
        // Keys outside these four are ignored. For example, a write to IABTCF_TCString reads the
        // new string through dispatchPreferenceChange and ends in updateTcString, which stores it
        // and notifies each listener.
        switch (key) {
            case "IABTCF_TCString":
                dispatchPreferenceChange(sharedPreferences, key, value -> updateTcString(this, (String) value));
                return;
            case "IABTCF_AddtlConsent":
                dispatchPreferenceChange(sharedPreferences, key, value -> updateAdditionalConsent(this, (String) value));
                return;
            case "IABUSPrivacy_String":
                dispatchPreferenceChange(sharedPreferences, key, value -> updateUsPrivacy(this, (String) value));
                return;
            case "IABTCF_gdprApplies":
                // The default of -1 means a removed gdprApplies key reaches listeners as -1, the
                // same not-set value used after a clear.
                final int value = sharedPreferences.getInt(key, -1);
                XMediatorLogger.INSTANCE.debug_brL6HTI(ConsentLog.TAG, () -> keyChangedLogMessage(key, value));
                this.gdprApplies.set(value);
                Iterator<ConsentListener> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onGdprAppliesChanged(value);
                }
                return;
            default:
                return;
        }
    }

    public static final String acStringLogMessage(String value) {
        return ConsentStrings.concat("Inform last ACString: ", value);
    }

    public static final String usPrivacyLogMessage(String value) {
        return ConsentStrings.concat("Inform last USPrivacy: ", value);
    }

    public static final String clearedLogMessage() {
        return "Shared Preferences cleared";
    }

    /**
     * packageName plus "_preferences" with MODE_PRIVATE names the app's default preferences file.
     */
    public static final SharedPreferences openPreferences(SharedPreferencesConsentReader reader) {
        // The application context is used both for the file lookup and for its package name.
        return reader.application.getApplicationContext()
                .getSharedPreferences(reader.application.getApplicationContext().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static final String initLogMessage() {
        return "DefaultConsentReader init";
    }

    public static final String tcStringLogMessage(String value) {
        return ConsentStrings.concat("Inform last TCString: ", value);
    }

    /**
     * Same order as the other updaters: store first, then notify each listener with the value.
     */
    public static final Unit updateAdditionalConsent(SharedPreferencesConsentReader reader, String value) {
        reader.additionalConsent.set(value);
        Iterator<ConsentListener> iterator = reader.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onAdditionalConsentChanged(value);
        }
        return Unit.INSTANCE;
    }

    /**
     * Used for the int gdprApplies value; the String overload below covers the string keys.
     */
    public static final String keyChangedLogMessage(String key, int value) {
        return "Key Changed: " + key + " with value: " + value;
    }

    public static void dispatchPreferenceChange(SharedPreferences sharedPreferences, String key, Function1 update) {
        // getString returns null for a removed key, so a removal reaches the update and the
        // listeners as null.
        String value = sharedPreferences.getString(key, null);
        XMediatorLogger.INSTANCE.debug_brL6HTI(ConsentLog.TAG, () -> keyChangedLogMessage(key, value));
        update.invoke(value);
    }

    public static final String keyChangedLogMessage(String key, String value) {
        return "Key Changed: " + key + " with value: " + value;
    }
}
