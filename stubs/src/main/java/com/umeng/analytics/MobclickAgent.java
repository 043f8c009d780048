// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common, not served by any registry):
// only the members the app calls. Events are kept in memory (getEvents) instead of being sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    /**
     * A recorded event: id, attributes and value.
     */
    public static class Event {
        public final String eventId;
        public final Map<String, String> attributes;
        public final int value;

        Event(String eventId, Map<String, String> attributes, int value) {
            this.eventId = eventId;
            this.attributes = attributes == null ? new HashMap<String, String>() : new HashMap<>(attributes);
            this.value = value;
        }
    }

    private static PageMode pageMode = PageMode.AUTO;
    private static final List<Event> events = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static PageMode getPageCollectionMode() {
        return pageMode;
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        synchronized (events) {
            events.add(new Event(eventId, map, value));
        }
    }

    public static List<Event> getEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
