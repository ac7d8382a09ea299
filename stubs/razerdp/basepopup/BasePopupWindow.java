/*
 * Stand-in for razerdp's BasePopupWindow library, which is not served under the member names that
 * this app calls: a popup over an android.widget.PopupWindow, with only the members the app uses.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    /** The Activity of the given context, or null. */
    public Activity OooO0o0;
    /** The window that shows the popup; never null. */
    public final PopupWindow OooO0oo = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    /** The content view. */
    public View OooO;
    /** The context the popup works in; never null, so hooks may use it freely. */
    public final Object OooO0Oo;

    public BasePopupWindow(Context context) {
        Context found = context;
        while (found instanceof ContextWrapper && !(found instanceof Activity)) {
            found = ((ContextWrapper) found).getBaseContext();
        }
        OooO0o0 = found instanceof Activity ? (Activity) found : null;
        OooO0Oo = context != null ? context : this;
        OooO0oo.setOnDismissListener(this::onDismiss);
    }

    /** Inflates the layout and makes it the content view. */
    public void OooOoO(int layout) {
        OooO = LayoutInflater.from((Context) OooO0Oo).inflate(layout, null, false);
        OooO.setOnFocusChangeListener(this::OooOo0o);
        listenToKeys(OooO);
        OooO0oo.setContentView(OooO);
    }

    /** Key events reach OooOOO0 from whichever view of the content has the focus. */
    private void listenToKeys(View view) {
        view.setOnKeyListener((v, keyCode, event) -> OooOOO0(event));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listenToKeys(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public View OooO0Oo(int id) {
        return OooO == null ? null : OooO.findViewById(id);
    }

    /** Sets the popup's background colour; 0 is transparent. */
    public void OooOoO0(int colour) {
        OooO0oo.setBackgroundDrawable(new ColorDrawable(colour));
    }

    /** Shows the popup at the anchor. */
    public void OooOoo0(View anchor) {
        if (OooO0oo.isShowing() || OooO == null) {
            return;
        }
        OooO0oo.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        Animation animation = OooOO0();
        if (animation != null) {
            OooO.startAnimation(animation);
        }
        OooOOoo();
    }

    /** Shows the popup over its Activity, when it has one. */
    public void OooOoOO() {
        if (OooO0o0 != null) {
            OooOoo0(OooO0o0.getWindow().getDecorView());
        }
    }

    /** Dismisses the popup after its dismiss animation; onDismiss runs even if it never showed. */
    public void OooO0OO() {
        if (!OooO0oo.isShowing()) {
            onDismiss();
            return;
        }
        Animation animation = OooO0oO();
        if (animation == null || OooO == null) {
            OooO0oo.dismiss();
            return;
        }
        OooO.startAnimation(animation);
        OooO.postDelayed(OooO0oo::dismiss, animation.computeDurationHint());
    }

    /** Called once the popup is shown. */
    public void OooOOoo() {
    }

    /** The animation played on the content when shown; null for none. */
    public Animation OooOO0() {
        return null;
    }

    /** The animation played on the content when dismissed; null for none. */
    public Animation OooO0oO() {
        return null;
    }

    /** Called once for each dismissal. */
    public void onDismiss() {
    }

    /** Key events reaching the content; true when consumed. */
    public boolean OooOOO0(android.view.KeyEvent event) {
        return false;
    }

    /** Focus changes of the content. */
    public void OooOo0o(View view, boolean hasFocus) {
    }
}
