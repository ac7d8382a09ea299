/*
 * Robolectric tests for four popups shown over a DetailActivity's tvPlay view: the ChoosePlayPopUp
 * episode picker, the PlayerMoreFucPop player menu, ContentPopUp and SearchHistoryPopUp. The
 * picker builds its grid from App.instance.vodInfo, which the vodInfo helper fills. A null
 * vodInfo, or a play flag missing from seriesMap, gives an empty grid. Time moves only through
 * idle() on the paused main looper, so auto-hide timers can be checked to within 100 ms. x()
 * samples an animation's horizontal shift at its start or end, which lets the tests check slide
 * direction.
 */
package com.github.tvbox.osc.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.keshitv.R;
import com.github.tvbox.osc.Start;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {
    /**
     * A new DetailActivity is built for each test, and anchor is its tvPlay view, over which every
     * popup is shown.
     */
    private DetailActivity activity;
    private View anchor;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        anchor = activity.findViewById(R.id.tvPlay);
    }

    /**
     * Puts the names, in order, as the only play list under the key "flag" and makes that the
     * playing flag. The result is stored in App.instance.vodInfo, where the picker reads it, and
     * is also returned so tests can check what clicks change.
     */
    static VodInfo vodInfo(int playIndex, String... names) {
        VodInfo vodInfo = new VodInfo();
        vodInfo.playFlag = "flag";
        vodInfo.playIndex = playIndex;
        vodInfo.seriesMap = new LinkedHashMap<>();
        vodInfo.seriesMap.put("flag", new ArrayList<>());
        for (String name : names) {
            VodInfo.VodSeries series = new VodInfo.VodSeries();
            series.name = name;
            vodInfo.seriesMap.get("flag").add(series);
        }
        App.instance.vodInfo = vodInfo;
        return vodInfo;
    }

    /**
     * Runs every main-looper task due within the given time. idle(0) runs only the tasks already
     * due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Where the animation has moved a 100-pixel-wide view, at the start (0) or the end (1). */
    static float x(Animation animation, int end) {
        // Width 100 turns a translation given as a fraction of the view's own width into pixels: a
        // full-width slide reads as 100.
        animation.initialize(100, 10, 100, 10);
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        // With the start time at 0, end 0 samples the first frame and end 1 samples the time at
        // the duration hint, that is, the last frame.
        animation.getTransformation(end * animation.computeDurationHint(), transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    private RecyclerView grid(ChoosePlayPopUp popUp) {
        return popUp.findViewById(R.id.mGridView);
    }

    @Test
    public void choosingAnEpisodeSelectsOnlyItAndCloses() {
        // playIndex 1 preselects the second of the three episodes.
        VodInfo vodInfo = vodInfo(1, "第1集", "第2集", "第3集");
        ChoosePlayPopUp popUp = new ChoosePlayPopUp(activity);
        popUp.showPopupWindow(anchor);
        idle(500);
        RecyclerView grid = grid(popUp);
        assertTrue(grid.hasFocus());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(grid.findViewHolderForAdapterPosition(1).itemView.isSelected());
        boolean[] refreshed = {false};
        // onChanged fires on a whole-list refresh, so the flag shows that the adapter was told to
        // redraw every item.
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Runs whatever the click posted before the checks.
        idle(0);
        assertEquals(2, vodInfo.playIndex);
        List<VodInfo.VodSeries> series = vodInfo.seriesMap.get("flag");
        // Only the clicked episode stays selected, and the previously selected second one is
        // cleared.
        assertEquals(Arrays.asList(false, false, true), Arrays.asList(series.get(0).selected, series.get(1).selected, series.get(2).selected));
        assertTrue(refreshed[0]);
        assertFalse(popUp.getPopupWindow().isShowing());
    }

    @Test
    public void episodePickerHides14SecondsAfterShowingOr4AfterAScroll() {
        vodInfo(0, "第1集");
        ChoosePlayPopUp popUp = new ChoosePlayPopUp(activity);
        popUp.showPopupWindow(anchor);
        // The picker is still up at 13,900 ms and gone by 14,000 ms.
        idle(13_900);
        assertTrue(popUp.getPopupWindow().isShowing());
        idle(100);
        assertFalse(popUp.getPopupWindow().isShowing());

        // Eighty items make the grid scrollable. The scroll at 5,000 ms restarts the timer with a
        // 4-second delay, so the picker hides at about 9,000 ms rather than 14,000 ms.
        String[] names = new String[80];
        Arrays.fill(names, "第1集");
        vodInfo(0, names);
        popUp = new ChoosePlayPopUp(activity);
        popUp.showPopupWindow(anchor);
        idle(5_000);
        grid(popUp).scrollBy(0, 40);
        idle(3_900);
        assertTrue(popUp.getPopupWindow().isShowing());
        idle(100);
        assertFalse(popUp.getPopupWindow().isShowing());
    }

    @Test
    public void aTapBesideTheEpisodesCloses() {
        vodInfo(0, "1", "2", "3", "4", "5");
        ChoosePlayPopUp popUp = new ChoosePlayPopUp(activity);
        popUp.showPopupWindow(anchor);
        idle(0);
        RecyclerView grid = grid(popUp);
        // With five items, the grid's bottom-right pixel holds no episode, so the tap reaches the
        // grid but misses every item.
        Start.tap(grid, grid.getWidth() - 1, grid.getHeight() - 1);
        assertFalse(popUp.getPopupWindow().isShowing());
    }

    /**
     * A 1920dp-wide screen and native graphics make text measure for real. A one-character name
     * gives the maximum of 6 columns, and a 400-character name gives the minimum of 2.
     */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void columnsFollowTheWidestNameFrom2To6() {
        vodInfo(0, "1");
        assertEquals(6, ((GridLayoutManager) grid(new ChoosePlayPopUp(activity)).getLayoutManager()).getSpanCount());
        char[] wide = new char[400];
        Arrays.fill(wide, '集');
        vodInfo(0, new String(wide));
        assertEquals(2, ((GridLayoutManager) grid(new ChoosePlayPopUp(activity)).getLayoutManager()).getSpanCount());
    }

    @Test
    public void noVodInfoOrNoSuchFlagGivesAnEmptyGrid() {
        App.instance.vodInfo = null;
        assertEquals(0, grid(new ChoosePlayPopUp(activity)).getAdapter().getItemCount());
        // The list exists under "flag", but playFlag now names "other", so nothing is shown.
        vodInfo(0, "第1集").playFlag = "other";
        assertEquals(0, grid(new ChoosePlayPopUp(activity)).getAdapter().getItemCount());
    }

    @Test
    public void playerRowsShowTheirStateAndActOnClick() throws Exception {
        // The stored setting is read when the menu is built, so it must be written first.
        Hawk.put("video_show_time", true);
        // Scale value 1 shows as 16:9. Clicking the row advances it to 2, shows 4:3 and writes 2
        // back into this same JSON object.
        JSONObject config = new JSONObject().put("sc", 1);
        PlayerMoreFucPop pop = new PlayerMoreFucPop(activity, config);
        List<TextView> selected = new ArrayList<>();
        // onSelected is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        pop.onSelected = view -> {
            selected.add(view);
            return Unit.INSTANCE;
        };
        assertEquals("16:9", pop.playScaleView.getText().toString());
        assertEquals("", pop.miniProgressView.getText().toString());
        assertEquals("屏显开", pop.timeShowView.getText().toString());
        // The tag carries the time-display state as 1 when on, and it becomes 2 after the click
        // turns it off.
        assertEquals(1, pop.timeShowView.getTag());
        assertEquals(View.VISIBLE, pop.landscapePortraitView.getVisibility());
        assertEquals("竖屏", pop.landscapePortraitView.getText().toString());

        pop.playScaleView.performClick();
        assertEquals(2, config.getInt("sc"));
        assertEquals("4:3", pop.playScaleView.getText().toString());
        pop.timeShowView.performClick();
        assertFalse(Hawk.get("video_show_time", true));
        assertEquals("屏显关", pop.timeShowView.getText().toString());
        assertEquals(2, pop.timeShowView.getTag());
        pop.miniProgressView.performClick();
        assertTrue(Hawk.get("mini_progress", false));
        pop.landscapePortraitView.performClick();
        // On this screen size the orientation row is visible and reads 竖屏, and clicking it
        // requests portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        pop.audioTrackView.performClick();
        pop.idmDownloadView.performClick();
        // Every row click, including audio track and download, is passed to onSelected in click
        // order.
        assertEquals(Arrays.asList(pop.playScaleView, pop.timeShowView, pop.miniProgressView,
                pop.landscapePortraitView, pop.audioTrackView, pop.idmDownloadView), selected);
    }

    @Test
    @Config(qualifiers = "w3000dp-h2000dp-ldpi")
    public void landscapePortraitRowStaysHiddenOnLargeScreens() {
        assertEquals(View.GONE, new PlayerMoreFucPop(activity, null).landscapePortraitView.getVisibility());
    }

    @Test
    public void playerPopSlidesFromTheRightAndHidesAfter8SecondsUnlessAKeyIsHeld() {
        PlayerMoreFucPop pop = new PlayerMoreFucPop(activity, null);
        pop.showPopupWindow(anchor);
        idle(7_900);
        List<Animation> played = shadowOf(pop.getContentView()).getAnimations();
        // The show animation slides in from the right: it starts 100 pixels right of the view's
        // place and ends at 0.
        assertEquals(100f, x(played.get(0), 0), 0.01f);
        assertEquals(0f, x(played.get(0), 1), 0.01f);
        View window = pop.getContentView().getRootView();
        // While the key is held down the menu stays up through 10 seconds. Releasing the key
        // starts a new 8-second hide: the menu is still up 7,900 ms later and gone by 8,300 ms.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        idle(10_000);
        assertTrue(pop.getPopupWindow().isShowing());
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        idle(7_900);
        assertTrue(pop.getPopupWindow().isShowing());
        idle(400);
        assertFalse(pop.getPopupWindow().isShowing());
        played = shadowOf(pop.getContentView()).getAnimations();
        // The last animation played ends 100 pixels to the right, so the menu slides back out the
        // way it came.
        assertEquals(100f, x(played.get(played.size() - 1), 1), 0.01f);
    }

    @Test
    public void aTouchOnARowRestartsThe8SecondHide() {
        PlayerMoreFucPop pop = new PlayerMoreFucPop(activity, null);
        pop.showPopupWindow(anchor);
        idle(7_000);
        // Without this tap the menu would hide at 8,000 ms. The tap at 7,000 ms restarts the
        // count, so it hides about 8 seconds after the tap, near 15,000 ms.
        Start.tap(pop.audioTrackView, 1, 1);
        idle(7_900);
        assertTrue(pop.getPopupWindow().isShowing());
        idle(400);
        assertFalse(pop.getPopupWindow().isShowing());
    }

    @Test
    public void contentPopUpShowsItsTextAndDropsCallbacksOnDismiss() {
        ContentPopUp pop = new ContentPopUp(activity);
        pop.contentText.setText("简介");
        pop.showPopupWindow(anchor);
        idle(0);
        assertTrue(pop.getPopupWindow().isShowing());
        assertEquals("简介", ((TextView) pop.getPopupWindow().getContentView().findViewById(R.id.contentText)).getText().toString());
        boolean[] ran = {false};
        ((Handler) pop.mainHandler.getValue()).postDelayed(() -> ran[0] = true, 1_000);
        pop.dismiss();
        idle(2_000);
        assertFalse(ran[0]);
        assertFalse(pop.getPopupWindow().isShowing());
    }

    @Test
    public void searchHistorySlidesFromTheLeftAndKeepsTheHistoryOnDismiss() {
        SearchHistoryPopUp pop = new SearchHistoryPopUp();
        // Search history slides from the left: it starts 100 pixels left of its place when shown
        // and ends 100 pixels left when dismissed.
        assertEquals(-100f, x(pop.onCreateShowAnimation(), 0), 0.01f);
        assertEquals(-100f, x(pop.onCreateDismissAnimation(), 1), 0.01f);
        Hawk.put("SEARCH_HISTORY", "流浪");
        // Dismissing leaves the stored SEARCH_HISTORY value unchanged.
        pop.onDismiss();
        assertEquals("流浪", Hawk.get("SEARCH_HISTORY"));
    }
}
