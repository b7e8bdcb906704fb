/*
 * Collects stateless static helpers for reading insets, small arithmetic, building strings with
 * StringBuilder, setting up Compose layout nodes and adjusting a window, plus helpers that only
 * throw. No method keeps state, so each can be called on its own in any order. The class also
 * implements a_2, and its a(Map) hands the map on unchanged.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;
import android.window.OnBackInvokedDispatcher;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class ComposeHelpers implements com.mbridge.msdk.config.component.info.provider.listener.a_2 {
    /**
     * Reads the field directly, so a null Insets throws NullPointerException; the three readers
     * below behave the same way.
     */
    public static int getBottom(Insets insets) {
        return insets.bottom;
    }

    public static int getLeft(Insets insets) {
        return insets.left;
    }

    public static int getRight(Insets insets) {
        return insets.right;
    }

    public static int getTop(Insets insets) {
        return insets.top;
    }

    /**
     * This is an unchecked cast: an object of another type throws ClassCastException, while null
     * passes through as null.
     */
    public static OnBackInvokedDispatcher asBackDispatcher(Object dispatcher) {
        return (OnBackInvokedDispatcher) dispatcher;
    }

    /**
     * Math.sin takes radians; for example, phase π/2, amplitude 10 and center 50 give 1·10+50 =
     * 60.
     */
    public static double sineWave(double phase, double amplitude, double center) {
        return Math.sin(phase) * amplitude + center;
    }

    /**
     * Plain int addition wraps on overflow; for example, Integer.MAX_VALUE plus 1, 0 and 0 gives
     * Integer.MIN_VALUE.
     */
    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Linear map: value 15, start 10, scale 2 and offset 100 give (15−10)·2+100 = 110.
     */
    public static float mapRange(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }

    /**
     * Clips the modifier's drawing to the shape that ComposeNodeUpdates.roundedCornerShape builds
     * from radius.
     */
    public static Modifier clipRounded(Modifier modifier, float radius) {
        return ClipKt.clip(modifier, ComposeNodeUpdates.roundedCornerShape(radius));
    }

    /**
     * offset counts back from the end: 1 returns the last element and list.size() the first; 0 or
     * a value above the size gives an index out of range and throws IndexOutOfBoundsException.
     */
    public static Object fromEnd(int offset, List list) {
        return list.get(list.size() - offset);
    }

    /**
     * The prefix comes first, then the int: value 7 and prefix "id=" give "id=7". A null prefix
     * throws in the StringBuilder constructor.
     */
    public static String appendIntToString(int value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        return sb.toString();
    }

    /**
     * Mutates the caller's builder and returns its whole contents, so any text already in it stays
     * in front.
     */
    public static String appendLongAndString(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The marker is written before the Uri's string form, and a null Uri appends "null".
     */
    public static String appendUri(Uri pathSegment, String queryMarker) {
        StringBuilder sb = new StringBuilder(queryMarker);
        sb.append(pathSegment);
        return sb.toString();
    }

    public static String concatThree(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntAndChar(StringBuilder builder, int value, char ch) {
        builder.append(value);
        builder.append(ch);
        return builder.toString();
    }

    /**
     * The int is appended before the string: value 3 and suffix "px" add "3px" to the builder.
     */
    public static String appendStringAndInt(StringBuilder builder, String suffix, int value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String value, String value2) {
        builder.append(value);
        builder.append(value2);
        return builder.toString();
    }

    /**
     * A boolean appends as "true" or "false" ahead of the suffix.
     */
    public static String appendBoolAndString(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder, not a String, so callers can keep appending; 5, "x" and "y" give a
     * builder holding "x5y".
     */
    public static StringBuilder newBuilderIntStrings(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder builderWithLast(CharSequence first, CharSequence second, CharSequence third, CharSequence fourth, CharSequence last) {
        StringBuilder out = new StringBuilder();
        out.append(last);
        return out;
    }

    /**
     * Starting from an empty builder means a null a appends "null", whereas newBuilderTriple below
     * throws on a null a because it passes a to the constructor.
     */
    public static StringBuilder newBuilderPair(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    public static StringBuilder newBuilderTriple(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /**
     * Sets the composite key hash on the node through the first composer, then runs reconcileNode
     * on the second composer with a callback that does nothing. It returns the companion's
     * modifier setter for the caller to apply next.
     */
    public static Function2 initComposeNode(ComposeUiNode.Companion companion, Composer composer, Integer compositeKeyHash, Composer reconcileComposer) {
        ComposeNodeUpdates.initNodeValue(composer, compositeKeyHash, companion.getSetCompositeKeyHash());
        // The served Compose UI (1.7) has no deactivated-node assertion to reconcile with.
        ComposeNodeUpdates.reconcileNode(reconcileComposer, node -> kotlin.Unit.INSTANCE);
        return companion.getSetModifier();
    }

    /**
     * Always throws; the void return lets a call site use it as a plain statement.
     */
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * The color is an ARGB int, so 0 gives a fully transparent window background.
     */
    public static void setWindowBackgroundColor(Window window, int color) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Only the given params object changes; the window reflects the mode once these params are
     * applied to it, for example through Window.setAttributes.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    /**
     * Applies the measure policy first and the resolved composition locals second, each through
     * its matching companion setter and each on its own composer argument.
     */
    public static void setMeasureAndLocals(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer localsComposer, CompositionLocalMap localMap) {
        ComposeNodeUpdates.setNodeValue(composer, measurePolicy, companion.getSetMeasurePolicy());
        ComposeNodeUpdates.setNodeValue(localsComposer, localMap, companion.getSetResolvedCompositionLocals());
    }

    /**
     * The message is built by concatenation: "width ", 1.5f and "px" give "width 1.5px".
     */
    public static void throwIllegalArgument(String prefix, float value, Object suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }

    /**
     * The map is forwarded unchanged to the static b method; no other method here reads it.
     */
    @Override
    public void a(Map args) {
        com.mbridge.msdk.config.component.info.provider.a_2.b(args);
    }
}
