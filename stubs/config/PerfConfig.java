// Stand-in for Firebase Performance's config resolver (the SDK branch of DispatchRunnable).
package config;

import java.util.HashMap;
import java.util.Map;

/** Performance-monitoring settings: values from the remote config and those cached on the device. */
public final class PerfConfig {
    private static PerfConfig instance;
    public final RemoteValues remoteConfig = new RemoteValues();
    public final DeviceCache deviceCache = new DeviceCache();

    public static synchronized PerfConfig getInstance() {
        if (instance == null) instance = new PerfConfig();
        return instance;
    }

    /** The device-cached string of a flag, if any. */
    public Value getRemoteString(LogSourceFlag flag) {
        return new Value(deviceCache.values.get(flag.deviceCacheKey()));
    }

    public static final class RemoteValues {
        public final Map<String, Long> values = new HashMap<>();

        public long getRemoteConfigValueOrDefault(String key, long def) {
            Long v = values.get(key);
            return v != null ? v : def;
        }
    }

    public static final class DeviceCache {
        public final Map<String, String> values = new HashMap<>();

        public void setValue(String key, String value) {
            values.put(key, value);
        }
    }

    /** An optional string: b() tells whether it is present, a() gives it. */
    public static final class Value {
        private final String value;

        Value(String value) {
            this.value = value;
        }

        public boolean b() {
            return value != null;
        }

        public String a() {
            return value;
        }
    }
}
