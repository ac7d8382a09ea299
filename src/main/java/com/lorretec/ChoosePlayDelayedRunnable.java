/*
 * Gives focus to the popup's episode grid. When no view with that id is found, nothing happens.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.keshitv.R;
import com.github.tvbox.osc.ui.view.ChoosePlayPopUp;

/** The episode grid takes focus. */
public class ChoosePlayDelayedRunnable implements Runnable {
    public final ChoosePlayPopUp popup;

    public ChoosePlayDelayedRunnable(ChoosePlayPopUp popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        View grid = popup.findViewById(R.id.mGridView);
        if (grid != null) {
            grid.requestFocus();
        }
    }
}
