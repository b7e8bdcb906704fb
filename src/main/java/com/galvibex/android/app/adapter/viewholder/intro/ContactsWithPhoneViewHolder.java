/*
 * Supplies one list section that shows phone contacts. setContacts stores the contacts and the
 * invite listener, and createViewHolder inflates the section layout. bindViewHolder then sets up a
 * nested RecyclerView in that layout that lists those contacts through
 * PhoneContactRecyclerAdapter. The stored list and listener are read only at bind time, so a
 * setContacts call made after binding shows only at the next bind.
 */
package com.galvibex.android.app.adapter.viewholder.intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.adapter.viewholder.AdapterViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.PhoneContactRecyclerAdapter;
import com.galvibex.android.app.helper.NonScrollableLinearLayoutManager;
import com.galvibex.android.app.model.Contact;

import java.util.ArrayList;
import java.util.List;

import com.galvibex.android.app.helper.CustomItemAnimator;

import com.galvibex.android.app.helper.listener.ItemClickListener;

public class ContactsWithPhoneViewHolder extends AdapterViewHolder {
    /**
     * Starts empty rather than null, so binding before setContacts shows an empty inner list.
     */
    private List<Contact> contacts = new ArrayList<>();
    private ItemClickListener<Contact> listener;

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int i) {
        ViewHolder realHolder = (ViewHolder) holder;
        realHolder.list.setLayoutManager(new NonScrollableLinearLayoutManager(context));
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions.
        realHolder.list.setHasFixedSize(true);
        realHolder.list.setItemAnimator(new CustomItemAnimator());
        // Every bind makes a fresh adapter that wraps the same contacts list object and whatever
        // listener is current at that moment.
        realHolder.list.setAdapter(new PhoneContactRecyclerAdapter(context, contacts, listener));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.section_friends_invite_contacts_item, parent, false);
        return new ViewHolder(view);
    }

    public final void setContacts(List<Contact> contacts, ItemClickListener<Contact> listener) {
        this.contacts = contacts;
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        // A constant for this section; createViewHolder does not read its viewType argument.
        return 72;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list)
        RecyclerView list;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
