package com.galvibex.android.app.util;

/** The older code's name for {@link com.galvibex.android.app.util.PreferenceStore} (the same preferences). */
public class PreferencesHelper extends com.galvibex.android.app.util.PreferenceStore {

    private PreferencesHelper() {}
}
