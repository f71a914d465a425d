/*
 * Carries a broadcast name plus typed key/value extras, kept in one HashMap per value type so each
 * map can later be copied into an Intent with the matching putExtra overload. Subclasses fill the
 * extras in their constructors through the put methods. Readers get copies from the getters, so
 * the internal maps change only through put calls. toString walks the maps in a fixed order to
 * print one line.
 */
package com.ralderel.sdk.core.internal.event;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Event {

    /**
     * EventBroadcaster uses this as the Intent action, so receivers must filter on this exact
     * string.
     */
    private final String eventName;
    /**
     * Putting the same key twice into one map keeps only the last value, but one key may still
     * appear in several maps of different types.
     */
    private final Map<String, String> stringExtras;
    private final Map<String, Integer> intExtras;
    private final Map<String, Float> floatExtras;
    private final Map<String, Double> doubleExtras;
    private final Map<String, Boolean> booleanExtras;
    private final Map<String, Parcelable> parcelableExtras;
    private final Map<String, Parcelable[]> parcelableArrayExtras;

    public Event(String eventName) {
        this.eventName = eventName;
        stringExtras = new HashMap<>();
        intExtras = new HashMap<>();
        floatExtras = new HashMap<>();
        doubleExtras = new HashMap<>();
        booleanExtras = new HashMap<>();
        parcelableExtras = new HashMap<>();
        parcelableArrayExtras = new HashMap<>();
    }

    /**
     * Appends the extras as quoted key/value pairs. If first is false, a ", " separates them from the previous value.
     * Returns whether still nothing has been appended.
     */
    private static boolean appendExtras(StringBuilder sb, Map<String, ?> extras, boolean first) {
        for (Map.Entry<String, ?> entry : extras.entrySet()){
            if (!first) {
                sb.append(", ");
            }
            // Cleared after the first entry so every later entry, in this map or in the maps
            // passed after it, gets a leading separator.
            first = false;
            sb.append("\"").append(entry.getKey()).append("\" : \"")
                    .append(entry.getValue()).append("\"");
        }
        return first;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Boolean> getBooleanExtras() {
        // Shallow copy: adding or removing keys on the result leaves the event unchanged.
        return new HashMap<>(booleanExtras);
    }

    public Map<String, Double> getDoubleExtras() {
        return new HashMap<>(doubleExtras);
    }

    public Map<String, Float> getFloatExtras() {
        return new HashMap<>(floatExtras);
    }

    public Map<String, Integer> getIntExtras() {
        return new HashMap<>(intExtras);
    }

    public Map<String, Parcelable[]> getParcelableArrayExtras() {
        // The copy is shallow, so the Parcelable arrays themselves are still shared with the
        // event.
        return new HashMap<>(parcelableArrayExtras);
    }

    public Map<String, Parcelable> getParcelableExtras() {
        return new HashMap<>(parcelableExtras);
    }

    public Map<String, String> getStringExtras() {
        return new HashMap<>(stringExtras);
    }

    public void putInt(String key, int value) {
        intExtras.put(key, value);
    }

    public void putString(String key, String value) {
        stringExtras.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        booleanExtras.put(key, value);
    }

    public void putParcelableArray(String key, Parcelable[] value) {
        parcelableArrayExtras.put(key, value);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Event ").append(eventName).append(" [");
        boolean first = true;
        // The flag passes through all seven calls so only the first entry overall lacks a comma;
        // e.g. string "title"="Hi" plus boolean "x"=true prints Event name ["title" : "Hi", "x" :
        // "true"], with order inside one map following HashMap iteration.
        first = appendExtras(sb, stringExtras, first);
        first = appendExtras(sb, intExtras, first);
        first = appendExtras(sb, floatExtras, first);
        first = appendExtras(sb, doubleExtras, first);
        first = appendExtras(sb, booleanExtras, first);
        first = appendExtras(sb, parcelableExtras, first);
        appendExtras(sb, parcelableArrayExtras, first);
        sb.append("]");
        return sb.toString();
    }
}
