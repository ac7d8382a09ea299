package com.github.tvbox.osc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.lorretec.AnimationConfig;
import com.lorretec.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public final class SearchHistoryPopUp extends BasePopupWindow {
    protected SearchHistoryPopUp()  {
        super((Context) null);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        TranslationConfig transitionConfig = TranslationConfig.TO_LEFT;

        SparseArray<AnimationConfig> from = new SparseArray<>();

        from.delete(String.valueOf(transitionConfig.getClass()).hashCode());

        from.append(String.valueOf(transitionConfig.getClass()).hashCode(), transitionConfig);

        AnimationSet animationSet = new AnimationSet(false);

        for (int i = 0; i < from.size(); i++) {

            AnimationConfig startItem = from.valueAt(i);
            Animation outAnim = startItem.createAnimation(true);

            if (outAnim.isFillEnabled()) {
                animationSet.setFillEnabled(true);
            }

            if (outAnim.getFillBefore()) {
                animationSet.setFillBefore(true);
            }

            if (outAnim.getFillAfter()) {
                animationSet.setFillAfter(true);
            }

            animationSet.addAnimation(outAnim);
        }

        return animationSet;
    }

    @Override
    public Animation onCreateShowAnimation() {
        TranslationConfig transitionConfig = TranslationConfig.FROM_LEFT;

        SparseArray<AnimationConfig> from = new SparseArray<>();

        from.delete(String.valueOf(transitionConfig.getClass()).hashCode());

        from.append(String.valueOf(transitionConfig.getClass()).hashCode(), transitionConfig);

        AnimationSet animationSet = new AnimationSet(false);

        for (int i = 0; i < from.size(); i++) {

            AnimationConfig startItem = from.valueAt(i);
            Animation inAnim = startItem.createAnimation(false);

            if (inAnim.isFillEnabled()) {
                animationSet.setFillEnabled(true);
            }

            if (inAnim.getFillBefore()) {
                animationSet.setFillBefore(true);
            }

            if (inAnim.getFillAfter()) {
                animationSet.setFillAfter(true);
            }

            animationSet.addAnimation(inAnim);
        }

        return animationSet;
    }

    @Override
    public void showPopupWindow() {

        super.showPopupWindow();

        getPopupWindow().setFocusable(true);

        Activity hostActivity = getContext();

        if (hostActivity != null) {
            final Window win = hostActivity.getWindow();
            if (win != null) {
                win.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    @Override
    public void onDismiss() {

        Activity hostActivity = getContext();

        if (null != hostActivity) {

            final  Window win = hostActivity.getWindow();

            if (null != win) {
                win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(View view, boolean hasFocus) {
    }
    
}
