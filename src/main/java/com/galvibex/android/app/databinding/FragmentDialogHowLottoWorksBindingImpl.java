/*
 * Binds the how-lotto-works dialog layout. A 50-entry id table drives mapBindings over 51 slots,
 * and the private constructor casts 47 of them into typed base-class fields covering eight lotto
 * rows plus a close button. It then tags the root and queues a first rebind. As the layout
 * declares no variables, rebinds only set and clear mDirtyFlags under the object lock.
 */
package com.galvibex.android.app.databinding;

import androidx.annotation.NonNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LottoBallsView;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogHowLottoWorksBindingImpl extends FragmentDialogHowLottoWorksBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow a fixed stride. For row k from 1 to 6, title is 6k-3, lottoBalls 6k-2,
        // cashLayout 6k-1, cash 6k, ticketsLayout 6k+1 and tickets 6k+2, so row 3 spans 15 to 20.
        // Rows 7 and 8 have no title id and take five slots each, 39 to 43 and 44 to 48. That
        // leaves 49 for closeBtn and 50 for dialogTitle; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.title1, 3);
        sViewsWithIds.put(R.id.lottoBalls1, 4);
        sViewsWithIds.put(R.id.cashLayout1, 5);
        sViewsWithIds.put(R.id.cash1, 6);
        sViewsWithIds.put(R.id.ticketsLayout1, 7);
        sViewsWithIds.put(R.id.tickets1, 8);
        sViewsWithIds.put(R.id.title2, 9);
        sViewsWithIds.put(R.id.lottoBalls2, 10);
        sViewsWithIds.put(R.id.cashLayout2, 11);
        sViewsWithIds.put(R.id.cash2, 12);
        sViewsWithIds.put(R.id.ticketsLayout2, 13);
        sViewsWithIds.put(R.id.tickets2, 14);
        sViewsWithIds.put(R.id.title3, 15);
        sViewsWithIds.put(R.id.lottoBalls3, 16);
        sViewsWithIds.put(R.id.cashLayout3, 17);
        sViewsWithIds.put(R.id.cash3, 18);
        sViewsWithIds.put(R.id.ticketsLayout3, 19);
        sViewsWithIds.put(R.id.tickets3, 20);
        sViewsWithIds.put(R.id.title4, 21);
        sViewsWithIds.put(R.id.lottoBalls4, 22);
        sViewsWithIds.put(R.id.cashLayout4, 23);
        sViewsWithIds.put(R.id.cash4, 24);
        sViewsWithIds.put(R.id.ticketsLayout4, 25);
        sViewsWithIds.put(R.id.tickets4, 26);
        sViewsWithIds.put(R.id.title5, 27);
        sViewsWithIds.put(R.id.lottoBalls5, 28);
        sViewsWithIds.put(R.id.cashLayout5, 29);
        sViewsWithIds.put(R.id.cash5, 30);
        sViewsWithIds.put(R.id.ticketsLayout5, 31);
        sViewsWithIds.put(R.id.tickets5, 32);
        sViewsWithIds.put(R.id.title6, 33);
        sViewsWithIds.put(R.id.lottoBalls6, 34);
        sViewsWithIds.put(R.id.cashLayout6, 35);
        sViewsWithIds.put(R.id.cash6, 36);
        sViewsWithIds.put(R.id.ticketsLayout6, 37);
        sViewsWithIds.put(R.id.tickets6, 38);
        sViewsWithIds.put(R.id.lottoBalls7, 39);
        sViewsWithIds.put(R.id.cashLayout7, 40);
        sViewsWithIds.put(R.id.cash7, 41);
        sViewsWithIds.put(R.id.ticketsLayout7, 42);
        sViewsWithIds.put(R.id.tickets7, 43);
        sViewsWithIds.put(R.id.lottoBalls8, 44);
        sViewsWithIds.put(R.id.cashLayout8, 45);
        sViewsWithIds.put(R.id.cash8, 46);
        sViewsWithIds.put(R.id.ticketsLayout8, 47);
        sViewsWithIds.put(R.id.tickets8, 48);
        sViewsWithIds.put(R.id.closeBtn, 49);
        sViewsWithIds.put(R.id.dialogTitle, 50);
    }

    public FragmentDialogHowLottoWorksBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 51 is the 50 table entries plus slot 0; an id absent from the layout leaves a null slot
        // that reaches its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, null, sViewsWithIds));
    }

    private FragmentDialogHowLottoWorksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by kind, not by slot. First come the eight cash views (slots 6,
        // 12, 18, 24, 30, 36, 41, 46), then the eight cash layouts (5, 11, 17, 23, 29, 35, 40,
        // 45), then closeBtn at 49. After that come the eight ball views, the eight tickets views
        // and the eight tickets layouts, and finally the six titles (3, 9, 15, 21, 27, 33). Adding
        // a row shifts every later slot, both here and in the table.
        this(bindingComponent, root, (TextView) bindings[6],
                (TextView) bindings[12],
                (TextView) bindings[18],
                (TextView) bindings[24],
                (TextView) bindings[30],
                (TextView) bindings[36],
                (TextView) bindings[41],
                (TextView) bindings[46],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[23],
                (LinearLayout) bindings[29],
                (LinearLayout) bindings[35],
                (LinearLayout) bindings[40],
                (LinearLayout) bindings[45],
                (ButtonView) bindings[49],
                (LottoBallsView) bindings[4],
                (LottoBallsView) bindings[10],
                (LottoBallsView) bindings[16],
                (LottoBallsView) bindings[22],
                (LottoBallsView) bindings[28],
                (LottoBallsView) bindings[34],
                (LottoBallsView) bindings[39],
                (LottoBallsView) bindings[44],
                (TextView) bindings[8],
                (TextView) bindings[14],
                (TextView) bindings[20],
                (TextView) bindings[26],
                (TextView) bindings[32],
                (TextView) bindings[38],
                (TextView) bindings[43],
                (TextView) bindings[48],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[19],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[31],
                (LinearLayout) bindings[37],
                (LinearLayout) bindings[42],
                (LinearLayout) bindings[47],
                (TextView) bindings[3],
                (TextView) bindings[9],
                (TextView) bindings[15],
                (TextView) bindings[21],
                (TextView) bindings[27],
                (TextView) bindings[33]);
        // Stores this binding on the root so the library can find it from the view.
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Forty-seven views arrive as separate parameters: eight each of cash, cash layout, balls,
     * tickets and tickets layout, then one close button and six titles. Positions must match the
     * base constructor exactly. Many neighbours share a type, so a swap would compile and bind the
     * wrong row.
     */
    public FragmentDialogHowLottoWorksBindingImpl(DataBindingComponent bindingComponent, View root, TextView cash1,
            TextView cash2, TextView cash3, TextView cash4, TextView cash5, TextView cash6, TextView cash7,
            TextView cash8, LinearLayout cashLayout1, LinearLayout cashLayout2, LinearLayout cashLayout3,
            LinearLayout cashLayout4, LinearLayout cashLayout5, LinearLayout cashLayout6, LinearLayout cashLayout7,
            LinearLayout cashLayout8, ButtonView closeButton, LottoBallsView lottoBalls1, LottoBallsView lottoBalls2,
            LottoBallsView lottoBalls3, LottoBallsView lottoBalls4, LottoBallsView lottoBalls5,
            LottoBallsView lottoBalls6, LottoBallsView lottoBalls7, LottoBallsView lottoBalls8, TextView tickets1,
            TextView tickets2, TextView tickets3, TextView tickets4, TextView tickets5, TextView tickets6,
            TextView tickets7, TextView tickets8, LinearLayout ticketsLayout1, LinearLayout ticketsLayout2,
            LinearLayout ticketsLayout3, LinearLayout ticketsLayout4, LinearLayout ticketsLayout5,
            LinearLayout ticketsLayout6, LinearLayout ticketsLayout7, LinearLayout ticketsLayout8, TextView title1,
            TextView title2, TextView title3, TextView title4, TextView title5, TextView title6) {
        // Forwards every view unchanged, in the same order the parameters were received.
        super(bindingComponent, root, cash1, cash2, cash3, cash4, cash5, cash6, cash7, cash8, cashLayout1,
                cashLayout2, cashLayout3, cashLayout4, cashLayout5, cashLayout6, cashLayout7, cashLayout8,
                closeButton, lottoBalls1, lottoBalls2, lottoBalls3, lottoBalls4, lottoBalls5, lottoBalls6,
                lottoBalls7, lottoBalls8, tickets1, tickets2, tickets3, tickets4, tickets5, tickets6, tickets7,
                tickets8, ticketsLayout1, ticketsLayout2, ticketsLayout3, ticketsLayout4, ticketsLayout5,
                ticketsLayout6, ticketsLayout7, ticketsLayout8, title1, title2, title3, title4, title5, title6);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Locked so the 64-bit write cannot tear against the reads in hasPendingBindings
                // and executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Queues the library's pending-bindings pass, which calls executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions, resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
