/*
 * Shows a row with a nested list of suggested profiles and a search button. The owner calls
 * setSuggestions to hand over the profiles and the selection listener. bindViewHolder then builds
 * a fresh adapter around that list. The inner ViewHolder gets its two views from ButterKnife when
 * it is created.
 */
package com.galvibex.android.app.adapter.viewholder.intro;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.IntroSuggestionsRecyclerAdapter;
import com.galvibex.android.app.adapter.viewholder.ActivityViewHolder;
import com.galvibex.android.app.helper.NonScrollableLinearLayoutManager;
import com.galvibex.android.app.helper.FeedItemAnimator;
import com.galvibex.android.app.helper.listener.ProfileSelectListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.CentralSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class IntroSuggestionsViewHolder extends ActivityViewHolder {
    /**
     * Starts as an empty list, so binding before setSuggestions shows no rows rather than failing.
     */
    private List<Profile> suggestions = new ArrayList<>();
    private ProfileSelectListener<Profile> profileListener;

    @Override
    public int getViewType() {
        return 68;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_intro_suggestions_item, parent, false));
    }

    @Override
    public void bindViewHolder(final Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Each bind creates a new layout manager, animator and adapter, so rebinding this row
        // throws away the nested list's previous adapter and its state.
        vh.list.setLayoutManager(new NonScrollableLinearLayoutManager(context));
        // Fixed size tells RecyclerView that adapter content changes do not resize the list
        // itself, which skips a layout pass on updates.
        vh.list.setHasFixedSize(true);
        vh.list.setItemAnimator(new FeedItemAnimator());
        // The adapter receives the same list reference held here, not a copy, along with whatever
        // listener was set; both are null-free only after setSuggestions.
        vh.list.setAdapter(new IntroSuggestionsRecyclerAdapter(context, suggestions, profileListener));
        vh.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CentralSearchActivity.start(context, 2);
            }
        });
    }

    /**
     * Replaces both values by reference; they take effect on the next bindViewHolder, not on a row
     * that is already bound.
     */
    public final void setSuggestions(List<Profile> suggestions, ProfileSelectListener<Profile> profileListener) {
        this.suggestions = suggestions;
        this.profileListener = profileListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_search_players) TextView searchBtn;
        @BindView(R.id.list) RecyclerView list;

        ViewHolder(View view) {
            super(view);
            // Fills searchBtn and list by id from the inflated row; a layout missing either id
            // throws here.
            ButterKnife.bind(this, view);
        }
    }
}
