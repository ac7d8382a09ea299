package com.lorretec;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.view.ChoosePlayPopUp;

/** A tap on the grid where no episode is dismisses the popup; taps on episodes go on to them. */
public class ChoosePlayTouchListener implements View.OnTouchListener {
    public final ChoosePlayPopUp popup;

    public ChoosePlayTouchListener(ChoosePlayPopUp popup) {
        this.popup = popup;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only a release over empty space counts; the view must be a RecyclerView, or the cast
        // throws.
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                && ((RecyclerView) view).findChildViewUnder(event.getX(), event.getY()) == null) {
            popup.dismiss();
            // True consumes the release, so no click follows the dismiss.
            return true;
        }
        return false;
    }
}
