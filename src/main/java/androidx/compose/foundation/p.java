/*
 * Small shared helpers for Compose code: hash-combining steps, inspector property setters, Dp
 * string appending and a run-content-then-end-node sequence.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

public final class p {
    /**
     * One step of a rolling hash: adds the Dp value's hash to the running result, then multiplies.
     */
    public static int a(float value, int result, int multiplier) {
        return (Dp.hashCode_impl(value) + result) * multiplier;
    }

    /**
     * The same step for an int, whose hash is the int itself, so b(5, 10, 31) = (5 + 10) * 31 =
     * 465.
     */
    public static int b(int value, int result, int multiplier) {
        return (Integer.hashCode(value) + result) * multiplier;
    }

    public static ValueElementSequence c(float value, ValueElementSequence valueElementSequence, String name, InspectorInfo inspectorInfo) {
        valueElementSequence.set(name, Dp.box_impl(value));
        return inspectorInfo.getProperties();
    }

    public static ValueElementSequence d(boolean value, ValueElementSequence valueElementSequence, String name, InspectorInfo inspectorInfo) {
        valueElementSequence.set(name, value);
        return inspectorInfo.getProperties();
    }

    public static void e(StringBuilder sb, String suffix, float value) {
        sb.append((Object) Dp.toString_impl(value));
        sb.append(suffix);
    }

    /**
     * Runs the content with the given flags, then closes the current node, and returns whether
     * composition tracing is active.
     */
    public static boolean f(Composer composer, int changed, Function2 content) {
        content.invoke(composer, Integer.valueOf(changed));
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }
}
