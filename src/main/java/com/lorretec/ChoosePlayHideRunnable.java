/*
 * Dismisses the episode popup when run, so that closing it can be posted to a handler as a
 * Runnable.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.view.ChoosePlayPopUp;

public class ChoosePlayHideRunnable implements Runnable {
    public final ChoosePlayPopUp popup;

    public ChoosePlayHideRunnable(ChoosePlayPopUp popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
