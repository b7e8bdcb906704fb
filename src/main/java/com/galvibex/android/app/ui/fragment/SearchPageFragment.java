package com.galvibex.android.app.ui.fragment;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.model.section.search.SearchingItemNoResult;
import com.galvibex.android.app.ui.fragment.base.SearchResultsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the search screen (CentralSearchActivity): its rows (section items) in a list.
 * showResults shows a search's rows for the query (null clears the page, none shows the no-result
 * row), showLoading clears the page while a new search runs, setRecentItems keeps and shows the
 * recent rows, showRecentItems shows the recent rows again (the query was cleared).
 */
public abstract class SearchPageFragment extends SearchResultsFragment {

    private SectionAdapter adapter;
    private List<SectionItem> recent = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_page;
    }

    @Override
    protected void setupResultLists() {
        adapter = new SectionAdapter(getContext(), new ArrayList<>(), null);
        setListAdapter(adapter);
        show(recent);
    }

    public void showResults(List<SectionItem> items, String query) {
        if (items == null) {
            show(new ArrayList<>());
        } else if (items.isEmpty()) {
            List<SectionItem> none = new ArrayList<>();
            none.add(new SearchingItemNoResult());
            show(none);
        } else {
            show(items);
        }
    }

    public void showLoading() {
        if (adapter != null) {
            adapter.replaceItems(new ArrayList<>());
            showLoadingState();
        }
    }

    public void setRecentItems(List<SectionItem> items) {
        recent = items != null ? items : new ArrayList<>();
        show(recent);
    }

    public void showRecentItems() {
        show(recent);
    }

    private void show(List<SectionItem> items) {
        if (adapter == null) {
            return;
        }
        adapter.replaceItems(new ArrayList<>(items));
        if (items.isEmpty()) {
            showDefaultState();
        } else {
            showListState();
        }
    }
}
