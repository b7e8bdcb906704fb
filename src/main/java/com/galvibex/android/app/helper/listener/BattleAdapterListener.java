package com.galvibex.android.app.helper.listener;

/**
 * A battle list's listener with every click empty, so a screen overrides only the clicks it handles.
 */
public class BattleAdapterListener<T> implements BattleListener<T> {
}
