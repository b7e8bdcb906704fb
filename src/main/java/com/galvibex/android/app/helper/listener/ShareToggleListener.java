package com.galvibex.android.app.helper.listener;

/**
 * A publish dialog with Facebook and Twitter switches its activity can set back when linking the
 * account fails.
 */
public interface ShareToggleListener {

    void setFacebookChecked(boolean checked);

    void setTwitterChecked(boolean checked);
}
