/*
 * List adapter for the profiles suggested while the user types an @ mention. setItems stores the
 * full list as the pool for the filter. performFiltering records the whole typed text and keeps
 * the profiles whose nickname contains the text after the last @, ignoring case. publishResults
 * replaces the shown items with those matches. When a suggestion is picked, convertResultToString
 * rebuilds the input from the recorded text up to the last @, then the nickname and a space.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Adapter used to display items with mentions.
 *
 */
public class CommentsMentionsAdapter extends BaseListAdapter<Profile> implements Filterable {

    // used for filtering
    private List<Profile> allProfiles;
    /**
     * The text from the latest filtering run; convertResultToString reads it later to build the
     * replacement text.
     */
    private String searchText;

    public CommentsMentionsAdapter(Context context) {
        super(context);
        this.allProfiles = new ArrayList<>();
    }

    @Override
    public View getView(int position, View v, ViewGroup vg) {
        ViewHolder holder;
        // A recycled row view already holds its ViewHolder in its tag, so the view lookup runs
        // only for new rows.
        if (v == null) {
            v = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_comments_mention, vg, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        Profile profile = (Profile) items.get(position);
        ImageLoader.loadImage(contextRef.get(), holder.imageProfile, profile.getPhoto(), R.drawable.ic_avatar_placeholder);
        holder.textNick.setText(profile.getFullName());

        return v;
    }

    @Override
    public void setItems(List<Profile> items) {
        // The full list is kept separately because the filter rebuilds the visible items from it
        // on each query.
        this.allProfiles = items;
        super.setItems(items);
    }

    /**
     * Removes the user's entered query after the latest @ mention.
     */
    private void trimQueryAfterMention() {
        if (!TextUtils.isEmpty(searchText)) {
            int lastIndexOf = searchText.lastIndexOf("@");
            if (lastIndexOf != -1 && lastIndexOf < searchText.length() - 1) {
                searchText = searchText.substring(0, lastIndexOf + 1);
            }
        }
    }

    private String getSearchTerm() {
        // For example, "hi @jo" gives "jo". Without any @ the index is -1, and the whole text is
        // returned.
        int lastIndexOf = searchText.lastIndexOf("@");
        return searchText.substring(lastIndexOf + 1);
    }

    private final Filter mentionFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            Profile user = ((Profile) resultValue);

            trimQueryAfterMention();

            // For example, with searchText "hi @jo" and nickname "john", the result is "hi @john "
            // with a trailing space.
            return String.format(Locale.ENGLISH, "%s%s ", searchText, user.getNickName());
        }

        @Override
        protected FilterResults performFiltering(CharSequence searchTerm) {
            FilterResults result = new FilterResults();
            searchText = searchTerm != null ? searchTerm.toString() : null;
            List searchItems = new ArrayList();

            // Without an @ the result keeps a count of 0, so publishResults leaves the list empty.
            if (searchTerm != null && searchTerm.toString().contains("@")) {
                if (AppUtils.hasMentionQuery(searchText)) {
                    String textToSerach = getSearchTerm().toLowerCase();
                    for (Profile user : allProfiles) {
                        if (user.getNickName().toLowerCase().contains(textToSerach)) {
                            searchItems.add(user);
                        }
                    }
                } else {
                    // When hasMentionQuery rejects the text, every profile is offered.
                    searchItems.addAll(allProfiles);
                }

                result.values = searchItems;
                result.count = searchItems.size();
            }

            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults result) {
            // The items are cleared before the matches are added, so an empty result leaves no
            // suggestions.
            items.clear();
            if (result != null && result.count > 0) {
                items.addAll((Collection<Profile>) result.values);
            }
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return mentionFilter;
    }

    public static class ViewHolder {

        @BindView(R.id.image_profile)
        BezelImageView imageProfile;

        @BindView(R.id.text_nickname)
        TextView textNick;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
