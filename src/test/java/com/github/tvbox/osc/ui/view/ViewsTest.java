/*
 * Robolectric tests of the custom views in DetailActivity's layout and of SeriesAdapter's click
 * routing. They cover SettingItemView titles, DrawableTextView drawable bounds and its right-side
 * tap listener, ScaleImage drag offsets and child-click delivery through AdapterViewHolder.
 */
package com.github.tvbox.osc.ui.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.tvbox.keshitv.R;
import com.github.tvbox.osc.Start;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.lorretec.AdapterViewHolder;
import com.lorretec.QuickListAdapter;
import com.lorretec.SeriesAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private DetailActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
    }

    /**
     * Reads a child TextView's text by id, so the row checks compare plain strings.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void settingRowTakesItsTitlesFromXmlAndSetSubTitleChangesOnlyTheSubtitle() {
        // The tvScaleType row gets its main title from the layout XML and starts with an empty
        // subtitle.
        SettingItemView row = activity.findViewById(R.id.tvScaleType);
        assertEquals("更多设置", text(row, R.id.mainTitle));
        assertEquals("", text(row, R.id.subTitle));
        row.setSubTitle("第3集");
        assertEquals("更多设置", text(row, R.id.mainTitle));
        assertEquals("第3集", text(row, R.id.subTitle));
    }

    @Test
    public void drawablesAreSizedFromTheirAttributesAndTapsReachTheirSide() {
        DrawableTextView name = activity.findViewById(R.id.tvName);
        // tvName's right drawable gets 32×32 bounds from its layout attributes. A view built with
        // only drawableLeft gives its drawable 24×24 bounds.
        assertEquals(new Rect(0, 0, 32, 32), name.getCompoundDrawables()[2].getBounds());
        DrawableTextView intrinsic = new DrawableTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.drawableLeft, "@drawable/info").build());
        assertEquals(new Rect(0, 0, 24, 24), intrinsic.getCompoundDrawables()[0].getBounds());

        List<String> taps = new ArrayList<>();
        name.setDrawableRightListener(view -> taps.add("right"));
        // A tap at the centre does not fire the listener. A tap on the rightmost pixel column
        // does, once, so the list holds a single "right".
        Start.tap(name, name.getWidth() / 2f, name.getHeight() / 2f);
        Start.tap(name, name.getWidth() - 1, name.getHeight() / 2f);
        assertEquals(List.of("right"), taps);
    }

    @Test
    public void scaleImageReportsTheDragFromTheTouchDownPoint() {
        ScaleImage image = new ScaleImage(activity, null);
        float[] scaled = new float[2];
        image.setOnScaledListener((x, y, event) -> {
            scaled[0] = x;
            scaled[1] = y;
        });
        long now = SystemClock.uptimeMillis();
        // Down at (10, 10), then a move to (25, 4). The listener gets 25 − 10 = 15 and 4 − 10 =
        // −6, measured from the down point.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 25, 4, 0));
        assertEquals(15f, scaled[0], 0f);
        assertEquals(-6f, scaled[1], 0f);
    }

    @Test
    public void childClicksReachTheAdaptersListener() {
        SeriesAdapter adapter = new SeriesAdapter();
        // The FrameLayout only serves as a parent to inflate into, and the view type is 0.
        AdapterViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        List<Object> clicks = new ArrayList<>();
        adapter.onItemChildClickListener = (from, view, position) -> {
            clicks.add(from);
            clicks.add(view);
            clicks.add(position);
        };
        // After tvSeries is registered for clicks, clicking the item view calls the listener with
        // the adapter, that view and position 0.
        holder.addOnClickListener(R.id.tvSeries);
        holder.itemView.performClick();
        assertEquals(List.of(adapter, holder.itemView, 0), clicks);
    }
}
