// Stand-in for Firebase Performance's trace metric message (outside code, not available here): only the members this app calls.
package perfmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraceRecord {
    public final String name;
    public final long startTimeUs;
    public final long durationUs;
    public final List<TraceRecord> subtraces;
    public final Map<String, String> attributes;
    public final Map<String, Long> counters;
    public final List<Object> sessions;

    TraceRecord(Builder b) {
        name = b.name;
        startTimeUs = b.startTimeUs;
        durationUs = b.durationUs;
        subtraces = new ArrayList<>(b.subtraces);
        attributes = new HashMap<>(b.attributes);
        counters = new HashMap<>(b.counters);
        sessions = new ArrayList<>(b.sessions);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        String name;
        long startTimeUs;
        long durationUs;
        final List<TraceRecord> subtraces = new ArrayList<>();
        final Map<String, String> attributes = new HashMap<>();
        final Map<String, Long> counters = new HashMap<>();
        final List<Object> sessions = new ArrayList<>();

        /**
         * A protobuf builder throws NullPointerException when given a null string; this stub
         * stores null as the name without a check.
         */
        public Builder setName(String name) { this.name = name; return this; }
        public Builder setStartTimeUs(long us) { startTimeUs = us; return this; }
        public Builder setDurationUs(long us) { durationUs = us; return this; }
        public Builder addSubtrace(TraceRecord t) { subtraces.add(t); return this; }
        public Builder putForegroundAttribute(String value) { attributes.put("systemDeterminedForeground", value); return this; }
        /**
         * A null counter name is stored in this stub, whereas a protobuf map put throws
         * NullPointerException for a null key.
         */
        public Builder putCounter(int count, String name) { counters.put(name, (long) count); return this; }
        public Builder addSession(Object session) { sessions.add(session); return this; }
        public TraceRecord build() { return new TraceRecord(this); }
    }
}
