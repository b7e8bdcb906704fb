/*
 * Captures one string and, when invoked, passes it as the only argument to one of thirty static
 * methods. These are spread over the applovin, APS, capping, adapter-loading, consent, cache,
 * host-switch and initialization classes. Kind is fixed at construction, so each instance always
 * runs the same target and returns that target's result as Object. Renumbering existing cases
 * changes what every caller that built an instance with that number will run, so new targets
 * should take fresh numbers.
 */
package applovin.eldania;

import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.k_2;
import com.drabenex.xmediator.mediation.applovin.internal.g$a;
import com.drabenex.xmediator.mediation.applovin.internal.r;
import com.drabenex.xmediator.mediation.applovin.max.aps.MaxMediationAPS;
import com.drabenex.xmediator.mediation.levelplay.aps.LevelPlayMediationAPS;
import com.drabenex.xmediator.mediation.levelplay.utils.AdapterDisabler;
import com.drabenex.xmediator.mediation.levelplay.utils.InterceptingClassLoader;
import com.drabenex.xmediator.mediation.pangle.utils.ConsentPangle;

import kotlin.jvm.functions.Function0;

/**
 * Cases 0 to 28 each call a different method; any kind outside that range, such as 29 or -1, runs
 * initialization.a_2.a. Cases 2 to 4, 10 to 12, 15 to 17 and 21 to 25 call several methods of one
 * class, so the same string can reach a different method of that class depending only on kind.
 */
public final class SdkSetupThunk implements Function0 { public SdkSetupThunk(String text, int kind) { this.kind = kind; this.text = text; } @Override public final Object invoke() { switch (kind) { case 0: return g$a.a(this.text); case 1: return com.drabenex.xmediator.mediation.applovin.internal.n.a(this.text); case 2: return r.a(this.text); case 3: return r.b(this.text); case 4: return r.c(this.text); case 5: return com.drabenex.xmediator.core.domain.tracking.adopportunity.i.b(this.text); case 6: return MaxMediationAPS.b(this.text); case 7: return MaxMediationAPS.a(this.text); case 8: return LevelPlayMediationAPS.a(this.text); case 9: return LevelPlayMediationAPS.b(this.text); case 10: return com.drabenex.xmediator.core.domain.capping.infrastructure.a_2.c(this.text); case 11: return com.drabenex.xmediator.core.domain.capping.infrastructure.a_2.b(this.text); case 12: return com.drabenex.xmediator.core.domain.capping.infrastructure.a_2.a(this.text); case 13: return com.drabenex.xmediator.core.domain.capping.infrastructure.c.a(this.text); case 14: return AdapterDisabler.a(this.text); case 15: return InterceptingClassLoader.b(this.text); case 16: return InterceptingClassLoader.c(this.text); case 17: return InterceptingClassLoader.a(this.text); case 18: return ConsentPangle.a(this.text); case 19: return ConsentPangle.b(this.text); case 20: return com.drabenex.xmediator.core.domain.cmp.b.b(this.text); case 21: return com.drabenex.xmediator.core.infrastructure.api.cache.b.c(this.text); case 22: return com.drabenex.xmediator.core.infrastructure.api.cache.b.d(this.text); case 23: return com.drabenex.xmediator.core.infrastructure.api.cache.b.b(this.text); case 24: return com.drabenex.xmediator.core.infrastructure.api.cache.b.e(this.text); case 25: return com.drabenex.xmediator.core.infrastructure.api.cache.b.f(this.text); case 26: return com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.j_2.a(this.text); case 27: return k_2.a(this.text); case 28: return com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.p.a(this.text); default: return com.drabenex.xmediator.core.domain.initialization.a_2.a(this.text); } } public final int kind;
public final String text;}
