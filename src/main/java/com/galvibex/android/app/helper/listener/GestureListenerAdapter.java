package com.galvibex.android.app.helper.listener;

import android.view.GestureDetector;

/**
 * A gesture listener that consumes nothing, so a view overrides only the gestures it handles.
 */
public class GestureListenerAdapter extends GestureDetector.SimpleOnGestureListener {
}
