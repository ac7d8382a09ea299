package com.github.tvbox.osc.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import com.lorretec.Utils;
import com.github.tvbox.keshitv.R;

import razerdp.basepopup.BasePopupWindow;

public final class ContentPopUp extends BasePopupWindow {
    public TextView contentText;
    public final Lazy mainHandler = Utils.lazy(MainHandler.INSTANCE);

    public ContentPopUp(Context context) {
        super(context);
        setContentView(R.layout.content_layout);
        contentText = findViewById(R.id.contentText);
        setBackgroundColor(Color.TRANSPARENT);
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        ((Handler) mainHandler.getValue()).removeCallbacksAndMessages(null);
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
