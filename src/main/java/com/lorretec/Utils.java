/*
 * Small helpers: a Java entry point to Kotlin's lazy, and the screen's diagonal in inches.
 */
package com.lorretec;

import android.app.Activity;
import android.util.DisplayMetrics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class Utils {
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** The diagonal of the activity's screen in inches. */
    public static double getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Dividing pixels by dots per inch on each axis gives inches. For example, 1920 by 1440 px
        // at 160 dpi is 12 by 9 inches, which gives a diagonal of 15.
        double width = metrics.widthPixels / metrics.xdpi;
        double height = metrics.heightPixels / metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }
}
