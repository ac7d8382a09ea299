/*
 * A settings row widget: a full-width horizontal layout 60 mm tall with 20 mm side padding, whose
 * children come from the setting_item layout. The constructor inflates that layout, looks up the
 * arrow, main title and subtitle text views in that order, wraps them in a binding, and fills both
 * titles from XML attributes; setSubTitle later changes the subtitle through that binding.
 */
package com.github.tvbox.osc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretec.NullChecks;
import com.lorretec.SettingItemBinding;
import com.github.tvbox.keshitv.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class SettingItemView extends LinearLayout {
    public SettingItemBinding binding;
    public final int horizontalPadding;
    public SettingItemView(Context context) {
        // With no attribute set, both attribute reads return null, so both title texts start
        // empty.
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        NullChecks.checkParameterNotNull(context, "context");
        this.horizontalPadding = AutoSizeUtils.mm2px(context, 20.0f);
        // The width matches the parent, and the height is a fixed 60 mm converted to pixels for
        // the current screen.
        setLayoutParams(new ViewGroup.LayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AutoSizeUtils.mm2px(context, 60.0f))));
        setPadding(this.horizontalPadding, 0, this.horizontalPadding, 0);
        // The children are centred vertically within the 60 mm row.
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.setting_item, this);
        // Id of the first required view that is missing, reported in the exception below
        int missingId = R.id.arrow;
        // Each lookup runs only if the previous view was found, and missingId is advanced before
        // each one, so the exception names the first absent view; for example, with arrow present
        // and mainTitle absent, the message names mainTitle.
        TextView textView = findViewById(R.id.arrow);
        if (textView != null) {
            missingId = R.id.mainTitle;
            TextView textView2 = findViewById(R.id.mainTitle);
            if (textView2 != null) {
                missingId = R.id.subTitle;
                TextView textView3 = findViewById(R.id.subTitle);
                if (textView3 != null) {
                    this.binding = new SettingItemBinding(this, textView, textView2, textView3);
                    // The mainTitle attribute fills the main title and subTitle the subtitle; an
                    // attribute left out of the XML gives null, which clears that text.
                    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SettingItemView);
                    NullChecks.checkValueNotNull(obtainStyledAttributes, "context.obtainStyledAttr\u2026tyleable.SettingItemView)");
                    String string = obtainStyledAttributes.getString(R.styleable.SettingItemView_mainTitle);
                    String string2 = obtainStyledAttributes.getString(R.styleable.SettingItemView_subTitle);
                    // The strings have already been read out, so the typed array can be released
                    // before the texts are applied.
                    obtainStyledAttributes.recycle();
                    this.binding.mainTitle.setText(string);
                    this.binding.subTitle.setText(string2);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    public final void setSubTitle(String str) {
        SettingItemBinding settingItemBinding = this.binding;
        // A null binding is tolerated, and the call then does nothing.
        TextView textView = settingItemBinding != null ? settingItemBinding.subTitle : null;
        if (textView != null) {
            textView.setText(str);
        }
    }
}
