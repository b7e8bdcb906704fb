/*
 * Adapts the billing client's purchases-query callback to one of two static Ob handlers. Each
 * handler receives the stored owner and Function1 plus the BillingResult and purchase list from
 * the response. The kind given at construction is final, so it fixes the handler for every
 * response this listener receives.
 */
package app.callbacks2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.Jb;
import com.inmobi.media.Ob;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BillingPurchasesListener implements PurchasesResponseListener {
    private final int kind;

    private final Ob billingOwner;

    private final Function1 callback;

    public BillingPurchasesListener(Ob billingOwner, Jb callback, int kind) {
        this.kind = kind;
        this.billingOwner = billingOwner;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Kind 0 goes to Ob.a; any other value, for example 1 or -1, goes to Ob.b.
        switch (this.kind) {
            case 0:
                Ob.a(this.billingOwner, this.callback, billingResult, list);
                return;
            default:
                Ob.b(this.billingOwner, this.callback, billingResult, list);
                return;
        }
    }
}
