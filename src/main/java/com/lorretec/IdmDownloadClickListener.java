package com.lorretec;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

/** The player does this row's work; the row is handed to onSelected. */
public class IdmDownloadClickListener extends PopRowClickListener {
    /**
     * Nothing runs here; onSelected, when set, is the only effect.
     */
    public IdmDownloadClickListener(PlayerMoreFucPop popup) {
        super(popup);
    }
}
