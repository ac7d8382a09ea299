package com.lorretec;

import android.widget.TextView;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;
import com.orhanobut.hawk.Hawk;

/** Turns the mini progress bar, Hawk "mini_progress", on or off. */
public class MiniProgressClickListener extends PopRowClickListener {
    public MiniProgressClickListener(PlayerMoreFucPop popup) {
        super(popup);
    }

    @Override
    protected void act(TextView row) {
        // Unset reads as false, so the first click turns it on.
        Hawk.put("mini_progress", !Hawk.get("mini_progress", false));
    }
}
