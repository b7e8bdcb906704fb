package com.galvibex.android.app.ui.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.LegacyApi;

/**
 * Base of the older list screens with a toolbar: the screen's layout holds a toolbar, a list, a
 * loading spinner, an empty text and an error view (ids toolbar, recycler_view, progress_loading,
 * text_empty, layout_error). The screen starts loading; showContent, showEmpty and showError
 * switch to the list, the empty text or the error. getApi() runs the old REST client's requests
 * for the screen and drops those still running when it is destroyed.
 */
public abstract class BaseToolbarActivity extends NetworkActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private View loading;
    private View empty;
    private View error;
    private android.widget.ListView listView;
    private LegacyApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        loading = findViewById(R.id.progress_loading);
        empty = findViewById(R.id.text_empty);
        error = findViewById(R.id.layout_error);
        if (findViewById(R.id.list) instanceof android.widget.ListView) {
            listView = findViewById(R.id.list);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        show(loading);
    }

    @Override
    protected void onDestroy() {
        if (api != null) {
            api.close();
        }
        if (cacheListener != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected LegacyApi getApi() {
        if (api == null) {
            api = new LegacyApi(this);
        }
        return api;
    }

    protected void setNavigationIcon(int icon) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(icon);
        }
    }

    protected void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    protected void showContent() {
        show(listView != null ? listView : recyclerView);
    }

    protected void showEmpty() {
        show(empty);
    }

    protected void showError() {
        show(error);
    }

    // The older list screens that list under R.id.list in a ListView (SelectCountryActivity)
    protected void setListAdapter(android.widget.ListAdapter adapter) {
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    // The players' comparison lists under a header row
    protected android.widget.ListView getListView() {
        return listView;
    }

    protected void addHeaderView(View header) {
        if (listView != null) {
            listView.addHeaderView(header);
        }
    }

    protected void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener listener) {
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    // The genre games list names its toolbar after the genre; its empty state's older name.
    protected void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    protected void showEmptyView() {
        showEmpty();
    }

    // The oldest own-profile screen: the toolbar's subtitle, the list's scroll reported as up/down
    // to a toolbar listener, and its profile kept in the cache (loaded by key on the cache service's
    // thread as a ProfileCacheLoadedEvent, saved by the cache writer)
    private com.galvibex.android.app.cache.ProfileLoader.ProfileLoadListener cacheListener;

    protected void setToolbarSubtitle(String subtitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    protected void setScrollListener(final com.galvibex.android.app.helper.scroll.ToolbarVisibilityListener listener) {
        if (listener == null || listView == null) {
            return;
        }
        listView.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            private int lastFirst;
            private int lastTop;

            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int first, int visibleCount, int totalCount) {
                int top = view.getChildCount() > 0 ? view.getChildAt(0).getTop() : 0;
                if (first == 0 && top >= 0) {
                    listener.onShowToolbar();
                } else if (first < lastFirst || (first == lastFirst && top > lastTop)) {
                    listener.onShowToolbar();
                } else if (first > lastFirst || top < lastTop) {
                    listener.onHideToolbar();
                }
                lastFirst = first;
                lastTop = top;
            }
        });
    }

    protected <T> void loadFromCache(String key, com.galvibex.android.app.cache.ProfileLoader.ProfileLoadListener<T> listener) {
        cacheListener = listener;
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        com.galvibex.android.app.service.CacheLoaderIntentService.startLoad(this, key,
                com.galvibex.android.app.persistence.event.BaseCacheEvent.Type.PROFILE);
    }

    protected <T extends java.io.Serializable> void saveToCache(String key, java.util.List<T> data) {
        com.galvibex.android.app.service.CacheWriterIntentService.saveCache(this, key, new java.util.ArrayList<>(data));
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onProfileCacheLoaded(com.galvibex.android.app.persistence.event.ProfileCacheLoadedEvent event) {
        if (cacheListener != null && !isFinishing()) {
            cacheListener.onProfileLoaded(event.getItems());
        }
    }

    /** Shows the one view and hides the other states. */
    private void show(View shown) {
        for (View v : new View[]{recyclerView, listView, loading, empty, error}) {
            if (v != null) {
                v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
