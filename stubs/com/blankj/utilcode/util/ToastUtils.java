/*
 * Stand-in for blankj's utilcode ToastUtils, which is not served under the member names that this
 * app calls: shows a short Toast on the application.
 */
package com.blankj.utilcode.util;

import android.widget.Toast;

import com.lorretec.AppContext;

public final class ToastUtils {
    public static void OooO0o0(CharSequence text) {
        Toast.makeText(AppContext.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
