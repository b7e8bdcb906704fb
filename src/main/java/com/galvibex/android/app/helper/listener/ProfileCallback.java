package com.galvibex.android.app.helper.listener;

/**
 * The older screens' profile row callback: a ProfileActionListener whose screens override only
 * the actions they handle (follow, profile, message, invite, item action); the others do nothing.
 */
public abstract class ProfileCallback<T> implements ProfileActionListener<T> {
}
