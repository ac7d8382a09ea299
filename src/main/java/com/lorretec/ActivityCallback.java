package com.lorretec;

/** A listener kept for one activity in ActivityListenerRegistry; dropped with that activity. */
public interface ActivityCallback {
}
