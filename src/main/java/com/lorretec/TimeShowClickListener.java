package com.lorretec;

import android.widget.TextView;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;
import com.orhanobut.hawk.Hawk;

/** Turns the on-screen time, Hawk "video_show_time", on or off, with the popup's label and tag. */
public class TimeShowClickListener extends PopRowClickListener {
    public TimeShowClickListener(PlayerMoreFucPop popup) {
        super(popup);
    }

    @Override
    protected void act(TextView row) {
        // Unset reads as false, so the first click shows the time.
        boolean show = !Hawk.get("video_show_time", false);
        Hawk.put("video_show_time", show);
        row.setText(show ? "\u5c4f\u663e\u5f00" : "\u5c4f\u663e\u5173");
        // Tag 1 when showing, 2 when hidden; anything reading the tag relies on these two values.
        row.setTag(show ? 1 : 2);
    }
}
