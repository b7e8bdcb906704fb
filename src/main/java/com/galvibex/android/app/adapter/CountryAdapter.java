/*
 * A ListView adapter whose filter narrows the shown countries. The complete list stays in all, and
 * items holds what is shown. Each filter pass builds a new list from all and hands it to setItems,
 * which replaces the rows and notifies the list. Android's Filter runs performFiltering on a
 * worker thread and publishResults on the main thread.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.galvibex.android.app.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The countries to pick from (SelectCountryActivity), one name a row; the search filters them to
 * the names that contain the typed text, in any case.
 */
public class CountryAdapter extends BaseListAdapter<Country> implements Filterable {

    /**
     * Filtering always starts from this full list, so both narrowing and widening the query work.
     */
    private final List<Country> all;

    public CountryAdapter(Context context, List<Country> countries) {
        // items gets its own copy, so replacing or changing the shown rows never touches all.
        super(context, new ArrayList<>(countries));
        all = countries;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back by the ListView is reused; otherwise the platform's one-line layout is
        // inflated.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null or blank query becomes "", which every name contains, so all named
                // countries come back. Example: "  FRA " becomes "fra" and matches "France".
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                List<Country> found = new ArrayList<>();
                for (Country country : all) {
                    // Countries without a name never match any query, not even an empty one.
                    if (country.getName() != null && country.getName().toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(country);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // values is always the List<Country> built in performFiltering, which is why the
                // unchecked cast holds.
                setItems((List<Country>) results.values);
            }
        };
    }
}
