package com.galvibex.android.app.util;

/** The older code's name for {@link com.galvibex.android.app.util.PreferenceStore} (the same preferences). */
public class PreferenceUtils extends com.galvibex.android.app.util.PreferenceStore {

    private PreferenceUtils() {}
}
