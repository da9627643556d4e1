/*
 * Forwards each event to Analytics.logEvent, which logs only the first value given.
 */
package stats;

import util.Analytics;

/** Tracks user actions (clicks, country checks) as analytics events. */
public final class AnalyticsTracker {
    public static final AnalyticsTracker instance = new AnalyticsTracker();

    public void track(String event, Object... value) {
        Analytics.logEvent(event, value);
    }
}
