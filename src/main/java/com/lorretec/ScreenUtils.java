/*
 * Returns the display width in pixels, as reported by the application's resources.
 */
package com.lorretec;

public final class ScreenUtils {
    public static int getScreenWidth() {
        return AppContext.getApplication().getResources().getDisplayMetrics().widthPixels;
    }
}
