package com.galvibex.android.app.adapter.viewholder;

/**
 * The onboarding and contacts lists' name for {@link FeedViewHolder} (an entry that creates and binds its own
 * view holder): it adds nothing.
 */
public abstract class AdapterViewHolder extends FeedViewHolder {
}
