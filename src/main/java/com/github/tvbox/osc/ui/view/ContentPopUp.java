package com.github.tvbox.osc.ui.view;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import kotlin.Lazy;
import com.lorretec.Utils;
import com.github.tvbox.keshitv.R;

import razerdp.basepopup.BasePopupWindow;

public final class ContentPopUp extends BasePopupWindow {
    public TextView contentText;
    public final Lazy mainHandler = Utils.lazy(ContentPopUp$MainHandler.INSTANCE);

    public ContentPopUp(Context context) {
        super(context);
        setContentView(R.layout.content_layout);
        contentText = findViewById(R.id.contentText);
        setBackgroundColor(0);
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        ((Handler) mainHandler.getValue()).removeCallbacksAndMessages(null);
    }

}
