package com.github.tvbox.osc.ui.view;

import android.os.Handler;
import android.os.Looper;

import com.lorretec.Function0;
import com.lorretec.Lambda;

public final class PlayerMoreFucPop$MainHandler extends Lambda implements Function0<Handler> {
    public static final PlayerMoreFucPop$MainHandler INSTANCE = new PlayerMoreFucPop$MainHandler();

    public PlayerMoreFucPop$MainHandler() {
        super(0);
    }

    @Override // com.lorretec.Function0
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
