package belletor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The player and logging configuration, read from the JSON a caller gives to export.Init.
 */
public class VPlayerConfig {
    public static class LogConfig {
        /** Index into LogLevel: 0 Debug up to 4 Fatal. */
        public int level = 0;
        public int uploadIntervalSeconds = 30;
    }

    public static class LogServerConfig {
        /** Base address of the log server, such as http://127.0.0.1:9200. */
        public String domain = "";
    }

    public static class RuntimeStateCollect {
        /** How many attached logs are kept for the next record. */
        public int stateCountLimit = 50;
    }

    public String env = "prod";
    public long userId = 0;
    public String userIdUuid = "";
    public String topicId = "";
    public String streamId = "";
    public List<String> appenders = new ArrayList<>();
    public LogConfig logConfig = new LogConfig();
    public LogServerConfig logServerConfig = new LogServerConfig();
    public RuntimeStateCollect runtimeStateCollect = new RuntimeStateCollect();
    public String appNorvoViaConfigJsonString = "{}";

    /** Missing fields keep their defaults; null or malformed JSON gives a default config. */
    public static VPlayerConfig fromJson(String json) {
        try {
            VPlayerConfig config = new Gson().fromJson(json, VPlayerConfig.class);
            return config != null ? config : new VPlayerConfig();
        } catch (RuntimeException e) {
            NativeLog.d("default", "VPlayerConfig.fromJson fail:" + e.getMessage());
            return new VPlayerConfig();
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
