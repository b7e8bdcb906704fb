package com.galvibex.android.app.ui.activity;

import android.view.View;

/**
 * Base of a conversation's info screen (OneToOneChatInfoActivity): a group info screen whose header
 * (setupHeader, again when the group's details load) and rows (bindViews, once) the screen fills,
 * looking its views up through getCachedView.
 */
public abstract class BaseChatInfoActivity extends GroupActivity {

    @Override
    protected void initViews() {
        super.initViews();
        bindViews();
    }

    @Override
    protected void bindGroupDetails() {
        super.bindGroupDetails();
        setupHeader();
    }

    protected void setupHeader() {
    }

    protected void bindViews() {
    }

    public View getCachedView(int id) {
        return findViewById(id);
    }
}
