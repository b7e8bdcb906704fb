/*
 * Holds the six view handles of a search sheet and inflates its layout. The handles are a text
 * input, a search button, a result list, a loading view, the noHighscores text and the root frame.
 * They are assigned once in the constructor, and no fields are observed.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BottomSheetSearchGameBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    static {
        LOCAL_FIELD_COUNT = 0;
    }
    // views
    @NonNull
    public final android.widget.EditText inputSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final com.galvibex.android.app.view.LoadingView loadingView;
    @NonNull
    public final android.widget.TextView noHighscores;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final com.galvibex.android.app.view.button.ButtonView searchBtn;

    /**
     * The root frame comes first, then the input and the list, unlike the field order. Subclasses
     * must follow this order.
     */
    public BottomSheetSearchGameBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.FrameLayout rootLayout
        , android.widget.EditText inputSearch
        , androidx.recyclerview.widget.RecyclerView list
        , com.galvibex.android.app.view.LoadingView loadingView
        , android.widget.TextView noHighscores
        , com.galvibex.android.app.view.button.ButtonView searchBtn
    ) {
        super((Object) _bindingComponent, _root, 0);
        this.inputSearch = inputSearch;
        this.list = list;
        this.loadingView = loadingView;
        this.noHighscores = noHighscores;
        this.rootLayout = rootLayout;
        this.searchBtn = searchBtn;
    }

    @NonNull
    public static BottomSheetSearchGameBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates detached and with a null component; the caller attaches the root.
        return androidx.databinding.ViewDataBinding.<BottomSheetSearchGameBinding>inflateInternal(inflater,
            com.galvibex.android.app.R.layout.bottom_sheet_search_game, null, false, null);
    }
}
