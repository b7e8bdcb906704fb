/*
 * Forwards each StrictMode VM-policy violation to a_2.c, whereas the thread listener uses a_2.a.
 */
package strictmode.eldania;

import android.os.StrictMode;
import android.os.strictmode.Violation;

import com.drabenex.xmediator.core.domain.strictmode.a_2;

public final class VmViolationRelay implements StrictMode.OnVmViolationListener { @Override public final void onVmViolation(Violation violation) { a_2.c(violation); } }
