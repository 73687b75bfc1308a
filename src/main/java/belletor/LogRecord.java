/*
 * Builds one record from three parts: a static part with user, topic and stream identity, a
 * dynamic part carrying the gathered log lists, and optional statistics. getFields then flattens
 * all three into one field map.
 */
package belletor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogRecord {
  private LogStatistics statistics;
  private StaticRecordPart staticPart;
  private DynamicRecordPart dynamicPart;

  public LogRecord(VPlayerConfig playerConfig, String logGroup, int configIndex) {
    long userId = playerConfig.userId;
    String userIdUuid = playerConfig.userIdUuid;
    String topicId = playerConfig.topicId;
    String roomId = playerConfig.streamId;
    staticPart = new StaticRecordPart(userId, userIdUuid, topicId, roomId, playerConfig, configIndex);
    dynamicPart = new DynamicRecordPart(playerConfig, logGroup, configIndex);
  }


  public void gatherLogMessages(List<LogMessage> logs, List<LogMessage> attachedLogs,
      LogStatistics statistics) {
    dynamicPart.setLogs(logs);
    dynamicPart.setAttachedLogs(attachedLogs);
    this.statistics = statistics;
  }

  public Map<String, Object> getFields() {
    Map<String, Object> fields = new HashMap<>();
    // Later puts win. A key found in several parts takes the dynamic value over the static one,
    // and the statistics value over both. Statistics stay absent until gatherLogMessages supplies
    // a non-null one.
    fields.putAll(Utils.objectToMap(staticPart.getFields()));
    fields.putAll(Utils.objectToMap(dynamicPart.getFields()));
    if (this.statistics != null) {
      fields.putAll(Utils.objectToMap(statistics.getFields()));
    }
    return fields;
  }
}
