/*
 * Pairs a CancellationHandle whose cancel just delegates to CancellationHandle.Companion.a() with
 * stateless static helpers for invoking content, building strings and combining integers.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function3;

public final class RuntimeHelpers implements CancellationHandle {

    @Override
    public void cancel() {
        CancellationHandle.Companion.a();
    }

    // Invokes the content with the updater and composer, then opens a replaceable group with the given key.
    public static void invokeAndStartReplaceableGroup(int changed, Function3 function, SkippableUpdater updater, Composer composer, int key) {
        // changed is boxed to an Integer as the third argument, and the group is started only if
        // this invoke call returns normally.
        function.invoke(updater, composer, changed);
        composer.startReplaceableGroup(key);
    }

    public static String concat(Object value, String prefix) {
        // The prefix comes first, so concat(5, "id=") yields "id=5", and a null value appends
        // "null".
        final StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        return sb.toString();
    }

    public static String concatToString(Object value, String prefix) {
        final StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        // Calling toString on a String returns that same string, so the result equals what concat
        // returns.
        return sb.toString().toString();
    }

    public static int multiplyAndAdd(int factor1, int factor2, int addend1, int addend2) {
        // multiplyAndAdd(3, 4, 1, 2) gives 12 + 1 + 2 = 15, and results beyond the int range wrap
        // silently.
        return factor1 * factor2 + addend1 + addend2;
    }
}
