/*
 * Builds the consent stack from an Application: a preferences-backed reader, a TCF string decoder
 * and an additional-consent parser, all sharing one coroutine scope on the IO dispatcher. The
 * constructor starts a ConsentLoader on that scope and registers a ConsentLoadCallback, which is
 * given this manager, as a listener on the reader. The four consent getters only read atomic
 * fields that this class sets only at construction. The per-vendor getters delegate to the two
 * decoders.
 */
package com.drabenex.xmediator.consent;

import android.app.Application;

import com.drabenex.xmediator.consent.domain.ConsentProvider;
import com.drabenex.xmediator.consent.domain.ConsentReader;
import com.drabenex.xmediator.consent.domain.VendorConsent;
import com.drabenex.xmediator.consent.infrastructure.AcConsentParser;
import com.drabenex.xmediator.consent.infrastructure.ConsentLoader;
import com.drabenex.xmediator.consent.infrastructure.SharedPreferencesConsentReader;
import com.drabenex.xmediator.consent.infrastructure.TcfConsentDecoder;
import com.drabenex.xmediator.core.utils.DispatcherProvider;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentManager implements ConsentProvider {
    @NotNull
    public final ConsentReader consentReader;
    @NotNull
    public final VendorConsent tcfVendorConsent;
    @NotNull
    public final VendorConsent acVendorConsent;
    @NotNull
    public final AtomicReference<String> tcString;
    @NotNull
    public final AtomicReference<String> additionalConsent;
    @NotNull
    public final AtomicInteger gdprApplies;
    @NotNull
    public final AtomicReference<String> usPrivacy;

    public ConsentManager(Application application) {
        CoroutineScope scope;
        // One scope on the IO dispatcher is created inline so the same instance serves both the
        // reader and the launch below.
        SharedPreferencesConsentReader sharedPreferencesConsentReader = new SharedPreferencesConsentReader(application,
                scope = CoroutineScopeKt.CoroutineScope(new DispatcherProvider().ioDispatcher.getValue()));
        TcfConsentDecoder tcfConsentDecoder = new TcfConsentDecoder();
        AcConsentParser acConsentParser = new AcConsentParser();
        this.consentReader = sharedPreferencesConsentReader;
        this.tcfVendorConsent = tcfConsentDecoder;
        this.acVendorConsent = acConsentParser;
        this.tcString = new AtomicReference<>(null);
        this.additionalConsent = new AtomicReference<>(null);
        // -1 is the same not-set value the reader uses for gdprApplies, both when the key is
        // absent and after a clear.
        this.gdprApplies = new AtomicInteger(-1);
        this.usPrivacy = new AtomicReference<>(null);
        ConsentLoadCallback consentLoadCallback = new ConsentLoadCallback(this);
        // The cast is needed because the field is typed as the ConsentReader interface, while
        // ConsentLoader takes the concrete reader.
        ConsentLoader consentLoader = new ConsentLoader((SharedPreferencesConsentReader) this.consentReader, consentLoadCallback);
        // load runs on the IO scope and the constructor does not wait for it; the callback is
        // added to the reader's listeners only after this launch is issued.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            consentLoader.load();
            return Unit.INSTANCE;
        });
        ((SharedPreferencesConsentReader) this.consentReader).listeners.add(consentLoadCallback);
    }

    @Override
    @Nullable
    public final String getTcString() {
        return this.tcString.get();
    }

    @Override
    public final int getGdprApplies() {
        return this.gdprApplies.get();
    }

    @Override
    @Nullable
    public final String getUsPrivacy() {
        return this.usPrivacy.get();
    }

    @Override
    @Nullable
    public final String getAdditionalConsent() {
        return this.additionalConsent.get();
    }

    @Override
    @Nullable
    public final Boolean getTcfVendorConsent(int id) {
        return this.tcfVendorConsent.getVendorConsent(id);
    }

    @Override
    @Nullable
    public final Boolean getAcVendorConsent(int id) {
        return this.acVendorConsent.getVendorConsent(id);
    }
}
