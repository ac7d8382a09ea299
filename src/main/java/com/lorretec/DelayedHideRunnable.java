/*
 * Dismisses the player settings popup when run, so that closing it can be posted to a handler,
 * even with a delay.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

public class DelayedHideRunnable implements Runnable {
    public final PlayerMoreFucPop popup;

    public DelayedHideRunnable(PlayerMoreFucPop popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
