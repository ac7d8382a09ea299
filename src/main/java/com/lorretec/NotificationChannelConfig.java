/*
 * Holds a notification channel built from an id, name and importance, with a shared default keyed
 * by the app's package name.
 */
package com.lorretec;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

public class NotificationChannelConfig {
	/**
	 * Built when the class loads, so AppContext.getApplication() must already return the
	 * application by then.
	 */
	public static final NotificationChannelConfig defaultConfig = new NotificationChannelConfig(AppContext.getApplication().getPackageName(), AppContext.getApplication().getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
	public NotificationChannel channel;

	public NotificationChannelConfig(String id, CharSequence name, int importance) {
		// Below API level 26, channel stays null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			channel = new NotificationChannel(id, name, importance);
		}
	}
}
