/*
 * Connects the views of an inflated layout to one binding object and tracks whether a rebind is
 * pending. The static table gives each view id a slot in the array that mapBindings fills from the
 * view tree. The private constructor casts chosen slots to their widget types and passes them to
 * the superclass in that class's parameter order. All binding state is one dirty-flag word:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports it. The layout has no variables or observable fields, so a rebind changes no view.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetHowLottoWorksBindingImpl extends BottomSheetHowLottoWorksBinding  {

    /**
     * Maps each view id to its slot in the bindings array. No id is given slot 0, which the
     * constructor reads as the root frame. The slot numbers here must match the indices the
     * private constructor reads, so adding a view means adding a slot and raising the slot count
     * passed to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBarLayout, 1);
        sViewsWithIds.put(R.id.userBalanceView, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        // From here the ids come in groups of seven per row: title, balls, cash layout, cash text,
        // cash icon, tickets layout and tickets text. Row 1 uses slots 4 to 10, row 2 uses 11 to
        // 17, and so on up to row 6 at 39 to 45.
        sViewsWithIds.put(R.id.title1, 4);
        sViewsWithIds.put(R.id.lottoBalls1, 5);
        sViewsWithIds.put(R.id.cashLayout1, 6);
        sViewsWithIds.put(R.id.cash1, 7);
        sViewsWithIds.put(R.id.cashIcon1, 8);
        sViewsWithIds.put(R.id.ticketsLayout1, 9);
        sViewsWithIds.put(R.id.tickets1, 10);
        sViewsWithIds.put(R.id.title2, 11);
        sViewsWithIds.put(R.id.lottoBalls2, 12);
        sViewsWithIds.put(R.id.cashLayout2, 13);
        sViewsWithIds.put(R.id.cash2, 14);
        sViewsWithIds.put(R.id.cashIcon2, 15);
        sViewsWithIds.put(R.id.ticketsLayout2, 16);
        sViewsWithIds.put(R.id.tickets2, 17);
        sViewsWithIds.put(R.id.title3, 18);
        sViewsWithIds.put(R.id.lottoBalls3, 19);
        sViewsWithIds.put(R.id.cashLayout3, 20);
        sViewsWithIds.put(R.id.cash3, 21);
        sViewsWithIds.put(R.id.cashIcon3, 22);
        sViewsWithIds.put(R.id.ticketsLayout3, 23);
        sViewsWithIds.put(R.id.tickets3, 24);
        sViewsWithIds.put(R.id.title4, 25);
        sViewsWithIds.put(R.id.lottoBalls4, 26);
        sViewsWithIds.put(R.id.cashLayout4, 27);
        sViewsWithIds.put(R.id.cash4, 28);
        sViewsWithIds.put(R.id.cashIcon4, 29);
        sViewsWithIds.put(R.id.ticketsLayout4, 30);
        sViewsWithIds.put(R.id.tickets4, 31);
        sViewsWithIds.put(R.id.title5, 32);
        sViewsWithIds.put(R.id.lottoBalls5, 33);
        sViewsWithIds.put(R.id.cashLayout5, 34);
        sViewsWithIds.put(R.id.cash5, 35);
        sViewsWithIds.put(R.id.cashIcon5, 36);
        sViewsWithIds.put(R.id.ticketsLayout5, 37);
        sViewsWithIds.put(R.id.tickets5, 38);
        sViewsWithIds.put(R.id.title6, 39);
        sViewsWithIds.put(R.id.lottoBalls6, 40);
        sViewsWithIds.put(R.id.cashLayout6, 41);
        sViewsWithIds.put(R.id.cash6, 42);
        sViewsWithIds.put(R.id.cashIcon6, 43);
        sViewsWithIds.put(R.id.ticketsLayout6, 44);
        sViewsWithIds.put(R.id.tickets6, 45);
        // Rows 7 and 8 have no title id, so each row takes only six slots: row 7 uses 46 to 51 and
        // row 8 uses 52 to 57, which leaves slot 58 for the button.
        sViewsWithIds.put(R.id.lottoBalls7, 46);
        sViewsWithIds.put(R.id.cashLayout7, 47);
        sViewsWithIds.put(R.id.cash7, 48);
        sViewsWithIds.put(R.id.cashIcon7, 49);
        sViewsWithIds.put(R.id.ticketsLayout7, 50);
        sViewsWithIds.put(R.id.tickets7, 51);
        sViewsWithIds.put(R.id.lottoBalls8, 52);
        sViewsWithIds.put(R.id.cashLayout8, 53);
        sViewsWithIds.put(R.id.cash8, 54);
        sViewsWithIds.put(R.id.cashIcon8, 55);
        sViewsWithIds.put(R.id.ticketsLayout8, 56);
        sViewsWithIds.put(R.id.tickets8, 57);
        sViewsWithIds.put(R.id.gotItBtn, 58);
    }

    /**
     * Inflation entry point. mapBindings fills an array of 59 slots, one more than the highest
     * slot in the table (58), and then the private constructor takes over. The count must stay one
     * above the highest slot whenever the table changes.
     */
    public BottomSheetHowLottoWorksBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, null, sViewsWithIds));
    }
    private BottomSheetHowLottoWorksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: the eight cash texts,
        // then the cash icons, cash layouts, button, ball views, ticket texts, ticket layouts, the
        // six titles and the balance bar. Slots 1 and 3 (the action bar and content layouts) are
        // mapped but never passed on. Many arguments share a type, so a wrong index still compiles
        // but wires the wrong view.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[53]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[58]
            , (com.galvibex.android.app.view.LottoBallsView) bindings[5]
            , (com.galvibex.android.app.view.LottoBallsView) bindings[12]
            , (com.galvibex.android.app.view.LottoBallsView) bindings[19]
            , (com.galvibex.android.app.view.LottoBallsView) bindings[26]
            , (com.galvibex.android.app.view.LottoBallsView) bindings[33]
            , (com.galvibex.android.app.view.LottoBallsView) bindings[40]
            , (com.galvibex.android.app.view.LottoBallsView) bindings[46]
            , (com.galvibex.android.app.view.LottoBallsView) bindings[52]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[57]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[39]
            , (com.galvibex.android.app.view.UserBalanceActionBar) bindings[2]
            );
        // Clears the tag on rootLayout once mapping has finished. setRootTag then stores this
        // binding on the root view so the binding can be found from the view later.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs last, after every view reference is stored, so the first rebind request sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Sets the flag word to 1 under this object's lock, so it cannot interleave with
        // executeBindings clearing it. requestRebind is called outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any flag bit is set, that is, from construction or invalidateAll
        // until executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted, nothing is stored and the
        // result is true for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because no expression in this layout updates a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
