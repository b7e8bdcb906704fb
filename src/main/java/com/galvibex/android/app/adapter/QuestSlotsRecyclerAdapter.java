/*
 * Shows a list of quests, one QuestView per row. The adapter keeps the list passed to its
 * constructor as its items, so the rows follow that same list object. A tap on an unlocked quest
 * is posted on the default EventBus as a QuestClickEvent, and a tap on a locked quest shows a
 * toast instead.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.event.bus.QuestClickEvent;
import com.galvibex.android.app.model.Quest;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.QuestView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class QuestSlotsRecyclerAdapter extends RecyclerAdapter<Quest> {

    public QuestSlotsRecyclerAdapter(final Context context, List<Quest> quests) {
        super(context);
        // The caller's list object becomes the item list itself, so later changes to that list
        // change what the rows show once the adapter is notified.
        this.items = quests;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_quest_slot, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder kitty, int position) {
        ViewHolder holder = (ViewHolder) kitty;
        final Quest quest = items.get(position);
        // The QuestView draws itself from the quest; the adapter only passes the quest in and sets
        // the click handler.
        holder.imageQuest.init(quest);
        holder.imageQuest.setOnClickListener(v -> onQuestClick(quest, kitty, v));
    }

    private void onQuestClick(Quest quest, RecyclerView.ViewHolder kitty, View v) {
        // The position is read at tap time and one is added, so the first slot sends 1. A holder
        // no longer in the adapter reports NO_POSITION (-1), and the event then carries 0.
        if (quest.isUnLocked()) {
            EventBus.getDefault().post(new QuestClickEvent(quest, kitty.getAdapterPosition() + 1));
        } else {
            Toaster.show(contextRef.get().getString(R.string.text_quest_is_locked));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageQuest)
        QuestView imageQuest;

        /**
         * Binding in the constructor fills imageQuest before any bind call uses it.
         */
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
