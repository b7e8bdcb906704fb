/*
 * Pairs a billing purchase-update listener with unrelated static helpers. As a listener, it
 * forwards the BillingResult and purchase list to Ob.a or Ob.b by the stored int. Eight of the
 * fourteen public static methods build a message and throw it, so a call to any of them ends the
 * caller's path. The rest return a class-name string or a synchronized list, add a view or a Pair,
 * or pass a built string to sg.bigo.ads.common.t.a_2.a.
 */
package retrofit2;

import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.Space;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.inmobi.media.Ob;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public final class b implements PurchasesUpdatedListener {
    public final int a;

    public b(int i) {
        this.a = i;
    }

    /**
     * Appends suffix to the runtime class name of number, e.g. a(" value", 5) gives
     * "java.lang.Integer value"; a null number throws NullPointerException.
     */
    public static String a(String suffix, Number number) {
        return number.getClass().getName().concat(suffix);
    }

    /**
     * Each call returns a new empty list whose single operations lock on the wrapper; iterating
     * over it still needs manual synchronization on the returned list.
     */
    public static List b() {
        return Collections.synchronizedList(new ArrayList<>());
    }

    public static void c() {
        throw new NoSuchElementException();
    }

    /**
     * Adds space to container with fresh LinearLayout.LayoutParams built from width, height and
     * weight.
     */
    public static void d(int width, int height, float weight, sg.bigo.ads.ad.interstitial.e.b.a_2 container, Space space) {
        container.addView(space, new LinearLayout.LayoutParams(width, height, weight));
    }

    /**
     * String.valueOf turns a null value into "null", so prefix "id=" with a null value sends
     * "id=null"; tag goes before the built message in the call.
     */
    public static void e(int first, int second, String value, String prefix, String tag) {
        sg.bigo.ads.common.t.a_2.a(first, second, tag, prefix.concat(String.valueOf(value)));
    }

    /**
     * Mutates the caller's builder, so suffix stays appended after this returns.
     */
    public static void f(int first, int second, String suffix, String tag, StringBuilder builder) {
        builder.append(suffix);
        sg.bigo.ads.common.t.a_2.a(first, second, tag, builder.toString());
    }

    public static void g(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void h(String message) {
        throw new NoSuchElementException(message);
    }

    /**
     * Builds e.g. "load failed: " + name + ", pkg id:" + 7 + ", caused by:" + cause, then throws
     * it with e passed to the exception's constructor.
     */
    public static void i(String prefix, Object name, long id, Object cause, Throwable e) {
        String message = new StringBuilder(prefix).append(name).append(", pkg id:").append(id)
                .append(", caused by:").append(cause).toString();
        throw new com.bykv.vk.openvk.preload.geckox.b.b(message, e);
    }

    public static void j(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void k(String first, String second, ArrayList list) {
        list.add(new Pair(first, second));
    }

    /**
     * Like f, this appends to the caller's builder before throwing, so the builder holds the full
     * message afterwards.
     */
    public static void l(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * The only helper here that declares its checked exception in its signature.
     */
    public static void m(Object value, String prefix) throws IOException {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IOException(message);
    }

    /**
     * The outer throw is never reached because sneakyThrow itself throws; it only tells the
     * compiler this method cannot fall through, so callers get a GeneralSecurityException they
     * were never made to declare.
     */
    public static void n(String message) {
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Only 8 is singled out; every other value, including 0, goes to Ob.b.
        switch (this.a) {
            case 8:
                Ob.a(billingResult, list);
                return;
            default:
                Ob.b(billingResult, list);
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
