/*
 * Each constant is an AnimationConfig for content that slides sideways. The from and to values are
 * fractions of the content's own width, so -1 starts one full width to the left and 1 one full
 * width to the right.
 */
package com.lorretec;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/** Slides the content in from, or out to, one side, by its own width. */
public enum TranslationConfig implements AnimationConfig {
    FROM_LEFT(-1f, 0f), TO_LEFT(0f, -1f), FROM_RIGHT(1f, 0f), TO_RIGHT(0f, 1f);

    public final float fromX;
    public final float toX;

    TranslationConfig(float fromX, float toX) {
        this.fromX = fromX;
        this.toX = toX;
    }

    @Override
    public Animation createAnimation(boolean out) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        // An entering slide slows to rest and a leaving slide speeds away, each taking 300 ms.
        animation.setInterpolator(out ? new AccelerateInterpolator() : new DecelerateInterpolator());
        return animation;
    }
}
