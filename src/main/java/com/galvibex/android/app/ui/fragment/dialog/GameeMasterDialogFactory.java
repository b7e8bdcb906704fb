package com.galvibex.android.app.ui.fragment.dialog;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.InvitationDialog;

/**
 * Makes the own profile's master hint (with the user's photo; self: the signed-in user's own profile).
 */
public final class GameeMasterDialogFactory {

    public static final String TAG = AppUtils.getTag(GameeMasterDialogFactory.class);

    private GameeMasterDialogFactory() {}

    public static InvitationDialog newInstance(String photo, boolean self) {
        return ProfileHintDialog.newInstance(R.string.title_master_hint, self ? R.string.text_master_hint_self : R.string.text_master_hint, photo);
    }
}
