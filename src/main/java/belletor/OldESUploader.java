package belletor;

/**
 * Posts each record to the log server address built from VPlayerConfig.logServerConfig.
 */
public class OldESUploader implements ESUploader {
    private final String appName;
    private final String url;

    public OldESUploader(String appName, String url) {
        this.appName = appName;
        this.url = url;
    }

    @Override
    public boolean sendJsonPost(Object message) {
        boolean ok = Utils.postJson(url, message, null);
        NativeLog.d(appName, "OldESUploader post " + (ok ? "ok" : "failed"));
        return ok;
    }
}
