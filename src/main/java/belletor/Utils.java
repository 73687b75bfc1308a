/*
 * Shared helpers for the uploaders and logs: the clock, a time-of-day string, object-to-map
 * conversion through one Gson instance, log server document addresses, a URL's host, and a JSON
 * POST that reports success as a boolean.
 */
package belletor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Utils {
    private static final Gson GSON = new Gson();

    private Utils() {}

    public static long getNowMs() {
        return System.currentTimeMillis();
    }

    /** Such as 13:05:09.042. */
    public static String getNowTimeOfDay() {
        // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared
        // between threads; the time is in the device's default zone.
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    /** The object's JSON fields as a map; null gives an empty map. */
    public static Map<String, Object> objectToMap(Object object) {
        Map<String, Object> map = object == null ? null
                : GSON.fromJson(GSON.toJson(object), new TypeToken<Map<String, Object>>() {}.getType());
        return map != null ? map : new HashMap<>();
    }

    /**
     * The log server's document address: domain, then the index named by basePath and env.
     * For example ("http://127.0.0.1:9200/", "VPlayerLog", "prod") gives
     * http://127.0.0.1:9200/vplayerlog-prod/_doc.
     */
    public static String buildLogUploadUrl(VPlayerConfig.LogServerConfig config, String basePath, String env) {
        return documentUrl(config.domain, basePath, env);
    }

    static String documentUrl(String domain, String index, String env) {
        // One trailing slash is dropped so the join has a single slash, and index and env are
        // lowercased together: a domain ending in a slash, index App and env Test give the domain
        // followed by /app-test/_doc.
        String base = domain.endsWith("/") ? domain.substring(0, domain.length() - 1) : domain;
        return base + "/" + (index + "-" + env).toLowerCase(Locale.ROOT) + "/_doc";
    }

    /** The host of a URL, or "" when it has none. */
    public static String getDomainFromUrl(String url) {
        try {
            String host = URI.create(url).getHost();
            return host == null ? "" : host;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Posts the message as JSON; true when the server answers 2xx. */
    static boolean postJson(String url, Object message, String authorization) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            if (authorization != null) {
                conn.setRequestProperty("Authorization", authorization);
            }
            // Connecting and reading each wait at most 5 s, which bounds how long one post holds
            // the upload thread at each stage.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(GSON.toJson(message).getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            NativeLog.d("default", "post " + url + " fail:" + e.getMessage());
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
