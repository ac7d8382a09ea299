package com.github.tvbox.osc.base;

import android.app.Application;

import com.github.tvbox.osc.bean.VodInfo;
import com.lorretec.ActivityListenerRegistry;
import com.orhanobut.hawk.Hawk;

public class App extends Application {
    public static App instance;

    /** The video being played; set by whoever opens a video. */
    public VodInfo vodInfo;

    /** The open activities, read by ActivityHelper. */
    public final ActivityListenerRegistry activityListenerRegistry = new ActivityListenerRegistry();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: AppContext, ActivityHelper and Interceptor reach the application only through
        // this field.
        instance = this;
        Hawk.init(this).build();
        // Registered before any activity is created, so the first one is recorded too.
        registerActivityLifecycleCallbacks(activityListenerRegistry);
    }
}
