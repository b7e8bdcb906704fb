package com.galvibex.android.app.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What the app asks Facebook Login for: the public profile and e-mail for sign-up, the friends list
 * for the friends screens. The older screens name it FacebookConfig and FacebookPermissions (which extend it,
 * adding nothing).
 */
public class FacebookConstants {

    public static final List<String> READ_PERMISSIONS =
            Collections.unmodifiableList(Arrays.asList("public_profile", "email", "user_friends"));

    protected FacebookConstants() {}
}
