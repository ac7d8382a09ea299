/*
 * Holds the four views of a settings row together, so code can reach them without looking each one
 * up by id. The fields are fixed at construction.
 */
package com.lorretec;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of a setting_item row. */
public final class SettingItemBinding {
    public final LinearLayout root;
    public final TextView arrow;
    public final TextView mainTitle;
    public final TextView subTitle;

    public SettingItemBinding(LinearLayout root, TextView arrow, TextView mainTitle, TextView subTitle) {
        this.root = root;
        this.arrow = arrow;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }
}
