/*
 * Moves the player's scale mode one step forward on each click of its row.
 */
package com.lorretec;

import android.widget.TextView;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

import org.json.JSONException;

/** Moves config "sc" to the next scale mode and shows its label. */
public class PlayScaleClickListener extends PopRowClickListener {
    public PlayScaleClickListener(PlayerMoreFucPop popup) {
        super(popup);
    }

    @Override
    protected void act(TextView row) {
        if (popup.config == null) {
            return;
        }
        // optInt gives 0 for a missing sc, and the modulo wraps past the last label. With six
        // labels, sc 5 becomes 0 and a missing sc becomes 1.
        int scale = (popup.config.optInt("sc") + 1) % ScaleFormatter.LABELS.length;
        try {
            popup.config.put("sc", scale);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        row.setText(ScaleFormatter.format(scale));
    }
}
