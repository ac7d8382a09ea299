package com.github.tvbox.osc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.tvbox.keshitv.R;

/**
 * TextView whose compound drawables can be given a size and react to clicks.
 */
public final class DrawableTextView extends AppCompatTextView {

    public TopDrawableListener topListener;
    public LeftDrawableListener leftListener;
    public RightDrawableListener rightListener;
    public BottomDrawableListener bottomListener;

    public int  leftWidth, leftHeight;
    public int  rightWidth, rightHeight;
    public int  topWidth, topHeight;
    public int  bottomWidth, bottomHeight;

    public final void setDrawableTopListener(@NonNull final TopDrawableListener drawableTopListener) {
        topListener = drawableTopListener;
    }

    public final void setDrawableLeftListener(@NonNull final LeftDrawableListener drawableLeftListener) {
        leftListener = drawableLeftListener;
    }

    public final void setDrawableRightListener(@NonNull final RightDrawableListener drawableRightListener) {
        rightListener = drawableRightListener;
    }

    public final void setDrawableBottomListener(@NonNull final BottomDrawableListener drawableBottomListener) {
        bottomListener = drawableBottomListener;
    }

    @Override
    public final boolean onTouchEvent(@Nullable final MotionEvent event) {

        if (event != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Event coordinates are relative to this view
                if (topListener != null) {
                    Drawable drawable = getCompoundDrawables()[1];
                    if (drawable != null) {
                        if (event.getY() <= drawable.getBounds().height() && event.getY() > 0) {
                            topListener.onClick(this);
                            return true;
                        }
                    }
                }

                if (leftListener != null) {
                    Drawable drawable = getCompoundDrawables()[0];
                    if (drawable != null) {
                        if (event.getX() <= drawable.getBounds().width() && event.getX() > 0) {
                            leftListener.onClick(this);
                            return true;
                        }
                    }
                }

                if (rightListener != null) {
                    Drawable drawable = getCompoundDrawables()[2];
                    if (drawable != null) {
                        if (event.getX() >= getWidth() - drawable.getBounds().width() && event.getX() < getWidth()) {
                            rightListener.onClick(this);
                            return true;
                        }
                    }
                }

                if (bottomListener != null) {
                    Drawable drawable = getCompoundDrawables()[3];
                    if (drawable != null) {
                        if (event.getY() >= getHeight() - drawable.getBounds().height() && event.getY() < getHeight()) {
                            bottomListener.onClick(this);
                            return true;
                        }
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public DrawableTextView(@NonNull final Context context) {
        this(context, null);
    }

    public DrawableTextView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView, defStyleAttr, 0);


        // Sizes of the left, right, top and bottom drawables; a negative size means the intrinsic one
        leftHeight = a.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1f, getResources().getDisplayMetrics()));
        leftWidth = a.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1f, getResources().getDisplayMetrics()));
        rightHeight = a.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1f, getResources().getDisplayMetrics()));
        rightWidth = a.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1f, getResources().getDisplayMetrics()));
        topHeight = a.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1f, getResources().getDisplayMetrics()));
        topWidth = a.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1f, getResources().getDisplayMetrics()));
        bottomHeight = a.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1f, getResources().getDisplayMetrics()));
        bottomWidth = a.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1f, getResources().getDisplayMetrics()));
        a.recycle();


        Drawable[] compoundDrawables = getCompoundDrawables();

        Drawable drawable;
        int width;
        int height;
        for (int type = 0, len = compoundDrawables.length; type < len; type++) {

            drawable = compoundDrawables[type];

            if (drawable != null) {

                switch (type) {
                    case 0: {
                        width = leftWidth;
                        height = leftHeight;
                        break;
                    }
                    case 1: {
                        width = topWidth;
                        height = topHeight;
                        break;
                    }
                    case 2: {
                        width = rightWidth;
                        height = rightHeight;
                        break;
                    }
                    case 3: {
                        width = bottomWidth;
                        height = bottomHeight;
                        break;
                    }
                    default: {
                        width = 0;
                        height = 0;
                    }
                }

                if (width < 0) {
                    width = drawable.getIntrinsicWidth();
                }

                if (height < 0) {
                    height = drawable.getIntrinsicHeight();
                }

                drawable.setBounds(0, 0, width, height);
            }
        }
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    public interface TopDrawableListener {
        void onClick (final DrawableTextView view);
    }

    public interface LeftDrawableListener {
        void onClick (final DrawableTextView view);
    }

    public interface RightDrawableListener {
        void onClick (final DrawableTextView view);
    }

    public interface BottomDrawableListener {
        void onClick (final DrawableTextView view);
    }
}
