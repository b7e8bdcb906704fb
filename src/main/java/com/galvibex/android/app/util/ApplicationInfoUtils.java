package com.galvibex.android.app.util;

import com.galvibex.android.app.R;
import com.galvibex.android.app.common.SupportedApps;

/**
 * What the challenge screens show for an app a challenge can be sent through: its icon and name.
 */
public final class ApplicationInfoUtils {

    private ApplicationInfoUtils() {
    }

    public static int getIcon(SupportedApps app) {
        return R.drawable.ic_battles2_o_app;
    }

    public static String getName(SupportedApps app) {
        switch (app) {
            case FACEBOOK: return "Facebook";
            case MESSENGER: return "Messenger";
            case MESSAGE: return AppUtils.getString(R.string.text_battles2_o_messages);
            case TELEGRAM: return "Telegram";
            case WHATSAPP: return "WhatsApp";
            case KIK: return "Kik";
            case TWITTER: return "Twitter";
            case VIBER: return "Viber";
            case COPY_LINK: return AppUtils.getString(R.string.text_battles2_o_copy_link);
            default: return AppUtils.getString(R.string.text_battles2_o_more);
        }
    }
}
