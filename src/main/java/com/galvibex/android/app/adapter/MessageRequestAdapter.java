/*
 * Binds each Group in items to a row showing a picture, a name and the last message.
 * GroupListAdapter extends this class and reuses its row creation and binding for its group rows.
 * A one-to-one chat with a known paired user shows that user instead of the group's own name and
 * image. Taps report the row's adapter position as read at tap time.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.chat.Group;
import com.galvibex.android.app.model.chat.message.BaseMessage;
import com.galvibex.android.app.util.ImageLoader;

/**
 * Rows of chat groups as the message requests and banned groups lists show them: the group's
 * picture and name (a one-to-one conversation shows the other user) and its last message. A tap
 * hands the group and its position to the listener.
 */
public class MessageRequestAdapter extends RecyclerAdapter<Group> {

    /**
     * May be null; taps then do nothing.
     */
    private final ItemClickListener2<Group> clickListener;

    public MessageRequestAdapter(Context context, ItemClickListener2<Group> clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    public void clear() {
        // Empties the list in place, which is the same list given to setItems, because the adapter
        // keeps that reference.
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_message_request, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder row = (ViewHolder) holder;
        Group group = items.get(position);
        // A one-to-one chat without a paired user falls back to the group's own name and image.
        boolean direct = group.is1to1chat() && group.getPairedUser() != null;
        row.name.setText(direct ? group.getPairedUser().getFullName() : group.getName());
        ImageLoader.loadImageWithPlaceholder(row.image, direct ? group.getPairedUser().getPhoto() : group.getImageUrl(),
                R.drawable.ic_avatar_placeholder);
        // Shows the last entry of getLastMessages, for example the third of three; a null or empty
        // list gives no message.
        BaseMessage last = group.getLastMessages() == null || group.getLastMessages().isEmpty() ? null
                : group.getLastMessages().get(group.getLastMessages().size() - 1);
        row.lastMessage.setText(last == null ? "" : last.getMessageText());
        // Hidden both when there is no message and when its text is empty, so the row keeps no
        // blank line.
        row.lastMessage.setVisibility(last == null || TextUtils.isEmpty(last.getMessageText()) ? View.GONE : View.VISIBLE);
        row.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(group, row.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView lastMessage;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_group);
            name = itemView.findViewById(R.id.text_group_name);
            lastMessage = itemView.findViewById(R.id.text_last_message);
        }
    }
}
