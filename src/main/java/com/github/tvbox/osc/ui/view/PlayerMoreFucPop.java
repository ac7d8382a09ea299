package com.github.tvbox.osc.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorretec.AnimationConfig;
import com.lorretec.AudioTrackClickListener;
import com.lorretec.ChildTouchListener;
import com.lorretec.DelayedHideRunnable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.lorretec.IdmDownloadClickListener;
import kotlin.jvm.internal.Lambda;
import com.lorretec.LandscapePortraitClickListener;
import kotlin.Lazy;
import com.lorretec.MiniProgressClickListener;
import com.lorretec.PlayScaleClickListener;
import com.lorretec.ScaleFormatter;
import com.lorretec.StringDecoder;
import com.lorretec.TimeShowClickListener;
import com.lorretec.TranslationConfig;
import kotlin.Unit;
import com.lorretec.Utils;
import com.github.tvbox.keshitv.R;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("ClickableViewAccessibility")
public final class PlayerMoreFucPop extends BasePopupWindow {
    public final Lazy mainHandler = Utils.lazy(MainHandler.INSTANCE);
    public TextView landscapePortraitView;
    public TextView playScaleView;
    public TextView miniProgressView;
    public TextView audioTrackView;
    public TextView timeShowView;
    public Function1<? super TextView, Unit> onSelected;
    public TextView idmDownloadView;
    public final JSONObject config;
    
    public PlayerMoreFucPop(Context context, JSONObject config) {
        super(context);
        this.config = config;
        setContentView(R.layout.player_more_fuc_pop);
        setBackgroundColor(Color.TRANSPARENT);
        playScaleView = findViewById(R.id.play_scale);
        miniProgressView = findViewById(R.id.tiny_progress);
        audioTrackView = findViewById(R.id.audio_track_select);
        landscapePortraitView = findViewById(R.id.landscape_portrait);
        idmDownloadView = findViewById(R.id.idm_download);
        timeShowView = findViewById(R.id.time_show);
        if (landscapePortraitView != null) {
            landscapePortraitView.setOnClickListener(new LandscapePortraitClickListener(this));
        }
        if (config != null) {
            if (playScaleView != null) {
                try {
                    playScaleView.setText(ScaleFormatter.format(config.getInt("sc")));
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            }
            updatePortraitLabel();
        }
        if (playScaleView != null) {
            playScaleView.setOnClickListener(new PlayScaleClickListener(this));
        }
        if (miniProgressView != null) {
            Object obj = Hawk.get("mini_progress", false);
            String progressText = StringDecoder.decode(
                    ((Boolean) obj).booleanValue() ? ""
                            : "",
                    ((Boolean) obj).booleanValue() ? "" : "");
            miniProgressView.setText(progressText);
        }
        if (miniProgressView != null) {
            miniProgressView.setOnClickListener(new MiniProgressClickListener(this));
        }
        if (audioTrackView != null) {
            audioTrackView.setOnClickListener(new AudioTrackClickListener(this));
        }
        if (idmDownloadView != null) {
            idmDownloadView.setOnClickListener(new IdmDownloadClickListener(this));
        }
        boolean showTime = Hawk.get("video_show_time", false);
        if (showTime) {
            if (timeShowView != null) {
                timeShowView.setText("\u5c4f\u663e\u5f00");
            }
            if (timeShowView != null) {
                timeShowView.setTag(1);
            }
        } else {
            if (timeShowView != null) {
                timeShowView.setText("\u5c4f\u663e\u5173");
            }
            if (timeShowView != null) {
                timeShowView.setTag(2);
            }
        }
        if (timeShowView != null) {
            timeShowView.setOnClickListener(new TimeShowClickListener(this));
        }
        final class DismissRunnableFactory extends Lambda<DismissRunnable> implements Function0<DismissRunnable> {

            @Override
            public final DismissRunnable invoke() {
                return new DismissRunnable();
            }

            public DismissRunnableFactory() {
                super(0);
            }
        }
        hideRunnable = Utils.lazy(new DismissRunnableFactory());
        updatePortraitLabel();
        View contentView = null;
        PopupWindow pw = getPopupWindow();
        if (pw != null)
            contentView = pw.getContentView();
        ViewGroup viewGroup = contentView instanceof ViewGroup ? (ViewGroup) contentView : null;
        if (viewGroup != null) {

            int childCount = viewGroup.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View childAt = viewGroup.getChildAt(i);
                childAt.setOnTouchListener(new ChildTouchListener(this));
            }
        }
    }

    @Override
    public Animation onCreateDismissAnimation() {
        TranslationConfig transitionConfig = TranslationConfig.TO_RIGHT;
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
        TranslationConfig transitionConfig = TranslationConfig.FROM_RIGHT;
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

    // Auto-hide is paused while a key is held down and restarted when it is released
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        Integer action = event != null ? event.getAction() : null;
        if (action == null || action != KeyEvent.ACTION_DOWN) {
            if (action != null && action == KeyEvent.ACTION_UP) {
                getMainHandler().postDelayed((DismissRunnable) hideRunnable.getValue(), 8000L);
            }
        } else {
            getMainHandler().removeCallbacksAndMessages(null);
        }
        return false;
    }
    
    @Override
    public void onShowing() {
        getMainHandler().postDelayed(new DelayedHideRunnable(this), 8000L);
    }

    public final Handler getMainHandler() {
        return (Handler) mainHandler.getValue();
    }

    public final void updatePortraitLabel() {
        if (Utils.getScreenSize(getContext()) < 20.0) {
            if (landscapePortraitView != null) {
                landscapePortraitView.setVisibility(View.VISIBLE);
            }
            if (landscapePortraitView != null) {
                landscapePortraitView.setText("\u7ad6\u5c4f");
            }
        }
    }

    @Override
    public void onDismiss() {
        getMainHandler().removeCallbacksAndMessages(null);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final class DismissRunnable implements Runnable {

        public void run() {
            dismiss();
        }
    }

    public final Lazy hideRunnable;

    public static final class MainHandler extends Lambda<Handler> implements Function0<Handler> {
        public static final MainHandler INSTANCE = new MainHandler();

        public MainHandler() {
            super(0);
        }

        @Override
        public final Handler invoke() {
            return new Handler(Looper.getMainLooper());
        }
    }
}
