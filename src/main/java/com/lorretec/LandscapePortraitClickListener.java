/*
 * Switches the popup's activity between portrait and landscape on each click of its row.
 * PopRowClickListener then passes the row on to onSelected.
 */
package com.lorretec;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

/** Turns the activity to portrait, or back to landscape. */
public class LandscapePortraitClickListener extends PopRowClickListener {
    public LandscapePortraitClickListener(PlayerMoreFucPop popup) {
        super(popup);
    }

    @Override
    protected void act(TextView row) {
        Activity activity = popup.getContext();
        if (activity != null) {
            // Any requested orientation other than portrait, including unspecified, switches to
            // portrait; only portrait switches back to landscape.
            activity.setRequestedOrientation(
                    activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
