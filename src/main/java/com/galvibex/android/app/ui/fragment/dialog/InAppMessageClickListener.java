/*
 * Handles clicks in an in-app message dialog. Type 0 only closes the dialog. Any other type
 * reports the click with the campaign id, then reads an action string plus an optional id and url
 * from the fragment's data map, and routes the action to the matching callback method or opens the
 * url. Unknown or missing actions, a null map and a null callback all fall through to the dismiss
 * at the end, so every non-zero click closes the dialog. The map values are cast to String, so a
 * value of another type under these keys throws ClassCastException.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galvibex.android.app.utility.Utility;

import java.util.Map;

public final class InAppMessageClickListener implements View.OnClickListener {
    public final int type;
    public final InAppMessageDialogFragment fragment;

    public InAppMessageClickListener(InAppMessageDialogFragment inAppMessageDialogFragment, int i) {
        this.type = i;
        this.fragment = inAppMessageDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.type;
        InAppMessageDialogFragment inAppMessageDialogFragment = this.fragment;
        switch (i) {
            case 0:
                InAppMessageDialogFragment.Companion companion = InAppMessageDialogFragment.companion;
                inAppMessageDialogFragment.dismissAllowingStateLoss();
                return;
            default:
                // The click is reported before the action runs, so it is counted even when the
                // action is unknown or cannot be carried out.
                InAppMessageDialogFragment.Callback callback = inAppMessageDialogFragment.callback;
                if (callback != null) {
                    callback.clickedOnButton(inAppMessageDialogFragment.campaignId);
                }
                Map map = inAppMessageDialogFragment.data;
                // Each key is read separately and may be null on its own; only the action decides
                // whether anything happens.
                String id = map != null ? (String) map.get("id") : null;
                Map map2 = inAppMessageDialogFragment.data;
                String url = map2 != null ? (String) map2.get("url") : null;
                Map map3 = inAppMessageDialogFragment.data;
                String action = map3 != null ? (String) map3.get("action") : null;
                if (action != null) {
                    // A switch on a String compares with equals and throws on null, which is why
                    // the null check comes just above.
                    switch (action) {
                        case "openWeeklyDraw": {
                            InAppMessageDialogFragment.Callback callback2 = inAppMessageDialogFragment.callback;
                            if (callback2 != null) {
                                callback2.openWeeklyDraw();
                            }
                            break;
                        }
                        case "openUrl": {
                            // TextUtils.isEmpty treats both null and an empty string as empty, so
                            // openUrl only ever receives a non-empty url.
                            if (!TextUtils.isEmpty(url)) {
                                Context context = inAppMessageDialogFragment.requireContext();
                                Utility.openUrl(context, url);
                            }
                            break;
                        }
                        case "openGameDetail": {
                            if (id != null) {
                                // Only purely numeric ids are accepted as game ids
                                boolean z = true;
                                // An empty id skips this loop with z still true, then fails
                                // parseInt and is dropped by the catch below.
                                for (int i2 = 0; i2 < id.length(); i2++) {
                                    if (!Character.isDigit(id.charAt(i2))) {
                                        z = false;
                                    }
                                }
                                if (z) {
                                    InAppMessageDialogFragment.Callback callback2 = inAppMessageDialogFragment.callback;
                                    if (callback2 != null) {
                                        int gameId;
                                        // Digits alone can still overflow an int: 3000000000
                                        // throws NumberFormatException, and the break skips
                                        // openGame but still reaches the dismiss.
                                        try {
                                            gameId = Integer.parseInt(id);
                                        } catch (NumberFormatException e) {
                                            break;
                                        }
                                        callback2.openGame(gameId);
                                    }
                                }
                            }
                            break;
                        }
                        case "openLottoDetail": {
                            // The remaining actions each forward to a no-argument callback method
                            // and ignore id and url.
                            InAppMessageDialogFragment.Callback callback2 = inAppMessageDialogFragment.callback;
                            if (callback2 != null) {
                                callback2.openLottoDetail();
                            }
                            break;
                        }
                        case "openFirstGameMission": {
                            InAppMessageDialogFragment.Callback callback2 = inAppMessageDialogFragment.callback;
                            if (callback2 != null) {
                                callback2.openFirstGameMission();
                            }
                            break;
                        }
                        case "openWheelOfFortune": {
                            InAppMessageDialogFragment.Callback callback2 = inAppMessageDialogFragment.callback;
                            if (callback2 != null) {
                                callback2.openWheelOfFortune();
                            }
                            break;
                        }
                        case "openPrizeSection": {
                            InAppMessageDialogFragment.Callback callback2 = inAppMessageDialogFragment.callback;
                            if (callback2 != null) {
                                callback2.openPrizeSection();
                            }
                            break;
                        }
                        case "openRaffleDetail": {
                            InAppMessageDialogFragment.Callback callback2 = inAppMessageDialogFragment.callback;
                            if (callback2 != null) {
                                callback2.openRaffleDetail();
                            }
                            break;
                        }
                        case "openReferral": {
                            InAppMessageDialogFragment.Callback callback2 = inAppMessageDialogFragment.callback;
                            if (callback2 != null) {
                                callback2.openReferral();
                            }
                            break;
                        }
                        case "openDailyLeaderboard": {
                            InAppMessageDialogFragment.Callback callback2 = inAppMessageDialogFragment.callback;
                            if (callback2 != null) {
                                callback2.openDailyLeaderboard();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                // Reached after every action, including unknown ones and ones whose callback was
                // null.
                inAppMessageDialogFragment.dismissAllowingStateLoss();
                return;
        }
    }
}
