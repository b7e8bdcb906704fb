/*
 * Shows a list of phone contacts, one row per Contact with name, phone number, photo and invite
 * button, and reports invite taps to an optional listener. onCreateViewHolder inflates a row and
 * binds its views, then onBindViewHolder fills that row from the contact at the given position.
 * The constructor stores the passed list itself as items, so later changes to that list are what
 * the adapter reads.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Contact;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

import com.galvibex.android.app.util.ImageLoader;

import com.galvibex.android.app.helper.listener.ItemClickListener;

public class PhoneContactRecyclerAdapter extends RecyclerAdapter<Contact> {

    private ItemClickListener<Contact> listener;

    public PhoneContactRecyclerAdapter(Context context, List<Contact> contacts, ItemClickListener<Contact> listener) {
        super(context);
        this.items = contacts;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The cast holds because onCreateViewHolder builds this ViewHolder for every view type.
        ViewHolder holder = (ViewHolder) h;
        final Contact contact = items.get(position);
        holder.name.setText(contact.getName());
        holder.phone.setText(contact.getPhone());
        ImageLoader.loadImage(contextRef.get(), holder.photo, contact.getImageUri(),
                R.drawable.ic_avatar_placeholder);
        // Each bind sets a new click listener, replacing the one left from the row's previous
        // contact. The contact is captured at bind time, but the position is read at click time
        // through getAdapterPosition. That position follows moves made after binding and is
        // NO_POSITION (-1) once the item is gone.
        holder.buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(contact, h.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder vh;
        // The parent is passed so the row's layout params resolve against it, and attachToRoot is
        // false because RecyclerView attaches the row itself.
        v = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_phone_contact, parent, false);
        vh = new ViewHolder(v);
        return vh;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_profile)
        BezelImageView photo;
        @BindView(R.id.text_phone)
        TextView phone;
        @BindView(R.id.categoryName)
        TextView name;
        @BindView(R.id.button_invite)
        TextView buttonInvite;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
