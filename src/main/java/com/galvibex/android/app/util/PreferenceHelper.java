package com.galvibex.android.app.util;

/** The older code's name for {@link com.galvibex.android.app.util.PreferenceStore} (the same preferences). */
public class PreferenceHelper extends com.galvibex.android.app.util.PreferenceStore {

    private PreferenceHelper() {}
}
