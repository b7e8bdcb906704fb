/*
 * Runnable that scrolls a shop fragment to a pending section. Both modes read the scroll target
 * field when run, not when posted, and call scrollTo only when it differs from DEFAULT. So a
 * target set after posting is still honoured, and the default target leaves the scroll position
 * alone.
 */
package com.galvibex.android.app.ui.fragment;

public final class ShopScrollRunnable implements Runnable {
    public final int mode;
    public final ShopFragment fragment;

    public ShopScrollRunnable(ShopFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                ShopFragment shopFragment = this.fragment;
                ShopFragment.ScrollTo scrollTarget = shopFragment.scrollTarget;
                // Comparing against DEFAULT skips the scroll entirely, so an unset target causes
                // no jump.
                if (scrollTarget != ShopFragment.ScrollTo.DEFAULT) {
                    shopFragment.scrollTo(scrollTarget);
                }
                break;
            }
            default: {
                ShopFragment shopFragment = this.fragment;
                ShopFragment.ScrollTo scrollTarget = shopFragment.scrollTarget;
                if (scrollTarget != ShopFragment.ScrollTo.DEFAULT) {
                    shopFragment.scrollTo(scrollTarget);
                }
                break;
            }
        }
    }
}
