/*
 * Builds threads for an executor by passing the stored name and daemon flag, plus the task, to the
 * static Util.b of one of two OkHttp copies. Case 0 uses okhttp3 itself, and any other caseId uses
 * the relocated copy in the other package.
 */
package net.zentelor;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

/** Thread factory that delegates to one of two OkHttp utilities, chosen by {@code caseId}. */
public final class NamedThreadFactory implements ThreadFactory {
    public final int caseId;
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String str, boolean z, int i) {
        this.caseId = i;
        this.name = str;
        this.daemon = z;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.caseId) {
            case 0:
                return Util.b(this.name, this.daemon, runnable);
            default:
                return com.applovin.shadow.okhttp3.internal.Util.b(this.name, this.daemon, runnable);
        }
    }
}
