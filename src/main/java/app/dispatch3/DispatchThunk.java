/*
 * Stores a kind and two untyped arguments. On invoke it casts both to the types the chosen case
 * expects and forwards them to a two-argument static method, returning its result. Eighteen
 * numbered cases plus the default give nineteen targets, spread across cache, waterfall result,
 * fullscreen, interceptor, initialization and mediation classes.
 */
package app.dispatch3;

import androidx.window.reflection.ReflectionUtils;

import com.drabenex.xmediator.core.api.entities.HttpError;
import com.drabenex.xmediator.core.api.entities.LoadError;
import com.drabenex.xmediator.core.api.entities.MediationResult;
import com.drabenex.xmediator.core.domain.banner.s;
import com.drabenex.xmediator.core.domain.cache.f;
import com.drabenex.xmediator.core.domain.core.c;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo;
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo;
import com.drabenex.xmediator.core.domain.initialization.r;
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterConfiguration;
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterProperty;
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.d;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.k_2;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.l;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.m;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.t;
import com.drabenex.xmediator.core.infrastructure.api.interceptors.b;
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.j_2;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.Response;

// Deferred call with two arguments; kind selects the target.

public final class DispatchThunk implements Function0 {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * The constructor checks nothing, so arguments whose runtime types do not match kind throw
     * ClassCastException at invoke time; a null argument passes any cast and reaches the target as
     * null.
     */
    public DispatchThunk(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return f.a((f) arg1, (String) arg2);
            case 1: return d.a((d) arg1, (MediationAdapterProperty.Updated) arg2);
            // Cases 2 and 3 reach the same name m.b, and the cast on arg2 selects the overload:
            // AdapterLoadInfo for 2 and AdapterImpressionInfo for 3.
            case 2: return m.b((k_2.c) arg1, (AdapterLoadInfo) arg2);
            case 3: return m.b((k_2.c) arg1, (AdapterImpressionInfo) arg2);
            case 4: return ReflectionUtils.a((Class) arg1, (Method) arg2);
            // Here and in the default case arg2 is itself a Function0, handed to the target
            // without this class invoking it.
            case 5: return c.a((c) arg1, (Function0) arg2);
            case 6: return com.drabenex.xmediator.core.infrastructure.api.interceptors.c.a((RequestBody) arg1, (b) arg2);
            // Cases 7 to 10 likewise share fullscreen.b.a and differ only in the second argument's
            // type: LoadError, String, s or HttpError.
            case 7: return com.drabenex.xmediator.core.domain.fullscreen.b.a((com.drabenex.xmediator.core.domain.fullscreen.b) arg1, (LoadError) arg2);
            case 8: return com.drabenex.xmediator.core.domain.fullscreen.b.a((com.drabenex.xmediator.core.domain.fullscreen.b) arg1, (String) arg2);
            case 9: return com.drabenex.xmediator.core.domain.fullscreen.b.a((com.drabenex.xmediator.core.domain.fullscreen.b) arg1, (s) arg2);
            case 10: return com.drabenex.xmediator.core.domain.fullscreen.b.a((com.drabenex.xmediator.core.domain.fullscreen.b) arg1, (HttpError) arg2);
            case 11: return com.drabenex.xmediator.core.domain.fullscreen.b.b((t) arg1, (Boolean) arg2);
            // Cases 12 and 13 share fullscreen.b.c.a but take different arguments: a fullscreen.b
            // with a fullscreen.b.c, versus an l with a String.
            case 12: return com.drabenex.xmediator.core.domain.fullscreen.b.c.a((com.drabenex.xmediator.core.domain.fullscreen.b) arg1, (com.drabenex.xmediator.core.domain.fullscreen.b.c) arg2);
            case 13: return com.drabenex.xmediator.core.domain.fullscreen.b.c.a((l) arg1, (String) arg2);
            case 14: return j_2.a((HttpUrl) arg1, (Response) arg2);
            case 15: return com.drabenex.xmediator.core.domain.fullscreen.eventdetector.b.a((com.drabenex.xmediator.core.domain.fullscreen.eventdetector.b) arg1, (com.drabenex.xmediator.core.domain.fullscreen.eventdetector.b.a_2) arg2);
            case 16: return com.drabenex.xmediator.core.domain.initialization.k_2.a((MediationResult) arg1, (r) arg2);
            case 17: return com.drabenex.xmediator.core.domain.mediation.c.a((MediationAdapterConfiguration) arg1, (com.drabenex.xmediator.core.domain.mediation.c) arg2);
            // Catches 18 and every other value outside 0 to 17, casting arg1 to
            // InterstitialAdapter.
            default: return InterstitialAdapter.a((InterstitialAdapter) arg1, (Function0) arg2);
        }
    }
}
