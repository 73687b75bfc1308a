/*
 * Writes each line and each statistic straight to the Android log, mapping the SDK's levels to
 * platform priorities; it keeps no buffer and no merger.
 */
package belletor;

import android.util.Log;

/**
 * Writes every line to the platform log at its level.
 */
public class ConsoleAppender implements Appender {
    private static int priority(LogLevel level) {
        // Error and Fatal both reach the default branch and print at ERROR priority.
        switch (level) {
            case Debug: return Log.DEBUG;
            case Info: return Log.INFO;
            case Warn: return Log.WARN;
            default: return Log.ERROR;
        }
    }

    @Override
    public void append(LogLevel level, String tag, String message, MessageType type) {
        Log.println(priority(level), tag, message);
    }

    @Override
    public void appendStatLog(LogLevel level, String tag, String key, Number value) {
        // A statistic becomes one text line, such as stat fps=30 for key fps and value 30.
        Log.println(priority(level), tag, "stat " + key + "=" + value);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void flush() {
    }

    @Override
    public LogMerger getLogMerger() {
        return null;
    }
}
