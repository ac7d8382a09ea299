package com.lorretec;

import android.app.Activity;
import android.content.Intent;

import com.github.tvbox.osc.base.App;

public final class ActivityHelper {
    /** The activity on top, or null when none is open. */
    public static Activity getTopActivity() {
        // The last entry of the registry's list, which is the most recently resumed open activity.
        return App.instance.activityListenerRegistry.activities.peekLast();
    }

    /** Starts the activity from the one on top, or from the application when none is open. */
    public static void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK set on the intent.
            AppContext.getApplication().startActivity(intent);
        }
    }
}
