/*
 * Implements several ExoPlayer and transport callback interfaces in one class, with the int field
 * a choosing the branch in the methods that switch on it. DRM acquisition falls back from a
 * framework media DRM to a dummy one on any exception. createExtractors yields a single AMR
 * extractor, and getConstructor finds extractor constructors by reflection. Both invoke overloads
 * only cast their listener to AnalyticsListener, and the other callbacks are empty or call a
 * static interface method.
 */
package com.google.android.datatransport.runtime;

import android.media.UnsupportedSchemeException;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

public final class a_2 implements TransportScheduleCallback, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DrmSessionManager.DrmSessionReference, ExoMediaDrm.Provider, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory {
    /**
     * Selector read by getConstructor and invoke(Object), set once in a constructor either from an
     * int argument or from a fixed value.
     */
    public final int a;

    /**
     * Ignores all three arguments and fixes a at 17.
     */
    public a_2(int i, long j, AnalyticsListener.EventTime eventTime) {
        this.a = 17;
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID schemeUuid) {
        // Both catch clauses wrap the failure in UnsupportedDrmException, and the outer try
        // catches it. A throw from one catch clause is not caught by a sibling clause, which is
        // why the second try level is needed.
        try {
            try {
                return new FrameworkMediaDrm(schemeUuid);
            } catch (UnsupportedSchemeException e) {
                throw new UnsupportedDrmException(e);
            } catch (Exception e) {
                throw new UnsupportedDrmException(e);
            }
        } catch (UnsupportedDrmException unused) {
            // The failure is logged and not rethrown, so the caller receives a DummyExoMediaDrm
            // instead of an exception.
            Log.c("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + schemeUuid + ".");
            return new DummyExoMediaDrm();
        }
    }

    /**
     * Discards the scheduling outcome, including any exception passed in.
     */
    @Override
    public void onSchedule(Exception exc) {
    }

    @Override
    public Extractor[] createExtractors() {
        // Builds a new array and a new AmrExtractor on each call, so every caller gets its own
        // instance.
        return new Extractor[]{new AmrExtractor()};
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Only a == 27 reaches the FLAC branch. Every other value, including the fixed 7, 17 and
        // 20, loads the MIDI extractor's no-argument constructor.
        switch (this.a) {
            case 27:
                int[] extractorOrder = DefaultExtractorsFactory.a;
                // Calls the static isAvailable() reflectively. Only a Boolean.TRUE result returns
                // the FlacExtractor(int) constructor, while false, null or any other result gives
                // null. Reflective exceptions propagate to the caller.
                if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke((Object) null, new Object[0]))) {
                    return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(new Class[]{Integer.TYPE});
                }
                return null;
            default:
                int[] extractorOrder2 = DefaultExtractorsFactory.a;
                // No availability check is made here, so a missing MIDI class surfaces as
                // ClassNotFoundException to the caller.
                return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
        }
    }

    @Override
    public void release() {
        // Holds no state besides a, so release only calls the static DrmSessionReference.a().
        DrmSessionManager.DrmSessionReference.a();
    }

    /**
     * Stores i directly; passing 27 is what selects the FLAC lookup in getConstructor.
     */
    public a_2(int i) {
        this.a = i;
    }

    /**
     * Stores i as the selector; eventTime is not kept.
     */
    public a_2(AnalyticsListener.EventTime eventTime, int i) {
        this.a = i;
    }

    /**
     * Fixes a at 20 whatever i and z are.
     */
    public a_2(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.a = 20;
    }

    public a_2(AnalyticsListener.EventTime eventTime, long j, int i, byte b) {
        this.a = i;
    }

    /**
     * Stores only i; the event time, load info and media data are dropped.
     */
    public a_2(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.a = i;
    }

    public a_2(AnalyticsListener.EventTime eventTime, Object obj, int i) {
        this.a = i;
    }

    /**
     * Fixes a at 7 and ignores i, unlike the (EventTime, int) constructor, which stores it.
     */
    public a_2(AnalyticsListener.EventTime eventTime, boolean z, int i) {
        this.a = 7;
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener analyticsListener;
        AnalyticsListener analyticsListener2;
        AnalyticsListener analyticsListener3;
        AnalyticsListener analyticsListener4;
        AnalyticsListener analyticsListener5;
        AnalyticsListener analyticsListener6;
        AnalyticsListener analyticsListener7;
        AnalyticsListener analyticsListener8;
        AnalyticsListener analyticsListener9;
        AnalyticsListener analyticsListener10;
        AnalyticsListener analyticsListener11;
        AnalyticsListener analyticsListener12;
        AnalyticsListener analyticsListener13;
        AnalyticsListener analyticsListener14;
        AnalyticsListener analyticsListener15;
        AnalyticsListener analyticsListener16;
        AnalyticsListener analyticsListener17;
        AnalyticsListener analyticsListener18;
        AnalyticsListener analyticsListener19;
        AnalyticsListener analyticsListener20;
        AnalyticsListener analyticsListener21;
        AnalyticsListener analyticsListener22;
        AnalyticsListener analyticsListener23;
        // Every case, including default for 0, 22 and values above 23, only casts listener to
        // AnalyticsListener and returns. The value of a therefore changes nothing here, and a
        // non-null listener of another type raises ClassCastException.
        switch (this.a) {
            case 1:
                analyticsListener23 = (AnalyticsListener) listener;
                return;
            case 2:
                analyticsListener22 = (AnalyticsListener) listener;
                return;
            case 3:
                analyticsListener21 = (AnalyticsListener) listener;
                return;
            case 4:
                analyticsListener20 = (AnalyticsListener) listener;
                return;
            case 5:
                analyticsListener19 = (AnalyticsListener) listener;
                return;
            case 6:
                analyticsListener18 = (AnalyticsListener) listener;
                return;
            case 7:
                analyticsListener17 = (AnalyticsListener) listener;
                return;
            case 8:
                analyticsListener16 = (AnalyticsListener) listener;
                return;
            case 9:
                analyticsListener15 = (AnalyticsListener) listener;
                return;
            case 10:
                analyticsListener14 = (AnalyticsListener) listener;
                return;
            case 11:
                analyticsListener13 = (AnalyticsListener) listener;
                return;
            case 12:
                analyticsListener12 = (AnalyticsListener) listener;
                return;
            case 13:
                analyticsListener11 = (AnalyticsListener) listener;
                return;
            case 14:
                analyticsListener10 = (AnalyticsListener) listener;
                return;
            case 15:
                analyticsListener9 = (AnalyticsListener) listener;
                return;
            case 16:
                analyticsListener8 = (AnalyticsListener) listener;
                return;
            case 17:
                analyticsListener7 = (AnalyticsListener) listener;
                return;
            case 18:
                analyticsListener6 = (AnalyticsListener) listener;
                return;
            case 19:
                analyticsListener5 = (AnalyticsListener) listener;
                return;
            case 20:
                analyticsListener4 = (AnalyticsListener) listener;
                return;
            case 21:
                analyticsListener3 = (AnalyticsListener) listener;
                return;
            case 23:
                analyticsListener2 = (AnalyticsListener) listener;
                return;
            default:
                analyticsListener = (AnalyticsListener) listener;
                return;
        }
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        // Ignores flags. As in the other invoke, the cast is the only effect and fails for a
        // non-null listener that is not an AnalyticsListener.
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
    }
}
