/*
 * Sends each record as a JSON POST to the document address built from the cluster domain, app name
 * and env, copying the record into a map and adding the session's topic, user and stream ids.
 */
package belletor;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts each record to the log cluster (InitConfig.clusterDomain), authorized by the caller's
 * supplier, with the session's topic, user and stream added.
 */
public class NewESUploader implements ESUploader {
    private final String appName;
    private final String url;
    private final String topicId;
    private final String userId;
    private final String streamId;
    private final StringSupplier authorization;

    public NewESUploader(String appName, String env, String topicId, String userId, String streamId,
            StringSupplier authorization, String clusterDomain) {
        this.appName = appName;
        this.url = Utils.documentUrl(clusterDomain, appName, env);
        this.topicId = topicId;
        this.userId = userId;
        this.streamId = streamId;
        this.authorization = authorization;
    }

    @Override
    public boolean sendJsonPost(Object message) {
        Map<String, Object> document = new HashMap<>(Utils.objectToMap(message));
        // These puts come after the copy, so they replace any fields of the same names in the
        // message.
        document.put("topicId", topicId);
        document.put("userId", userId);
        document.put("streamId", streamId);
        // The supplier is asked on every post; a null answer sends no Authorization header.
        boolean ok = Utils.postJson(url, document, authorization.get());
        NativeLog.d(appName, "NewESUploader post " + (ok ? "ok" : "failed"));
        return ok;
    }
}
