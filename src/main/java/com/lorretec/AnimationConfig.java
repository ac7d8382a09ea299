package com.lorretec;

import android.view.animation.Animation;

/**
 * TranslationConfig gives each direction as an enum constant implementing this.
 */
public interface AnimationConfig {
    /** The animation for a popup's content; out is true when the popup is leaving. */
    Animation createAnimation(boolean out);
}
