/*
 * Static front end that holds the player config and keeps one InternalLogger per log group; the
 * fixed logX methods forward to the "default" group's logger. init must run before any other call.
 * It stores the config and, in "dev" and "test" environments, blocks while a background thread
 * posts it to a config server and may replace it. It then parses the app config JSON, stores the
 * authorization supplier and cluster domain, and finally creates the default logger, whose
 * construction reads all of these.
 */
package belletor;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class Logger {

  private static String clusterDomain;
  private static StringSupplier authorizationSupplier;

  /**
   * Null until init and again after destroy; every static logX call dereferences it, so calling
   * one outside that window throws NullPointerException.
   */
  private static InternalLogger defaultLogger;
  private static Map<String, InternalLogger> loggers = new HashMap<>();
  /**
   * Volatile because init's background thread may replace it while the calling thread waits.
   */
  private volatile static VPlayerConfig playerConfig;
  private static boolean isShowLogDetail = false; // 是否打印 log 详情

  private static List<Appender> externalAppenders = new ArrayList<>();//新建的 Logger 都会加上这些 Appender

  /** 由 appNorvoViaConfigJsonString 解析出的配置 */
  private static AppNorvoViaConfig appNorvoViaConfig = new AppNorvoViaConfig();

  /**
   * Only loggers created after this call receive the appender; loggers already cached in the map
   * are unchanged.
   */
  public static void addAppender(Appender appender) {
    externalAppenders.add(appender);
  }

  /**
   * 合并日志
   *
   * @param appender   日志输出
   * @param interval 合并时间间隔
   */
  public static LogMerger createLogMerger(int interval, Appender appender) {
    return new LogMerger(interval, appender);
  }

  /**
   * Destroys and forgets every cached logger but keeps externalAppenders and the config, so a
   * later getLogger builds fresh loggers with those appenders; the static log methods need init
   * again to restore defaultLogger.
   */
  public static void destroy() {
    for (Map.Entry<String, InternalLogger> entry : loggers.entrySet()) {
      entry.getValue().destroy();
    }
    loggers.clear();
    defaultLogger = null;
  }

  public static void flushLog() {
    for (Map.Entry<String, InternalLogger> entry : loggers.entrySet()) {
      entry.getValue().flushLog();
    }
  }

  public static AppNorvoViaConfig getAppNorvoViaConfig() {
    return appNorvoViaConfig;
  }

  public static StringSupplier getAuthorizationSupplier() {
    return authorizationSupplier;
  }

  public static String getClusterDomain() {
    return clusterDomain;
  }

  /**
   * Creates a logger on the first request for a group and caches it, converting the upload
   * interval from seconds to milliseconds (5 becomes 5000). Needs playerConfig set by init, and a
   * cached logger keeps the config it was built with.
   */
  public static InternalLogger getLogger(String logGroup) {
    InternalLogger logger;
    if (loggers.containsKey(logGroup)) {
      logger = loggers.get(logGroup);
    } else {
      logger = new InternalLogger(logGroup, "VPlayerLog", playerConfig.logConfig.uploadIntervalSeconds * 1000);
      for (Appender appender : externalAppenders) {
        logger.addAppender(appender);
      }
      loggers.put(logGroup, logger);
    }
    return logger;
  }

  public static VPlayerConfig getPlayerConfig() {
    return playerConfig;
  }

  public static String getVersion() {
    return "26072018" + "-" + "ef75a190";
  }

  public static void init(VPlayerConfig config, String source, String appName, String appVersion,
      StringSupplier authorizationSupplier, String clusterDomain) {
    NativeLog.d("default",
        "Logger.init env:" + config.env + " level:" + config.logConfig.level +
            " logServer:" + config.logServerConfig.domain + " userIdUuid:" + config.userIdUuid +
            " version:" + getVersion() + " clusterDomain:" + clusterDomain);
    // Stored before anything else because getLogger and the InternalLogger constructor read it
    // through getPlayerConfig.
    playerConfig = config;
    if (playerConfig.env.equals("dev") || playerConfig.env.equals("test")) {
      // init blocks on the latch until the thread counts down, which it does after the request
      // returns or fails, so the network call is effectively synchronous.
      final CountDownLatch countDownLatch = new CountDownLatch(1);
      new Thread(() -> {
        // Sends the config's toString output as the request body; a null result, from any failure,
        // keeps the config passed in.
        String ret = requestAppServerConfig(String.valueOf(config.userId), config.toString());
        if (ret != null) {
          // The parsed object replaces the caller's, so later reads see the server's values, not
          // the argument's.
          playerConfig = VPlayerConfig.fromJson(ret);
          NativeLog.d("default", "update Logger.playerConfig");
        }
        countDownLatch.countDown();
      }).start();

      try {
        // If interrupted, init goes on with the current config, and the thread may still replace
        // it later.
        countDownLatch.await();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    //Parse app NorvoViaConfig
    Gson gson = new Gson();
    try {
      AppNorvoViaConfig appNorvoViaConfig = gson
          .fromJson(playerConfig.appNorvoViaConfigJsonString, AppNorvoViaConfig.class);
      // If parsing yields null or throws, the previous appNorvoViaConfig, initially a default
      // instance, is kept.
      if (appNorvoViaConfig != null) {
        Logger.appNorvoViaConfig = appNorvoViaConfig;
      }
    } catch (Exception ex) {
      NativeLog.d("default", "parse appNorvoViaConfigJsonString fail:" + ex.getMessage());
    }

    // Set before the default logger is created because each ESUploadAppender built by
    // InternalLogger reads these through the getters.
    Logger.authorizationSupplier = authorizationSupplier;
    Logger.clusterDomain = clusterDomain;

    // If "default" is already cached, as when init runs twice without destroy, the existing logger
    // is reused rather than rebuilt from the new config.
    defaultLogger = getLogger("default");

    StaticRecordPart.init(appName, appVersion);
    DynamicRecordPart.init(source);


  }

  /**
   * Prepends "[location] " as a new first element, so ("Main", {"x"}) becomes {"[Main] ", "x"},
   * which log joins to "[Main]  x " with two spaces; a null array throws NullPointerException.
   */
  public static Object[] insertLocation(String location, Object[] arguments) {
    Object[] objects = new Object[arguments.length + 1];
    objects[0] = "[" + location + "]" + " ";
    System.arraycopy(arguments, 0, objects, 1, arguments.length);
    return objects;
  }

  /**
   * The prefix is added before brace formatting, so a location that itself contains "{}" consumes
   * the first argument.
   */
  public static String insertLocationForMerge(String location, String messagePattern) {
    return "[" + location + "]" + " " + messagePattern;
  }

  public static void logAD(Object... messages) {
    defaultLogger.logAD(messages);
  }

  public static void logAE(Object... messages) {
    defaultLogger.logAE(messages);
  }

  public static void logAF(Object... messages) {
    defaultLogger.logAF(messages);
  }

  public static void logAI(Object... messages) {
    defaultLogger.logAI(messages);
  }

  public static void logAW(Object... messages) {
    defaultLogger.logAW(messages);
  }

  public static void logD(Object... messages) {
    defaultLogger.logD(messages);
  }

  public static void logE(Object... messages) {
    defaultLogger.logE(messages);
  }

  public static void logF(Object... messages) {
    defaultLogger.logF(messages);
  }

  public static void logI(Object... messages) {
    defaultLogger.logI(messages);
  }

  public static void logMAD(int mergeKey, String messagePattern, Object... messages) {
    defaultLogger.logMAD(mergeKey, messagePattern, messages);
  }

  public static void logMAE(int mergeKey, String messagePattern, Object... messages) {
    defaultLogger.logMAE(mergeKey, messagePattern, messages);
  }

  public static void logMAF(int mergeKey, String messagePattern, Object... messages) {
    defaultLogger.logMAF(mergeKey, messagePattern, messages);
  }

  public static void logMAI(int mergeKey, String messagePattern, Object... messages) {
    defaultLogger.logMAI(mergeKey, messagePattern, messages);
  }

  public static void logMAW(int mergeKey, String messagePattern, Object... messages) {
    defaultLogger.logMAW(mergeKey, messagePattern, messages);
  }

  public static void logMD(int mergeKey, String messagePattern, Object... messages) {
    defaultLogger.logMD(mergeKey, messagePattern, messages);
  }

  public static void logME(int mergeKey, String messagePattern, Object... messages) {
    defaultLogger.logME(mergeKey, messagePattern, messages);
  }

  public static void logMF(int mergeKey, String messagePattern, Object... messages) {
    defaultLogger.logMF(mergeKey, messagePattern, messages);
  }

  public static void logMI(int mergeKey, String messagePattern, Object... messages) {
    defaultLogger.logMI(mergeKey, messagePattern, messages);
  }

  public static void logMW(int mergeKey, String messagePattern, Object... messages) {
    defaultLogger.logMW(mergeKey, messagePattern, messages);
  }

  public static void logSD(String key, Number number) {
    defaultLogger.logSD(key, number);
  }

  public static void logSE(String key, Number number) {
    defaultLogger.logSE(key, number);
  }

  public static void logSF(String key, Number number) {
    defaultLogger.logSF(key, number);
  }

  public static void logSI(String key, Number number) {
    defaultLogger.logSI(key, number);
  }

  public static void logSW(String key, Number number) {
    defaultLogger.logSW(key, number);
  }

  public static void logW(Object... messages) {
    defaultLogger.logW(messages);
  }

  public static void onSourceChanged(String source, String roomId) {
    DynamicRecordPart.onSourceChanged(source, roomId, Utils.getDomainFromUrl(source));
  }

  /**
   * Updates DynamicRecordPart first, then flushes every cached logger, including merger contents.
   */
  public static void onSourceToChange() {
    DynamicRecordPart.onSourceToChange();
    flushLog();
  }

  /**
   * Removes the appender from future loggers and from every cached one; List.remove drops only the
   * first equal occurrence in each list.
   */
  public static void removeAppender(Appender appender) {
    externalAppenders.remove(appender);
    for (InternalLogger l : loggers.values()) {
      l.removeAppender(appender);
    }
  }

  /**
   * 请求后台服务器配置信息
   */
  private static String requestAppServerConfig(String userId, final String configJsonStr) {
    String responseStr = null;
    HttpURLConnection conn = null;
    String requestUrl = "https://config-server.example/appserver/config?" + "userId=" + userId;
    try {
      URL url = new URL(requestUrl);
      conn = (HttpURLConnection) url.openConnection();
      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
      // With one-second connect and read timeouts, an unreachable server fails quickly and init
      // continues with the caller's config.
      conn.setConnectTimeout(1000); // 超时时间设置1s
      conn.setReadTimeout(1000);

      conn.setDoOutput(true); // 打开输出流 往服务器拷贝数据
      try (OutputStream os = conn.getOutputStream()) {
        byte[] input = configJsonStr.getBytes(StandardCharsets.UTF_8);
        os.write(input, 0, input.length);
      }

      int code = conn.getResponseCode();
      NativeLog.d("default", " url:" + requestUrl + "响应码：" + code);

      BufferedReader br = new BufferedReader(
          new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
      StringBuilder response = new StringBuilder();
      String responseLine = null;
      while ((responseLine = br.readLine()) != null) {
        response.append(responseLine).append("\n");
      }
      NativeLog.d("default", "返回结果：" + response);
      responseStr = response.toString();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Disconnect runs on both the success and the failure path.
      if (conn != null) {
        conn.disconnect();
      }
    }

    return responseStr;
  }

  public static void setShowLogDetail(boolean showLogDetail) {
    isShowLogDetail = showLogDetail;
  }

}
