/*
 * Extends SwipeRefreshLayout to report a downward drag to a listener and to change how multi-touch
 * events are intercepted. onTouchEvent records the down position and, on moves, fires
 * Callback.onActionDown at most once per gesture; the flag clears on up or cancel.
 * onInterceptTouchEvent still passes each event to the parent's logic. For pointer down, pointer
 * up and first down, it records a pointer id and returns false when the parent would have
 * intercepted.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.core.view.MotionEventCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MySwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {

    private val TAG = "MySwipeRefreshLayout"

    private var mDownX = 0f
    private var mDownY = 0f
    private var mCurrentX = 0f
    private var mCurrentY = 0f
    private var mIsCalledCallback = false
    /**
     * Vertical travel in pixels that a move must exceed before it counts as a swipe rather than a
     * tap.
     */
    private val MIN_DISTANCE = 20

    interface Callback {
        fun onActionDown()
    }

    /**
     * Optional; when it is null, the swipe is still detected and logged but no listener is told.
     */
    private var mCallback: Callback? = null

    fun setActionCallback(callback: Callback?) {
        mCallback = callback
    }

    init {
        // The spinner starts 120 px above the top and settles 50 px down, without scaling.
        setProgressViewOffset(false, -120, 50)
    }

    private var mActivePointerId = 0

    /**
     * If the lifted pointer was the tracked one, tracking moves to index 1 or 0, whichever is not
     * the lifted index.
     */
    private fun onSecondaryPointerUp(ev: MotionEvent) {
        val pointerIndex: Int = MotionEventCompat.getActionIndex(ev)
        val pointerId: Int = MotionEventCompat.getPointerId(ev, pointerIndex)
        if (pointerId == mActivePointerId) { // This was our active pointer going up. Choose
            // a new
            // active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        if (ev.action == MotionEvent.ACTION_CANCEL) {
            val pointerCount: Int = MotionEventCompat.getPointerCount(ev)
            mActivePointerId =
                MotionEventCompat.getPointerId(ev, MotionEventCompat.getActionIndex(ev))
            val pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId)
            if (pointerIndex > -1 && pointerIndex < pointerCount) {
                super.onInterceptTouchEvent(ev)
                return super.onInterceptTouchEvent(ev)
            }
            return true
        }

        // super is called and its answer checked, but returning false keeps the event flowing to
        // children. The pointer id is recorded only when super would have intercepted.
        if (ev.actionMasked == MotionEvent.ACTION_POINTER_DOWN && super.onInterceptTouchEvent(ev)) {
            mActivePointerId =
                MotionEventCompat.getPointerId(ev, MotionEventCompat.getActionIndex(ev))
            return false
        }
        if (ev.actionMasked == MotionEvent.ACTION_POINTER_UP && super.onInterceptTouchEvent(ev)) {
            onSecondaryPointerUp(ev)
            return false
        }
        if (ev.action == MotionEvent.ACTION_DOWN && super.onInterceptTouchEvent(ev)) {
            mActivePointerId = MotionEventCompat.getPointerId(ev, 0)
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {

        var b: Boolean
        try {
            when (event.action) {
                MotionEvent.ACTION_DOWN ->                     //Коорд при при начале улета
                {
                    mDownX = event.x
                    mDownY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // Текущие коорды улета
                    mCurrentX = event.x
                    mCurrentY = event.y
                    //Где мы сейчас?
                    val corrX = mCurrentX
                    val corrY = mCurrentY
                    //Растояние улета
                    val xDiff = mDownX - corrX
                    val yDiff = mDownY - corrY

                    //если y(down) < y(move) растояние(по модулю) для различия нажатия\свайпа
                    if (Math.abs(xDiff) <= Math.abs(yDiff) && Math.abs(yDiff) > MIN_DISTANCE && yDiff < 0 && !mIsCalledCallback) {
                        Log.d(TAG, "Swipe from top to bottom")
                        mCallback?.onActionDown()
                        mIsCalledCallback = true
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mIsCalledCallback = false
                }
            }
            b = super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            b = true
        }
        return b
    }

}
