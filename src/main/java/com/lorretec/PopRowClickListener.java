package com.lorretec;

import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

/** A row of PlayerMoreFucPop: its click does the row's action, then hands the row to onSelected. */
public abstract class PopRowClickListener implements View.OnClickListener {
    public final PlayerMoreFucPop popup;

    protected PopRowClickListener(PlayerMoreFucPop popup) {
        this.popup = popup;
    }

    /** The row's own action; nothing where the player does the work. */
    protected void act(TextView row) {
    }

    @Override
    public void onClick(View view) {
        // The action runs first, so onSelected sees the row's new text and tag; the view must be a
        // TextView.
        act((TextView) view);
        if (popup.onSelected != null) {
            popup.onSelected.invoke((TextView) view);
        }
    }
}
