/*
 * Accumulates numeric stat values per key, in first-seen key order, and reports them with the tag
 * as a map for an upload; age since construction decides expiry, and limitSize trims keys against
 * the uploader settings.
 */
package belletor;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stat logs gathered by key (count, sum, min, max) until they are uploaded with a record.
 */
public class LogStatistics {
    private final String tag;
    private final AppNorvoViaConfig appConfig;
    private final long createdMs = Utils.getNowMs();
    private final Map<String, Map<String, Double>> stats = new LinkedHashMap<>();

    public LogStatistics(String tag, AppNorvoViaConfig appConfig) {
        this.tag = tag;
        this.appConfig = appConfig;
    }

    public void append(String key, Number value) {
        double v = value.doubleValue();
        Map<String, Double> s = stats.get(key);
        if (s == null) {
            s = new LinkedHashMap<>();
            // A new key starts at count 0 and sum 0 with min and max at the first value, so the
            // updates below give count 1 and sum v; appending 3 then 5 gives count 2, sum 8, min
            // 3, max 5.
            s.put("count", 0d);
            s.put("sum", 0d);
            s.put("min", v);
            s.put("max", v);
            stats.put(key, s);
        }
        s.put("count", s.get("count") + 1);
        s.put("sum", s.get("sum") + v);
        s.put("min", Math.min(s.get("min"), v));
        s.put("max", Math.max(s.get("max"), v));
    }

    /** True once these statistics have waited longer than statExpireSeconds. */
    public boolean isExpired() {
        return Utils.getNowMs() - createdMs > appConfig.statExpireSeconds * 1000L;
    }

    /** Keeps the statMaxKeys newest keys. */
    public void limitSize() {
        Iterator<String> it = stats.keySet().iterator();
        // Removal follows insertion order, so with statMaxKeys 100 and 103 keys the three
        // first-added keys go; updating an existing key does not move it.
        while (stats.size() > appConfig.statMaxKeys && it.hasNext()) {
            it.next();
            it.remove();
        }
    }

    public Map<String, Object> getFields() {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("statTag", tag);
        fields.put("stats", stats);
        return fields;
    }
}
