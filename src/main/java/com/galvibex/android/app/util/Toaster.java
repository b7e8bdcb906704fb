package com.galvibex.android.app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galvibex.android.app.AppController;

/**
 * Short toasts over whatever screen is showing, from any thread (they are shown on the main
 * thread). Text may be given as a string or a string resource. The older code names it ToastUtils (which
 * extends it, adding nothing).
 */
public class Toaster {

    protected Toaster() {}

    public static void show(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppController.getAppContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
        }
    }

    public static void show(int resId) {
        show(AppController.getAppContext().getText(resId));
    }

    public static void showError(CharSequence text) { show(text); }

    public static void showSuccess(CharSequence text) { show(text); }

    public static void success(CharSequence text) { show(text); }

    public static void showMessage(CharSequence text) { show(text); }

    public static void showText(CharSequence text) { show(text); }

    public static void showToast(CharSequence text) { show(text); }

    public static void showMessageRes(int resId) { show(resId); }

    public static void showResource(int resId) { show(resId); }

    public static void showTextRes(int resId) { show(resId); }

    public static void showToastRes(int resId) { show(resId); }
}
