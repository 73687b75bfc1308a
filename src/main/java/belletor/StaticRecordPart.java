/*
 * Builds, once per instance, an ordered map of session-wide fields from the ids, the player
 * config, the SDK version and the app name and version held statically.
 */
package belletor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields every record of a session shares: who, where, which app and SDK version.
 */
public class StaticRecordPart {
    private static String appName = "";
    private static String appVersion = "";

    private final Map<String, Object> fields = new LinkedHashMap<>();

    public StaticRecordPart(long userId, String userIdUuid, String topicId, String roomId,
            VPlayerConfig playerConfig, int configIndex) {
        fields.put("userId", userId);
        fields.put("userIdUuid", userIdUuid);
        fields.put("topicId", topicId);
        fields.put("roomId", roomId);
        fields.put("env", playerConfig.env);
        fields.put("configIndex", configIndex);
        // These read the static values at construction, so init must run before an instance is
        // built for it to carry them; instances built earlier keep the old values.
        fields.put("appName", appName);
        fields.put("appVersion", appVersion);
        fields.put("sdkVersion", Logger.getVersion());
    }

    public static void init(String appName_, String appVersion_) {
        appName = appName_;
        appVersion = appVersion_;
    }

    public Map<String, Object> getFields() {
        // Returns the map itself, not a copy, so a caller's changes show in every later read.
        return fields;
    }
}
