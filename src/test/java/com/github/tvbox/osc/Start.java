/*
 * Boots the launcher activity in Robolectric, optionally preloading App.vodInfo from a JSON file.
 * It then taps views named by id and prints the visible view tree of every window after startup
 * and after each tap. Each tap is dispatched as touch events, and the main looper is drained
 * before printing.
 */
package com.github.tvbox.osc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.VodInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs the app under Robolectric, its host here, from the manifest's launcher activity,
 * and prints what the screen shows. -Dvod=FILE gives the JSON of a VodInfo to open; -Dclick=ID,...
 * taps those views in turn (at their right end), printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The default empty vod property skips loading and leaves vodInfo as it was.
        String vod = System.getProperty("vod", "");
        if (!vod.isEmpty()) {
            app.vodInfo = new Gson().fromJson(Files.readString(Paths.get(vod)), VodInfo.class);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is taken from the package's launch intent, so the harness needs no
        // built-in knowledge of which screen starts the app.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume, so the registry already lists the activity before
        // any tap.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        print();
        // Splitting an empty string yields one empty id, which the check below skips; empty ids
        // from stray commas are skipped the same way.
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            View view = activity.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
            System.out.println("== tap " + id);
            // The tap lands on the last pixel column at mid-height; for example, a 200 by 40 view
            // is tapped at (199, 20).
            tap(view, view.getWidth() - 1, view.getHeight() / 2f);
            print();
        }
    }

    /** A finger down and up at (x, y) of the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the work the tap posted, such as runnables queued with view.post, so the
        // printed tree shows its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            System.out.println("-- window " + name);
            print(windows.getRootView(name), "");
        }
    }

    private static void print(View view, String indent) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                + (view.isSelected() ? " (selected)" : "");
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
