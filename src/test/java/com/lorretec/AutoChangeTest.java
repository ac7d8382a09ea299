/*
 * Robolectric tests of the AutoChangeManager singleton. When playback fails it steps through
 * fallbacks and announces each step as a ChangeEvent on the default EventBus, which this class
 * subscribes to. The steps seen here are a re-parse, a switch to the next play flag, a switch to
 * another site's video and, with nothing left, a fresh search screen. Switching happens only when
 * the Hawk flag isAutoChangeSource is true. The first step comes 10 ms after startAutoChange.
 * Other sources' search answers reach the manager through SourceResponseCallback on real OkHttp
 * calls to a local MockWebServer. They fill videoMap keyed by source key, and reset() before each
 * test gives a new manager with an empty map.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.FastSearchActivity;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AutoChangeTest {
    /**
     * The events are kept in posting order, so tests can check each step by its index.
     */
    public final List<ChangeEvent> events = new ArrayList<>();
    private AutoChangeManager manager;

    @Before
    public void setUp() {
        AutoChangeManager.Companion.getInstance().reset();
        manager = AutoChangeManager.Companion.getInstance();
        // Registering lets onChange collect this test's events. tearDown unregisters so a finished
        // test instance receives nothing from later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChange(ChangeEvent event) {
        events.add(event);
    }

    /**
     * In these tests, type 0 answers are read as XML and type 1 answers as JSON.
     */
    private static SourceBean source(String key, int type) {
        SourceBean source = new SourceBean();
        source.key = key;
        source.type = type;
        return source;
    }

    /** Enqueues SourceResponseCallback on a real call to a local server that gives the answer. */
    private void answer(SourceBean source, String body) throws Exception {
        // The server serves one queued answer on a free loopback port and is shut down when the
        // block ends.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(body));
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            OkHttpClient client = new OkHttpClient();
            client.newCall(new Request.Builder().url(server.url("/search")).build())
                    .enqueue(new SourceResponseCallback(source, manager, " 流浪地球 "));
            // enqueue runs the callback on OkHttp's dispatcher threads. Shutting the executor down
            // and waiting up to 10 seconds ensures the callback has finished before any assertion
            // reads videoMap.
            client.dispatcher().executorService().shutdown();
            assertTrue(client.dispatcher().executorService().awaitTermination(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void searchAnswersAddTheVideosNamedLikeTheKeyword() throws Exception {
        // Empty year and state become 0, and the name keeps its spaces. A source whose year is
        // "soon", or whose body is not JSON, adds nothing.
        answer(source("xml", 0), "<rss><list page=\"1\"><video><name> 流浪地球 </name><year></year>"
                + "<state></state><note>HD</note></video><video><name>流浪地球2</name></video></list></rss>");
        answer(source("json", 1), "{\"list\":[{\"vod_name\":\"流浪地球\"},{\"vod_name\":\"地球\"}]}");
        answer(source("bad", 0), "<rss><list><video><name>流浪地球</name><year>soon</year></video></list></rss>");
        answer(source("bad", 1), "not json");
        // The keys keep insertion order, so the expected list also shows arrival order.
        assertEquals(List.of("xml", "json"), new ArrayList<>(manager.getVideoMap().keySet()));
        Movie.Video video = manager.getVideoMap().get("xml");
        assertEquals(" 流浪地球 ", video.name);
        assertEquals("xml", video.sourceKey);
        assertEquals(0, video.year);
        assertEquals(0, video.state);
        assertEquals("json", manager.getVideoMap().get("json").sourceKey);
    }

    @Test
    public void parseJsonGivesTheAnswerOrNullAndKeepsAtMostFiveVideos() {
        // Truncated JSON and a null body both give null and leave videoMap empty.
        assertNull(manager.parseJson("{\"list\":", source("a", 1), "流浪地球"));
        assertNull(manager.parseJson(null, source("a", 1), "流浪地球"));
        assertEquals(0, manager.getVideoMap().size());
        // Each of the seven answers still parses to a one-video movie, but videoMap keeps only the
        // first five source keys.
        for (int i = 0; i < 7; i++) {
            assertEquals(1, manager.parseJson("{\"list\":[{\"vod_name\":\"流浪地球\"}]}", source("s" + i, 1), "流浪地球")
                    .movie.videoList.size());
        }
        assertEquals(List.of("s0", "s1", "s2", "s3", "s4"), new ArrayList<>(manager.getVideoMap().keySet()));
    }

    /**
     * Runs one step: start, then 10 ms of main-looper time, when the step's event is posted.
     */
    private void change() {
        manager.startAutoChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Gives each flag an empty play list and makes the first flag the playing one. The result is
     * stored in App.instance, where the manager reads it.
     */
    private static VodInfo vodInfo(String... flags) {
        VodInfo vodInfo = new VodInfo();
        vodInfo.name = "流浪地球";
        vodInfo.playFlag = flags[0];
        vodInfo.seriesMap = new LinkedHashMap<>();
        for (String flag : flags) {
            vodInfo.seriesMap.put(flag, new ArrayList<>());
        }
        return App.instance.vodInfo = vodInfo;
    }

    @Test
    public void switchingIsOffUnlessTurnedOnAndResetGivesANewManager() {
        // With the Hawk flag never set, starting gives no event within a second even though a site
        // video is waiting. getInstance then returns a new manager with an empty map.
        manager.getVideoMap().put("a", new Movie.Video());
        manager.startAutoChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(events.isEmpty());
        assertNotSame(manager, AutoChangeManager.Companion.getInstance());
        assertTrue(AutoChangeManager.Companion.getInstance().getVideoMap().isEmpty());
    }

    /** ToastUtils shows its text in a view of its own. */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void eachLinkSwitchesItsLevelInTurn() {
        // Setup: two flags, with A playing, one video from site2, and playing at episode index 3.
        Hawk.put("isAutoChangeSource", true);
        vodInfo("A", "B");
        Movie.Video other = new Movie.Video();
        manager.getVideoMap().put("site2", other);
        PlayState state = manager.getState();
        state.setPlaying(true);
        state.setPlayIndex(3);

        manager.startAutoChange();
        // Nothing happens at 9 ms. At 10 ms the first step posts code 21 with the play index 3 and
        // shows the re-parse toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(21, events.get(0).getCode());
        assertEquals(3, events.get(0).getData());
        assertEquals("正在重新解析", toastText());

        // Step two posts code 22 with the next flag, B, and resets the play index to 0.
        change();
        assertEquals(22, events.get(1).getCode());
        assertEquals("B", events.get(1).getData());
        assertEquals(0, state.getPlayIndex());

        // Step three posts code 23 carrying the very site2 video object and clears the playing
        // state. Step four posts code 22 again, for four events in all.
        change();
        assertEquals(23, events.get(2).getCode());
        assertSame(other, events.get(2).getData());
        assertFalse(state.isPlaying());
        change();
        assertEquals(22, events.get(3).getCode());
        assertEquals(4, events.size());
    }

    @Test
    public void withNothingLeftAFreshSearchOpensAndTheDetailScreenCloses() {
        Hawk.put("isAutoChangeSource", true);
        vodInfo("A");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        change();
        assertTrue(events.isEmpty());
        assertEquals("视频播放失败,重新为你发起聚搜", toastText());
        Intent search = shadowOf(detail).getNextStartedActivity();
        assertEquals(FastSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("流浪地球", search.getStringExtra("title"));
        assertTrue(detail.isFinishing());
        assertTrue(manager.getRunnableQueue().isEmpty());
    }
}
