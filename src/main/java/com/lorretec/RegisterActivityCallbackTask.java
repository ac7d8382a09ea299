/*
 * When run, adds a callback to the registry's list for one activity and creates that list on the
 * activity's first registration.
 */
package com.lorretec;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RegisterActivityCallbackTask implements Runnable {
    public final ActivityListenerRegistry activityListenerRegistry;
    public final Activity activity;
    public final ActivityCallback callback;

    public RegisterActivityCallbackTask(
            ActivityListenerRegistry activityListenerRegistry,
            Activity activity,
            ActivityCallback callback
    ) {
        this.activityListenerRegistry = activityListenerRegistry;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<ActivityCallback> callbacks = activityListenerRegistry.activityCallbacks.get(activity);
        if (callbacks == null) {
            // A CopyOnWriteArrayList copies its array on each change, so the list can be iterated
            // while callbacks are added.
            callbacks = new CopyOnWriteArrayList<>();
            activityListenerRegistry.activityCallbacks.put(activity, callbacks);
        } else if (callbacks.contains(callback)) {
            // Each callback is registered at most once per activity
            return;
        }
        // Reached only for a new list or for a callback not already present, as judged by equals.
        callbacks.add(callback);
    }
}
