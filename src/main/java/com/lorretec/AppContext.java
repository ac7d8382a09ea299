package com.lorretec;

import android.app.Application;

import com.github.tvbox.osc.base.App;

import java.lang.reflect.Field;
import java.util.List;

public final class AppContext {
    /** DisplayMetricsFixer's cache of the DisplayMetrics fields found on the system Resources. */
    public static List<Field> fields;

    /**
     * Null before App.onCreate has run, since it reads App.instance.
     */
    public static Application getApplication() {
        return App.instance;
    }
}
