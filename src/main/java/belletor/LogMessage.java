package belletor;

/**
 * One log line as uploaded: time of day, level and text.
 */
public class LogMessage {
    public String time;
    public LogLevel level;
    public String msg;

    public LogMessage(String time, LogLevel level, String msg) {
        this.time = time;
        this.level = level;
        this.msg = msg;
    }
}
