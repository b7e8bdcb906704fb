/*
 * Each BaseMessage becomes one row from a single layout, so onCreateViewHolder only inflates and
 * onBindViewHolder does the per-message work. Binding first picks the side by comparing the
 * message author's id with currentUserId. It then builds the author label, adding the admin tag
 * when the group lists the author as admin, and shows the send state only when showState is set.
 * The three tap handlers are set again on every bind, so a recycled row never keeps the previous
 * message's handlers. Each handler reads the holder's adapter position when tapped, not the
 * position it was bound at.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.model.chat.Group;
import com.galvibex.android.app.model.chat.message.BaseMessage;

/**
 * A chat's messages, oldest first: the author, the message's text and, while a message of the user's
 * is on its way or failed, its state. The user's own messages (currentUserId) sit on the right. A tap
 * on a failed message's state hands it to the retry listener; taps and long presses on a row go to the
 * click listener. The screen it shows on (screenName) is the pinned message's, as PinnedMessageView passes it.
 */
public class ChatMessageAdapter extends RecyclerAdapter<BaseMessage> {

    /**
     * May be null: taps on a row then do nothing, and the long press is left unconsumed.
     */
    private final ItemClickListener<BaseMessage> clickListener;
    private final int currentUserId;
    /**
     * When false, every message is bound as if it had no state, so no state line is ever shown.
     */
    private final boolean showState;
    /**
     * May be null; then no author gets the admin tag.
     */
    private final Group group;
    /**
     * Hears only taps on the state line, and only for a message whose state is ERROR at the moment
     * of the tap.
     */
    private final ItemClickListener2<BaseMessage> retryListener;

    public ChatMessageAdapter(Context context, ItemClickListener<BaseMessage> clickListener, int currentUserId,
                              ScreenName screenName, boolean showState, Group group,
                              ItemClickListener2<BaseMessage> retryListener) {
        super(context);
        this.clickListener = clickListener;
        this.currentUserId = currentUserId;
        this.showState = showState;
        this.group = group;
        this.retryListener = retryListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row's root must be a LinearLayout, because binding casts itemView to one to set its
        // gravity.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder row = (ViewHolder) holder;
        BaseMessage message = items.get(position);
        // A message with no user counts as someone else's and sits on the left.
        boolean mine = message.getUser() != null && message.getUser().getId() == currentUserId;
        ((LinearLayout) row.itemView).setGravity(mine ? Gravity.END : Gravity.START);

        // The label is empty when there is no user or no first name; the last name is added after
        // a space only when present. Example: first "Ana" and last null gives "Ana"; first null
        // and last "Lee" gives "".
        String author = message.getUser() == null ? "" : message.getUser().getFirstName() == null ? ""
                : message.getUser().getFirstName() + (message.getUser().getLastName() == null ? "" : " " + message.getUser().getLastName());
        // getAdmins is checked for null before isAdmin is asked. An admin with an empty label
        // still gets " · " and the tag, so their name line becomes visible.
        if (message.getUser() != null && group != null && group.getAdmins() != null && group.isAdmin(message.getUser().getId())) {
            author = author + " · " + row.itemView.getContext().getString(R.string.text_admin);
        }
        row.user.setText(author);
        row.user.setVisibility(author.isEmpty() || mine ? View.GONE : View.VISIBLE);
        row.text.setText(message.getMessageText());

        // With showState off this is null, so neither text branch runs and the line below hides
        // the state.
        BaseMessage.MessageState state = showState ? message.getMessageState() : null;
        if (state == BaseMessage.MessageState.SENDING) {
            row.state.setText(R.string.text_message_sending);
        } else if (state == BaseMessage.MessageState.ERROR) {
            row.state.setText(R.string.text_message_not_sent);
        }
        // Other states leave the previous text in place, but the line is hidden, so a recycled
        // row's stale text never shows.
        row.state.setVisibility(state == BaseMessage.MessageState.SENDING || state == BaseMessage.MessageState.ERROR ? View.VISIBLE : View.GONE);
        // The check uses the message's state at tap time, so tapping a row bound while SENDING
        // does nothing unless the message has since turned ERROR.
        row.state.setOnClickListener(v -> {
            if (message.getMessageState() == BaseMessage.MessageState.ERROR && retryListener != null) {
                retryListener.onItemClick(message, row.getAdapterPosition());
            }
        });

        row.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(message, row.getAdapterPosition());
            }
        });
        row.itemView.setOnLongClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemLongClick(message, row.getAdapterPosition());
            }
            // Returning true consumes the long press so no click follows it; with no listener the
            // press passes on.
            return clickListener != null;
        });
    }

    /**
     * The three text views are looked up once, when the row is inflated, and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView user;
        final TextView text;
        final TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            user = itemView.findViewById(R.id.text_message_user);
            text = itemView.findViewById(R.id.text_message);
            state = itemView.findViewById(R.id.text_message_state);
        }
    }
}
