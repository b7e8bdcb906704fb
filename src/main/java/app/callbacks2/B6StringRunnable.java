/*
 * Carries a B6 target and two strings so that one of six B6 static methods can be run later, on
 * whichever thread calls run. All fields are final, so the chosen method and its arguments are
 * fixed when the object is built. run passes the strings through unchanged, first before second,
 * and returns nothing.
 */
package app.callbacks2;

import com.inmobi.media.B6;

public final class B6StringRunnable implements Runnable {
    public final int caseIndex;
    public final B6 target;
    public final String first;
    public final String second;

    public B6StringRunnable(B6 target, String first, String second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // caseIndex maps 0 to c, 1 to f, 2 to d, 3 to a and 4 to e; any index outside 0–4, such as
        // 5 or -1, reaches b.
        switch (caseIndex) {
            case 0:
                {
                    String first = this.first;
                    String second = this.second;
                    B6.c(target, first, second);
                    return;
                }
            case 1:
                {
                    String first = this.first;
                    String second = this.second;
                    B6.f(target, first, second);
                    return;
                }
            case 2:
                {
                    String first = this.first;
                    String second = this.second;
                    B6.d(target, first, second);
                    return;
                }
            case 3:
                {
                    String first = this.first;
                    String second = this.second;
                    B6.a(target, first, second);
                    return;
                }
            case 4:
                {
                    String first = this.first;
                    String second = this.second;
                    B6.e(target, first, second);
                    return;
                }
            default:
                {
                    String first = this.first;
                    String second = this.second;
                    B6.b(target, first, second);
                    return;
                }
        }
    }
}
