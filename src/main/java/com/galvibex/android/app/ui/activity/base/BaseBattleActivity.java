package com.galvibex.android.app.ui.activity.base;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

/**
 * Base of the battle list screens (available, joined, past battles): the screen's layout holds the
 * battles under R.id.list (a ListView or a RecyclerView, as the screen's adapter needs) beside the
 * loading, empty and error views; the list starts loading until the screen shows its content, the
 * empty state or the error. The action bar shows a custom layout (setContentLayout).
 */
public abstract class BaseBattleActivity extends BaseActivity2 {

    protected ListView getListView() {
        View list = findViewById(R.id.list);
        return list instanceof ListView ? (ListView) list : null;
    }

    protected void setAdapter(ListAdapter adapter) {
        ListView list = getListView();
        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    protected void setAdapter(RecyclerView.Adapter<?> adapter) {
        View list = findViewById(R.id.list);
        if (list instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) list;
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
            recyclerView.setAdapter(adapter);
        }
    }

    /** Adds a row below the battles; call before setAdapter. */
    protected void addListFooter(View footer) {
        ListView list = getListView();
        if (list != null) {
            list.addFooterView(footer);
        }
    }

    protected void setContentLayout(int layout) {
        setActionBarLayout(layout);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        AppUtils.toggleVisibility(true, findViewById(R.id.loading), findViewById(R.id.list),
                findViewById(R.id.text_empty), findViewById(R.id.text_error));
    }

    protected void showContent() {
        hideLoading();
        AppUtils.toggleVisibility(true, findViewById(R.id.list), findViewById(R.id.loading),
                findViewById(R.id.text_empty), findViewById(R.id.text_error));
    }

    protected void showEmpty() {
        hideLoading();
        AppUtils.toggleVisibility(true, findViewById(R.id.text_empty), findViewById(R.id.loading),
                findViewById(R.id.list), findViewById(R.id.text_error));
    }

    protected void showError() {
        hideLoading();
        AppUtils.toggleVisibility(true, findViewById(R.id.text_error), findViewById(R.id.loading),
                findViewById(R.id.list), findViewById(R.id.text_empty));
    }

    protected void showContentView() {
        showContent();
    }

    protected void showEmptyView() {
        showEmpty();
    }
}
