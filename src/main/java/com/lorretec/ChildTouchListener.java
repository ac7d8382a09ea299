/*
 * Set on a popup's child views, it holds off the popup's auto-hide while a finger is down and
 * restarts the eight-second countdown on release.
 */
package com.lorretec;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

/** Like a key for onDispatchKeyEvent: a touch pauses the hide, and its release starts the 8 seconds anew. */
public class ChildTouchListener implements View.OnTouchListener {
    public final PlayerMoreFucPop popup;

    public ChildTouchListener(PlayerMoreFucPop popup) {
        this.popup = popup;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Passing null clears every pending callback and message on the main handler, not just
            // the hide.
            popup.getMainHandler().removeCallbacksAndMessages(null);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            popup.getMainHandler().postDelayed((Runnable) popup.hideRunnable.getValue(), 8000L);
        }
        // Returning false lets the view go on handling the touch itself.
        return false;
    }
}
