/*
 * Holds one StrictMode violation and defers a call on a_2 until invoke runs.
 */
package strictmode.eldania;

import android.os.strictmode.Violation;

import com.drabenex.xmediator.core.domain.strictmode.a_2;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls a_2.d; every other kind calls a_2.b.
 */
public final class ViolationThunk implements Function0 { public ViolationThunk(Violation violation, int kind) { this.kind = kind; this.violation = violation; } @Override public final Object invoke() { switch (kind) { case 0: return a_2.d(this.violation); default: return a_2.b(this.violation); } } public final int kind;
public final Violation violation;}
