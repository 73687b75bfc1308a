package belletor;

/**
 * A destination of log lines. Merged logs pass through the appender's LogMerger when it has one.
 */
public interface Appender {
    void append(LogLevel level, String tag, String message, MessageType type);

    void appendStatLog(LogLevel level, String tag, String key, Number value);

    void destroy();

    void flush();

    LogMerger getLogMerger();
}
