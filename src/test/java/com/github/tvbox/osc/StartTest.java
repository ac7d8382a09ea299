/*
 * Robolectric tests for the app's Start runner and its App class. The first test hands Start a
 * JSON fixture and a comma-separated list of view ids to tap. It captures everything Start prints
 * and checks the screen text before each tap and after each one. The second test checks four
 * things: App.instance is the running application, Hawk is ready, ActivityHelper reports the most
 * recently set-up activity as the top one, and destroying another activity does not change that.
 */
package com.github.tvbox.osc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.github.tvbox.keshitv.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.FastSearchActivity;
import com.lorretec.ActivityHelper;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsTheVideoAndEachRowOpensItsPopup() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // The fixture path and the ids to tap, in tap order, go in as system properties. The
        // finally block clears both so no later test sees them.
        System.setProperty("vod", "src/test/java/com/github/tvbox/osc/vod.json");
        System.setProperty("click", "tvPlay,tvScaleType,tvName");
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            new Start().start();
        } finally {
            // Restoring System.out in finally keeps later output visible even when start() throws.
            System.setOut(console);
            System.clearProperty("vod");
            System.clearProperty("click");
        }
        // Splitting on the tap marker gives one chunk per step. Chunk 0 is the screen before any
        // tap, and chunk i follows the i-th id: tvPlay opens the episode grid, tvScaleType opens
        // the row with play_scale, and tvName opens the content text.
        String[] taps = out.toString(StandardCharsets.UTF_8.name()).split("== tap ");
        assertTrue(taps[0].contains("DrawableTextView #tvName \"流浪地球\""));
        assertTrue(taps[0].contains("#mainTitle \"选集\"\n") && taps[0].contains("#subTitle \"第2集\"\n"));
        assertTrue(taps[1].contains("TvRecyclerView #mGridView\n"));
        // The second episode is the selected one, matching the 第2集 subtitle shown on the first
        // screen.
        assertTrue(taps[1].contains("#tvSeries \"第1集\"\n") && taps[1].contains("#tvSeries \"第2集\" (selected)\n"));
        assertTrue(taps[2].contains("#play_scale \"默认\"\n"));
        assertTrue(taps[3].contains("#contentText \"流浪地球\"\n"));
    }

    @Test
    public void appTracksItsActivitiesAndInitsHawk() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app, App.instance);
        assertTrue(Hawk.put("key", "value"));
        // setup() drives the activity through create, start and resume, and after that it must be
        // the top activity.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        assertEquals(detail, ActivityHelper.getTopActivity());
        Intent search = new Intent(app, FastSearchActivity.class).putExtra("title", "流浪地球");
        FastSearchActivity fastSearch = Robolectric.buildActivity(FastSearchActivity.class, search).setup().get();
        assertEquals(fastSearch, ActivityHelper.getTopActivity());
        assertEquals("流浪地球", ((TextView) fastSearch.findViewById(R.id.mSearchTitle)).getText().toString());
        // A second search screen is built, set up and destroyed, and the first one is reported as
        // top again. So a destroyed activity drops out of the tracking.
        Robolectric.buildActivity(FastSearchActivity.class, search).setup().destroy();
        assertEquals(fastSearch, ActivityHelper.getTopActivity());
    }
}
