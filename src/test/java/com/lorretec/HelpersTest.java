/*
 * Robolectric tests of small helpers. They cover the activity-callback registry, the default
 * notification channel and the task that copies the system xdpi into the app's display metrics.
 * That task keeps a scanned field list in AppContext.fields. The tests also cover ObjectStack's
 * stack and list behaviour and the text form of DoctypeEvent and AbstractXmlEvent.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Resources;

import com.github.tvbox.osc.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void registeringACallbackTwiceLeavesOneEntry() {
        ActivityListenerRegistry registry = new ActivityListenerRegistry();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ActivityCallback callback = new ActivityCallback() {
        };
        // Running the register task twice for the same activity and callback leaves one entry in
        // that activity's list.
        new RegisterActivityCallbackTask(registry, activity, callback).run();
        new RegisterActivityCallbackTask(registry, activity, callback).run();
        assertEquals(List.of(callback), registry.activityCallbacks.get(activity));
    }

    @Test
    public void defaultChannelIsNamedAfterThePackage() {
        // The default channel uses the package name as both id and name, at default importance.
        NotificationChannel channel = NotificationChannelConfig.defaultConfig.channel;
        assertEquals("com.github.tvbox.keshitv", channel.getId());
        assertEquals("com.github.tvbox.keshitv", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
    }

    @Test
    public void displayMetricsTakeTheSystemXdpiAndTheFieldsAreScannedOnce() {
        Resources.getSystem().getDisplayMetrics().xdpi = 321f;
        // Clearing the cache forces a scan on the first run. The second run, after xdpi changes to
        // 123, reuses the same list object yet still copies the new value.
        AppContext.fields = null;
        new DisplayMetricsFixer().run();
        assertEquals(321f, App.instance.getResources().getDisplayMetrics().xdpi, 0f);
        List<Field> fields = AppContext.fields;
        assertNotNull(fields);
        Resources.getSystem().getDisplayMetrics().xdpi = 123f;
        new DisplayMetricsFixer().run();
        assertSame(fields, AppContext.fields);
        assertEquals(123f, App.instance.getResources().getDisplayMetrics().xdpi, 0f);
    }

    @Test
    public void objectStackKeepsItsOrder() {
        // The stack starts on an empty backing array with count 0. push and add both put an entry
        // on top, so peek returns the last one added.
        ObjectStack stack = new ObjectStack(new Object[0], 0);
        stack.push("a");
        stack.add("b");
        stack.push("c");
        assertEquals(3, stack.size());
        assertEquals("c", stack.peek());
        // The clone taken here is independent: clearing the original later leaves the copy popping
        // c, b, a.
        ObjectStack copy = (ObjectStack) stack.clone();
        List<Object> seen = new ArrayList<>();
        // Iteration runs from bottom to top and sees only the three entries present at the start.
        // Pushing "d" inside the loop neither shows up nor throws.
        for (Object entry : stack) {
            seen.add(entry);
            stack.push("d");
        }
        assertEquals(List.of("a", "b", "c"), seen);
        // Three "d" entries were pushed during the loop, so the top is "d".
        assertEquals("d", stack.pop());
        stack.clear();
        assertTrue(stack.isEmpty());
        assertEquals("c", copy.pop());
        assertEquals("b", copy.pop());
        assertEquals("a", copy.pop());
        // Once empty, pop throws EmptyStackException and leaves count at 0, and peek throws as
        // well.
        assertThrows(EmptyStackException.class, copy::pop);
        assertEquals(0, copy.count);
        assertThrows(EmptyStackException.class, copy::peek);
    }

    @Test
    public void doctypeEventsWriteTheirNameAndAreNoOtherEvent() {
        // The name follows "<!DOCTYPE ", and an empty or null name both give "<!DOCTYPE >".
        assertEquals("<!DOCTYPE html>", new DoctypeEvent("html").toString());
        assertEquals("<!DOCTYPE >", new DoctypeEvent("").toString());
        DoctypeEvent doctype = new DoctypeEvent(null);
        assertEquals("<!DOCTYPE >", doctype.toString());
        // A doctype reports none of the element, character or end-document kinds. Its location is
        // itself, and asStartElement fails with a cast error.
        assertFalse(doctype.isStartElement() || doctype.isEndElement() || doctype.isCharacters() || doctype.isEndDocument());
        assertSame(doctype, doctype.getLocation());
        assertThrows(ClassCastException.class, doctype::asStartElement);
        // Event type 1 is START_ELEMENT in javax.xml.stream.XMLStreamConstants, so this event
        // reports isStartElement.
        AbstractXmlEvent failing = new AbstractXmlEvent(1) {
            @Override
            public void writeTo(Writer writer) throws IOException {
                throw new IOException("disk full");
            }
        };
        assertTrue(failing.isStartElement());
        // toString catches the IOException thrown by writeTo and returns "[ERROR: …]" with the
        // exception's message inside.
        assertTrue(failing.toString(), failing.toString().matches("\\[ERROR: .*disk full\\]"));
    }
}
