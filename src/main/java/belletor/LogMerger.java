package belletor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Gathers merged logs by merge key and hands the appender one line a key, with the latest
 * arguments and how often it came, every interval ms and on flush.
 */
public class LogMerger {
    private static class Entry {
        LogLevel level;
        String tag;
        MessageType type;
        String pattern;
        Object[] arguments;
        int count;
    }

    private final Appender appender;
    private final Map<Integer, Entry> entries = new LinkedHashMap<>();
    private final Timer timer;

    public LogMerger(int interval, Appender appender) {
        this.appender = appender;
        if (interval > 0) {
            timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    flush();
                }
            }, interval, interval);
        } else {
            timer = null;
        }
    }

    public synchronized void pushLog(LogLevel level, String tag, MessageType type, int mergeKey,
            String messagePattern, Object... arguments) {
        Entry entry = entries.get(mergeKey);
        if (entry == null) {
            entry = new Entry();
            entries.put(mergeKey, entry);
        }
        entry.level = level;
        entry.tag = tag;
        entry.type = type;
        entry.pattern = messagePattern;
        entry.arguments = arguments;
        entry.count++;
    }

    /** Such as "seek to 12 (x3)" for three logs with one key, the last with argument 12. */
    public synchronized void flush() {
        for (Entry e : entries.values()) {
            String msg = InternalLogger.formatBraces(e.pattern, e.arguments);
            appender.append(e.level, e.tag, e.count > 1 ? msg + " (x" + e.count + ")" : msg, e.type);
        }
        entries.clear();
    }

    public void destroy() {
        if (timer != null) {
            timer.cancel();
        }
        flush();
    }
}
