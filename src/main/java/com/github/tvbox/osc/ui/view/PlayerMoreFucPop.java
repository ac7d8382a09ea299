package com.github.tvbox.osc.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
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
        setBackgroundColor(0);
        playScaleView = findViewById(R.id.play_scale);
        miniProgressView = findViewById(R.id.tiny_progress);
        audioTrackView = findViewById(R.id.audio_track_select);
        landscapePortraitView = findViewById(R.id.landscape_portrait);
        idmDownloadView = findViewById(R.id.idm_download);
        timeShowView = findViewById(R.id.time_show);
        TextView textView = landscapePortraitView;
        if (textView != null) {
            textView.setOnClickListener(new LandscapePortraitClickListener(this));
        }
        if (config != null) {
            TextView textView2 = playScaleView;
            if (textView2 != null) {
                try {
                    textView2.setText(ScaleFormatter.format(config.getInt("sc")));
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            }
            updatePortraitLabel();
        }
        TextView textView3 = playScaleView;
        if (textView3 != null) {
            textView3.setOnClickListener(new PlayScaleClickListener(this));
        }
        TextView textView4 = miniProgressView;
        if (textView4 != null) {
            Object obj = Hawk.get("mini_progress", false);
            String progressText = StringDecoder.decode(
                    ((Boolean) obj).booleanValue() ? ""
                            : "",
                    ((Boolean) obj).booleanValue() ? "" : "");
            textView4.setText(progressText);
        }
        TextView textView5 = miniProgressView;
        if (textView5 != null) {
            textView5.setOnClickListener(new MiniProgressClickListener(this));
        }
        TextView textView6 = audioTrackView;
        if (textView6 != null) {
            textView6.setOnClickListener(new AudioTrackClickListener(this));
        }
        TextView textView7 = idmDownloadView;
        if (textView7 != null) {
            textView7.setOnClickListener(new IdmDownloadClickListener(this));
        }
        TextView textView8 = timeShowView;
        Object obj2 = Hawk.get("video_show_time", false);
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        if (booleanValue) {
            if (textView8 != null) {
                textView8.setText("\u5c4f\u663e\u5f00");
            }
            if (textView8 != null) {
                textView8.setTag(1);
            }
        } else if ((!booleanValue)) {
            if (textView8 != null) {
                textView8.setText("\u5c4f\u663e\u5173");
            }
            if (textView8 != null) {
                textView8.setTag(2);
            }
        }
        TextView textView9 = timeShowView;
        if (textView9 != null) {
            textView9.setOnClickListener(new TimeShowClickListener(this));
        }
        final class DismissRunnableFactory extends Lambda<DismissRunnable> implements Function0<DismissRunnable> {

            @Override // com.lorretec.Function0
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

            final int initialState = 0;
            int i = initialState;
            for (i = 0; i < childCount; ++i) {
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
        if (from != null) {
            final int INITIAL_STATE = 0;
            int i = INITIAL_STATE;
            for (i = 0; i < from.size(); i++) {
                AnimationConfig startItem = (AnimationConfig) from.valueAt(i);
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
        if (from != null) {

            final int INITIAL_STATE = 0;
            int i;
            for (i = INITIAL_STATE; i < from.size(); i++) {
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
        }

        return animationSet;
    }

    // Auto-hide is paused while a key is held down and restarted when it is released
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        Integer valueOf = event != null ? Integer.valueOf(event.getAction()) : null;
        if (valueOf == null || valueOf.intValue() != 0) {
            if (valueOf != null && valueOf.intValue() == 1) {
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
            TextView textView = landscapePortraitView;
            if (textView != null) {
                textView.setVisibility(0);
            }
            TextView textView2 = landscapePortraitView;
            if (textView2 != null) {
                textView2.setText("\u7ad6\u5c4f");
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

    public static final int INITIAL_STATE;

    public final Lazy hideRunnable;

    static {
        INITIAL_STATE = 0;
    }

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
