package com.github.tvbox.osc.ui.view;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerMoreFucPop$MainHandler extends Lambda<Handler> implements Function0<Handler> {
    public static final PlayerMoreFucPop$MainHandler INSTANCE = new PlayerMoreFucPop$MainHandler();

    public PlayerMoreFucPop$MainHandler() {
        super(0);
    }

    @Override // com.lorretec.Function0
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
