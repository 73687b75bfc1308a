/*
 * Builds the field set for one upload record. The constructor stamps time, group and index.
 * setLogs and setAttachedLogs render message lists into newline-separated text, and getFields adds
 * the player info and the levels seen, returning the same fields object each time. Player source
 * details live in one static CurrentPlayerInfo that onSourceChanged overwrites for every instance
 * at once.
 */
package belletor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DynamicRecordPart {

    /**
     * Every record's fields end up pointing at this one object, so a later onSourceChanged also
     * changes what earlier returned fields show.
     */
    private static CurrentPlayerInfo currentPlayerInfo;
    private static String mediaElementId;

    static {
        currentPlayerInfo = new CurrentPlayerInfo();
    }

    private DynamicFields fields;
    private Set<LogLevel> logLevels;
    private int recordIndex = 0;

    /**
     * logGroup must not be null, since equals is called on it. The group "default" leaves the
     * logGroup field unset.
     */
    public DynamicRecordPart(VPlayerConfig vPlayerConfig, String logGroup, int _recordIndex) {
        fields = new DynamicFields();
        fields.time = Utils.getNowMs();
        logLevels = new HashSet<>();
        if (!logGroup.equals("default")) {
            fields.logGroup = logGroup;
        }
        fields.index = _recordIndex;
    }

    public static void init(String mediaElementId_) {
        mediaElementId = mediaElementId_;
    }

    public static void onSourceChanged(String srcUrl, String srcType, String srcDomain) {
        currentPlayerInfo.srcUrl = srcUrl;
        currentPlayerInfo.srcType = srcType;
        currentPlayerInfo.srcDomain = srcDomain;
    }

    public static void onSourceToChange() {
        NativeLog.d("DynamicRecordPart", "TODO: get width,height from video element" + mediaElementId);
    }

    /**
     * Gives time, trimmed level value and text joined by single spaces: time T, level value " INFO
     * " and text m give "T INFO m".
     */
    private static String stringifyLogMessage(LogMessage msg) {
        return msg.time + " " + msg.level.getValue().trim() + " " + msg.msg;
    }

    public DynamicFields getFields() {
        fields.currentPlayerInfo = currentPlayerInfo;

        // Call this after setLogs, since levels are collected only there. Each level's trimmed
        // text is followed by a comma, so two levels give "A,B," and none give an empty string;
        // HashSet iteration order is unspecified.
        StringBuilder sb = new StringBuilder();
        for (LogLevel level : logLevels) {
            sb.append(level.toString().trim());
            sb.append(",");
        }
        fields.logLevels = sb.toString();

        return fields;
    }

    public void setAttachedLogs(List<LogMessage> messages) {
        StringBuilder sb = new StringBuilder();
        for (LogMessage msg : messages) {
            sb.append(stringifyLogMessage(msg));
            sb.append("\n");
        }
        fields.attachedLogs = sb.toString();
    }

    public void setLogs(List<LogMessage> messages) {
        StringBuilder sb = new StringBuilder();
        for (LogMessage msg : messages) {
            sb.append(stringifyLogMessage(msg));
            sb.append("\n");
            // Only main logs feed the level set; attached logs are left out, and a repeated level
            // is stored once.
            logLevels.add(msg.level);
        }
        fields.logs = sb.toString();
    }

}
