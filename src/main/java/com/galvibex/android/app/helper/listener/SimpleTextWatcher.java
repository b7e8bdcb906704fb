package com.galvibex.android.app.helper.listener;

import android.text.TextWatcher;

/**
 * A text watcher for the screens that only react once the text has changed (afterTextChanged).
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
