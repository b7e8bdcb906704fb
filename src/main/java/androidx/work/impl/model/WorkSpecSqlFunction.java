/*
 * Binds a work id and a long value so that whoever receives this function can later run one of
 * three WorkSpecDao_Impl helpers on the SQLiteConnection passed to invoke().
 */
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/** Function that runs one of several WorkSpec queries on a connection, chosen by {@code caseId}. */
public final class WorkSpecSqlFunction implements Function1 {
    public final int caseId;
    public final long value;
    public final String id;

    public WorkSpecSqlFunction(long j, String str, int i) {
        this.caseId = i;
        this.value = j;
        this.id = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast comes before the switch, so an argument that is not a SQLiteConnection fails
        // whatever the caseId.
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        switch (this.caseId) {
            case 0:
                // Every branch passes id first and value second, the reverse of the constructor's
                // order, to match the helpers' parameter order.
                return WorkSpecDao_Impl.s(this.id, this.value, sQLiteConnection);
            case 1:
                return WorkSpecDao_Impl.y(this.id, this.value, sQLiteConnection);
            default:
                return WorkSpecDao_Impl.w(this.id, this.value, sQLiteConnection);
        }
    }
}
