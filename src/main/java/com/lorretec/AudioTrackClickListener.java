package com.lorretec;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

/** The player does this row's work; the row is handed to onSelected. */
public class AudioTrackClickListener extends PopRowClickListener {
    /**
     * No act override: a click only reaches onSelected.
     */
    public AudioTrackClickListener(PlayerMoreFucPop popup) {
        super(popup);
    }
}
