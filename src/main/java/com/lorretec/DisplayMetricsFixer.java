/*
 * Copies the system display's xdpi into the system and application display metrics, and into the
 * DisplayMetrics objects that reflection finds in fields of the system Resources object and its
 * superclasses. The first run scans the fields and caches the readable ones in the shared
 * AppContext.fields list. Later runs only revisit the cached fields.
 */
package com.lorretec;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class DisplayMetricsFixer implements Runnable {

    @Override
    public void run() {
        //修改系统
        Resources resources = Resources.getSystem();
        float xdpi = Resources.getSystem().getDisplayMetrics().xdpi;
        resources.getDisplayMetrics().xdpi = xdpi;
        AppContext.getApplication().getResources().getDisplayMetrics().xdpi = xdpi;
        //使用反射尝试修改所有 DisplayMetrics
        List<Field> list = AppContext.fields;
        if (list == null) {
            // The list is created before the scan, so later calls take the cached branch even if
            // the scan finds nothing.
            AppContext.fields = new ArrayList<>();
            Field[] fields = null;
            Class<?> cls = resources.getClass();
            do {
                fields = cls.getDeclaredFields();
                // A class that declares no fields ends the walk, so its superclasses are not
                // scanned.
                if (fields == null || fields.length <= 0) break;
                for (Field f : fields) {
                    // A field typed as a supertype such as Object also passes this check. A value
                    // that is not a DisplayMetrics then fails the cast and is skipped by the
                    // catch.
                    if (f.getType().isAssignableFrom(DisplayMetrics.class)) {
                        f.setAccessible(true);
                        DisplayMetrics metrics = null;
                        try {
                            metrics = (DisplayMetrics) f.get(resources);
                        } catch (Exception e) {

                        }
                        if (metrics != null) {
                            AppContext.fields.add(f);
                            metrics.xdpi = xdpi;
                        }
                    }
                }
                cls = cls.getSuperclass();
            } while (cls != null);

        } else {
            for (Field f : list) {
                try {
                    DisplayMetrics metrics = (DisplayMetrics) f.get(resources);
                    if (metrics != null) {
                        metrics.xdpi = xdpi;
                    }
                } catch (Exception e) {
                    // A failing field is only logged, and the loop goes on with the remaining
                    // fields.
                    e.printStackTrace();
                }
            }
        }
    }
}
