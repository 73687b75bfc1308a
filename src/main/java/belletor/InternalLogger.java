/*
 * Fans log calls out to a list of Appender objects for one log group, dropping messages below a
 * minimum level read from the player config at construction. Plain calls join their arguments with
 * spaces and go straight to each appender. Merge calls format a "{}" pattern, but hand the raw
 * pattern, arguments and merge key to an appender's LogMerger when it has one. Stat calls pass a
 * key and number through with no level check. Logger.init must have set the player config before
 * any instance is built.
 */
package belletor;

import java.util.ArrayList;
import java.util.List;

/**
 * 可创建多个实例，各自有独立的日志模块
 * 而静态类Logger的logXXX方法都转发到这里
 */
public class InternalLogger {

  /**
   * Appenders in insertion order; each log call visits all of them, and addAppender accepts the
   * same instance twice, which then receives every message twice.
   */
  private final List<Appender> appenders = new ArrayList<>();
  private final String tag;

  private final String logGroup;
  /**
   * Minimum level kept: pushLog and logM drop any message whose ordinal is below this one's.
   */
  private final LogLevel logLevel;


  public InternalLogger(String logGroup, int logUploadIntervalMilliSeconds) {
    // Delegates to the three-argument constructor with "logUpload" as the tag handed to
    // ESUploadAppender.
    this(logGroup, "logUpload", logUploadIntervalMilliSeconds);
  }

  private void appendStatLog(LogLevel level, String tag, String key, Number number) {
    for (Appender appender : appenders) {
      appender.appendStatLog(level, tag, key, number);
    }
  }

  private void clearAppenders() {
    appenders.clear();
  }

  /**
   * Replaces each "{}" from left to right with the next argument's String.valueOf text; surplus
   * placeholders stay literal and surplus arguments are dropped. For example, "a={} b={}" with (1)
   * gives "a=1 b={}", and "a={}" with (1, 2) gives "a=1". A null pattern gives "", and null or
   * empty arguments return the pattern unchanged.
   */
  public static String formatBraces(String messagePattern, Object... arguments) {
    if (messagePattern == null || arguments == null || arguments.length == 0) {
      return messagePattern == null ? "" : messagePattern;
    }

    StringBuilder sb = new StringBuilder();

    int i = 0;
    int j, k;

    j = messagePattern.indexOf("{}", 0);
    k = 0;

    while (j >= 0 && i < arguments.length) {
      sb.append(messagePattern, k, j);
      sb.append(arguments[i]);
      ++i;
      // Resume copying just after the two-character placeholder.
      k = j + 2;
      j = messagePattern.indexOf("{}", k);
    }

    // Copy the tail after the last filled placeholder, including any unfilled "{}".
    sb.append(messagePattern, k, messagePattern.length());

    return sb.toString();
  }

  /**
   * Appends every message followed by a space, so ("a", 1) becomes "a 1 " and null elements become
   * "null"; a null or empty array logs nothing.
   */
  private void log(LogLevel level, MessageType type, Object... messages) {
    if (messages != null && messages.length != 0) {
      StringBuilder sb = new StringBuilder();

      for (Object message : messages) {
        sb.append(message).append(" ");
      }

      pushLog(level, sb.toString(), type);
    }
  }

  /**
   * @param mergeKey 用于判断 msg 是否相同
   * @param messagePattern msg格式化
   */
  private void logM(LogLevel level, MessageType type, int mergeKey, String messagePattern, Object... messages) {
    // The level check comes first, so filtered messages are never formatted or handed to a merger.
    if (level.ordinal() < logLevel.ordinal()) {
      return;
    }
    // The formatted text goes only to appenders without a merger; appenders with one get the
    // unformatted pattern and arguments, keyed by mergeKey.
    String msg = formatBraces(messagePattern, messages);
    for (Appender appender : appenders) {
      LogMerger merger = appender.getLogMerger();
      if (merger == null) {
        appender.append(level, tag, msg, type);
      } else { //合并日志由 Merger 处理
        merger.pushLog(level, tag, type, mergeKey, messagePattern, messages);
      }
    }
  }

  private void pushLog(LogLevel level, String message, MessageType type) {
    // Ordinals follow LogLevel declaration order, the same threshold logM uses.
    if (level.ordinal() < logLevel.ordinal()) {
      return;
    }
    for (Appender appender : appenders) {
      appender.append(level, tag, message, type);
    }
  }

  public void addAppender(Appender appender) {
    appenders.add(appender);
  }

  /**
   * After this, log calls on this instance reach no appender until addAppender is called again.
   */
  public void destroy() {
    for (Appender appender : appenders) {
      appender.destroy();
    }
    appenders.clear();
  }

  public void flushLog() {
    for (Appender a : appenders) {
      LogMerger merger = a.getLogMerger();
      // A merger, when present, is flushed before its appender's own flush.
      if (merger != null) {
        merger.flush();
      }
      a.flush();
    }
  }

  public void logAD(Object... messages) {
    log(LogLevel.Debug, MessageType.AttachedLog, messages);
  }

  public void logAE(Object... messages) {
    log(LogLevel.Error, MessageType.AttachedLog, messages);
  }

