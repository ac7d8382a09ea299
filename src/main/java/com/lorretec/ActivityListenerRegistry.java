/*
 * Keeps the app's open activities in order and moves each one to the end when it resumes, so the
 * end is the activity ActivityHelper treats as on top. A per-activity map of callbacks is cleared
 * along with its activity.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** The app's activity lifecycle callbacks: the open activities, last resumed on top. */
public final class ActivityListenerRegistry implements Application.ActivityLifecycleCallbacks {
    public final LinkedList<Activity> activities = new LinkedList<>();
    public final Map<Activity, List<ActivityCallback>> activityCallbacks = new HashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.addLast(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing before adding keeps each activity in the list only once, although it was
        // already added when created.
        activities.remove(activity);
        activities.addLast(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        // Dropping the entry on destroy stops the map from holding on to the finished activity.
        activityCallbacks.remove(activity);
    }
}
