/*
 * Forwards each StrictMode thread-policy violation it receives straight to a_2.a.
 */
package strictmode.eldania;

import android.os.StrictMode;
import android.os.strictmode.Violation;

import com.drabenex.xmediator.core.domain.strictmode.a_2;

public final class ThreadViolationRelay implements StrictMode.OnThreadViolationListener { @Override public final void onThreadViolation(Violation violation) { a_2.a(violation); } }