  public void logAF(Object... messages) {
    log(LogLevel.Fatal, MessageType.AttachedLog, messages);
  }

  public void logAI(Object... messages) {
    log(LogLevel.Info, MessageType.AttachedLog, messages);
  }

  public void logAW(Object... messages) {
    log(LogLevel.Warn, MessageType.AttachedLog, messages);
  }

  public void logD(Object... messages) {
    log(LogLevel.Debug, MessageType.Log, messages);
  }

  public void logE(Object... messages) {
    log(LogLevel.Error, MessageType.Log, messages);
  }

  public void logF(Object... messages) {
    log(LogLevel.Fatal, MessageType.Log, messages);
  }

  public void logI(Object... messages) {
    log(LogLevel.Info, MessageType.Log, messages);
  }

  public void logMAD(int mergeKey, String messagePattern, Object... messages) {
    logM(LogLevel.Debug, MessageType.AttachedLog, mergeKey, messagePattern, messages);
  }

  public void logMAE(int mergeKey, String messagePattern, Object... messages) {
    logM(LogLevel.Error, MessageType.AttachedLog, mergeKey, messagePattern, messages);
  }

  public void logMAF(int mergeKey, String messagePattern, Object... messages) {
    logM(LogLevel.Fatal, MessageType.AttachedLog, mergeKey, messagePattern, messages);
  }

  public void logMAI(int mergeKey, String messagePattern, Object... messages) {
    logM(LogLevel.Info, MessageType.AttachedLog, mergeKey, messagePattern, messages);
  }

  public void logMAW(int mergeKey, String messagePattern, Object... messages) {
    logM(LogLevel.Warn, MessageType.AttachedLog, mergeKey, messagePattern, messages);
  }

  public void logMD(int mergeKey, String messagePattern, Object... messages) {
    logM(LogLevel.Debug, MessageType.Log, mergeKey, messagePattern, messages);
  }

  public void logME(int mergeKey, String messagePattern, Object... messages) {
    logM(LogLevel.Error, MessageType.Log, mergeKey, messagePattern, messages);
  }

  public void logMF(int mergeKey, String messagePattern, Object... messages) {
    logM(LogLevel.Fatal, MessageType.Log, mergeKey, messagePattern, messages);
  }

  public void logMI(int mergeKey, String messagePattern, Object... messages) {
    logM(LogLevel.Info, MessageType.Log, mergeKey, messagePattern, messages);
  }

  public void logMW(int mergeKey, String messagePattern, Object... messages) {
    logM(LogLevel.Warn, MessageType.Log, mergeKey, messagePattern, messages);
  }

  public void logSD(String key, Number number) {
    log(LogLevel.Debug, key, number);
  }

  public void logSE(String key, Number number) {
    log(LogLevel.Error, key, number);
  }

  public void logSF(String key, Number number) {
    log(LogLevel.Fatal, key, number);
  }

  public void logSI(String key, Number number) {
    log(LogLevel.Info, key, number);
  }

  public void logSW(String key, Number number) {
    log(LogLevel.Warn, key, number);
  }

  public void logW(Object... messages) {
    log(LogLevel.Warn, MessageType.Log, messages);
  }

  public void removeAppender(Appender appender) {
    appenders.remove(appender);
  }

  /**
   * Stat logs skip the logLevel threshold and go to every appender's appendStatLog with this
   * logger's tag.
   */
  private void log(LogLevel level, String key, Number number) {
    appendStatLog(level, tag, key, number);
  }


  /**
   * 根据 playerConfig.appenders 中的名字创建 ConsoleAppender / ESUploadAppender，
   * 其它 Appender 需要外部调用 addAppender() 添加
   */
  public InternalLogger(String logGroup, String tag, int logUploadIntervalMilliSeconds) {
    this.logGroup = logGroup;
    this.tag = logGroup;

    // Reads Logger's static config, so Logger.init must run first; otherwise the next line throws
    // NullPointerException.
    VPlayerConfig playerConfig = Logger.getPlayerConfig();
    // The configured level is an index into LogLevel.values(), so it must lie between 0 and the
    // enum size minus one, or construction throws ArrayIndexOutOfBoundsException.
    this.logLevel = LogLevel.values()[playerConfig.logConfig.level];
    List<String> appenderNames = playerConfig.appenders;
    if (appenderNames != null) {
      for (String name : appenderNames) {
        // Unrecognised names are ignored; a null entry makes the String switch throw
        // NullPointerException.
        switch (name) {
          case "ConsoleAppender":
            this.addAppender(new ConsoleAppender());
            break;
          case "ESAppender":
            // Upload settings come from Logger's static state, so init must set the authorization
            // supplier and cluster domain before any logger is built.
            ESUploadAppender esUploadAppender = new ESUploadAppender(
                playerConfig,
                Logger.getAppNorvoViaConfig(), logGroup, tag,
                logUploadIntervalMilliSeconds,
                Logger.getAuthorizationSupplier(),
                Logger.getClusterDomain());
            this.addAppender(esUploadAppender);
            break;
          default: break;
        }
      }
    }
  }
}
