package com.galvibex.android.app.util;

/** The older code's name for {@link Toaster}. */
public class ToastUtils extends Toaster {

    private ToastUtils() {}
}
