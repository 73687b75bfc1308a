package belletor;

/**
 * The per-record fields of an upload: when and which record, the logs it carries and the source
 * being played.
 */
public class DynamicFields {
    public long time;
    public String logGroup;
    public int index;
    public CurrentPlayerInfo currentPlayerInfo;
    public String logLevels;
    public String logs;
    public String attachedLogs;
}
