package com.github.tvbox.osc.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public final class ScaleImage extends AppCompatImageView {

    public float lastX;
    public float lastY;

    @Nullable
    public OnScaleListener scaledListener;

    public ScaleImage(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setOnScaledListener(@Nullable final OnScaleListener scaledListener) {
        this.scaledListener = scaledListener;
    }

    public final OnScaleListener getOnScaledListener() {
        return this.scaledListener;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouchEvent(@Nullable final MotionEvent event) {
        if (event == null) {
            return super.onTouchEvent(event);
        }

        ViewParent viewGroup = getParent();
        if (viewGroup != null) {
            viewGroup.requestDisallowInterceptTouchEvent(true);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.lastX = event.getX();
                this.lastY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.scaledListener != null) {
                    this.scaledListener.onScale(event.getX() - this.lastX, event.getY() - this.lastY, event);
                }
                break;
            }
            default:
                break;
        }

        return true;
    }

    public interface OnScaleListener {
        void onScale(final float scaleX, final float scaleY, final MotionEvent motionEvent);
    }


}
