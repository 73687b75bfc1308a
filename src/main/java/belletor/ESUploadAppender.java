/*
 * Buffers log lines, attached lines and numeric statistics in memory and uploads them in batches.
 * append and appendStatLog fill the buffers. flush, run by a timer and by destroy, cuts the
 * messages into records of about MAX_CHUNK_SIZE JSON characters at most, puts the attached lines
 * and statistics only on the first record of each flush, and passes each record to a
 * StatisticsUploadTask backed by the uploader picked in the constructor. destroy stops the timer
 * before its final flush.
 */
package belletor;

import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ESUploadAppender implements Appender {

    /**
     * Compared against the String length of Gson output, which counts UTF-16 characters, not
     * bytes.
     */
    private static final int MAX_CHUNK_SIZE = 10000;

    private final String logGroup;
    private final String tag;
    private final int maxAttachedMessageCount;
    private final Timer uploadTimer;
    private final List<LogMessage> messages = new LinkedList<>();
    private final List<LogMessage> attachedMessages = new LinkedList<>();
    private final StatisticsUploadTask statisticsUploadTask;

    private LogStatistics statistics;
    private LogMerger logMerger;
    private int recordIndex = 0;
    private AppNorvoViaConfig appConfig;

    public ESUploadAppender(
            VPlayerConfig vPlayerConfig,
            AppNorvoViaConfig appConfig,
            String logGroup,
            String basePath,
            int uploadIntervalMs,
            StringSupplier authorizationSupplier,
            String clusterDomain) {
        super();
        this.logGroup = logGroup;
        this.tag = logGroup;
        this.maxAttachedMessageCount = vPlayerConfig.runtimeStateCollect.stateCountLimit;
        this.appConfig = appConfig;

        // Delay 0 makes the first flush run at once; later ones follow every uploadIntervalMs on
        // the timer thread.
        uploadTimer = new Timer();
        uploadTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        flush();
                    }
                },
                0,
                uploadIntervalMs);

        ESUploader esUploader;
        // A null supplier always selects the old uploader, even when the config asks for the new
        // one; both paths feed the same StatisticsUploadTask.
        boolean mustUseOldEsUploader = (authorizationSupplier == null);
        if (appConfig.forceUseNewESUploader && !mustUseOldEsUploader) {
            esUploader =
                    new NewESUploader(
                            logGroup,
                            vPlayerConfig.env,
                            vPlayerConfig.topicId,
                            Long.toString(vPlayerConfig.userId),
                            vPlayerConfig.streamId,
                            authorizationSupplier,
                            clusterDomain);
        } else {
            esUploader = new OldESUploader(logGroup, Utils.buildLogUploadUrl(vPlayerConfig.logServerConfig, basePath, vPlayerConfig.env));
        }
        statisticsUploadTask = new StatisticsUploadTask(logGroup, esUploader);
        statisticsUploadTask.start();

        NativeLog.d(logGroup, "ESUploadAppender uploadInternalMs:" + uploadIntervalMs + " statLogIsAttachedToLog:" + Logger.getAppNorvoViaConfig().statLogIsAttachedToLog);
        // The merger gets half the upload interval by integer division: 5000 ms gives 2500 ms, and
        // 1001 ms gives 500 ms.
        logMerger = new LogMerger(uploadIntervalMs / 2, this);
    }

    /**
     * Serialized size of a record with no messages but the current attached lines and statistics;
     * flush starts each chunk's budget from it. The attached list is passed as a copy, so the
     * buffer itself is not handed over.
     */
    private int calculateBaseSize() {
        LogRecord record = new LogRecord(Logger.getPlayerConfig(), logGroup, this.recordIndex);
        // no messages, but attachments
        record.gatherLogMessages(new LinkedList<>(), new LinkedList<>(this.attachedMessages), this.statistics);
        List<Object> recordToSend = new LinkedList<>();
        recordToSend.add(record.getFields());
        String data = new Gson().toJson(recordToSend);
        return data.length();
    }

    @Override
    public synchronized void append(LogLevel level, String tag, String message, MessageType type) {
        String now = Utils.getNowTimeOfDay();
        LogMessage logMessage = new LogMessage(now, level, message);

        if (type == MessageType.AttachedLog) {
            this.attachedMessages.add(logMessage);
            // Keeps only the newest maxAttachedMessageCount attached lines: with a limit of 3, the
            // fourth add drops the oldest, and with 0 every attached line is removed right after
            // being added.
            if (this.attachedMessages.size() > this.maxAttachedMessageCount) {
                this.attachedMessages.remove(0);
            }
        } else {
            this.messages.add(logMessage);
        }
    }

    @Override
    public synchronized void appendStatLog(LogLevel level, String tag, String key, Number value) {
        // Created lazily. flush sets it back to null once it is sent, so the next stat starts a
        // fresh LogStatistics.
        if (statistics == null) {
            statistics = new LogStatistics(this.tag, appConfig);
        }
        statistics.append(key, value);
    }

    @Override
    public void destroy() {
        // Cancelling first stops new timer-driven flushes; the final flush below then hands over
        // what is left before the upload task is stopped.
        if (this.uploadTimer != null) {
            this.uploadTimer.cancel();
            this.uploadTimer.purge();
        }

        this.flush();
        if (this.statisticsUploadTask != null) {
            this.statisticsUploadTask.stop();
        }
        this.logMerger.destroy();
    }

    // The upload timer flushes on its own thread while logs are appended on others, so the three
    // share this appender's lock; unlocked, two flushes sent records with the same index.
    @Override
    public synchronized void flush() {
        // 任务统计日志附加在日志上传时，若无日志，则暂不上传统计日志，只限制其大小
        if (Logger.getAppNorvoViaConfig().statLogIsAttachedToLog && this.messages.isEmpty() && this.statistics != null) {
            NativeLog.d(this.tag, "no message, statistics maybe upload later.");
            this.statistics.limitSize();
            return;
        }

        // 如果任务统计日志没有过期，那就稍微等待一下
        if (this.messages.isEmpty() && this.statistics != null && ! this.statistics.isExpired()) {
            NativeLog.d(this.tag, "no message, statistics no expired, maybe upload later.");
            return;
        }

        // Runs while messages remain or statistics are pending; with both empty, nothing is sent.
        // Each pass nulls the statistics and empties the attachments, so the loop ends and later
        // chunks carry neither, which the recomputed baseSize reflects. Empty messages with
        // expired statistics give one record holding only statistics and attachments.
        while (!messages.isEmpty() || statistics != null) {

            int baseSize = calculateBaseSize();

            List<LogMessage> chunk = new LinkedList<>();
            int chunkSize = baseSize;
            while (!messages.isEmpty()) {
                LogMessage nextItem = messages.get(0);
                String encodedJson = new Gson().toJson(nextItem);

                // The first message always enters a chunk, even if it alone passes the limit, so
                // each pass makes progress. With baseSize 600 and 4000-character messages the size
                // goes to 4600, then 8600; the third would reach 12600, so the chunk closes at
                // two.
                if (!chunk.isEmpty() && (chunkSize + encodedJson.length() > MAX_CHUNK_SIZE)) {
                    break;
                }

                chunkSize += encodedJson.length();
                chunk.add(nextItem);
                messages.remove(0);
            }

            if (!messages.isEmpty()) {
                NativeLog.d(this.tag, "big message. baseSize:" + baseSize + " totalSize:" + chunkSize + " messages-left-size:" + messages.size());
            }

            LogRecord record = new LogRecord(Logger.getPlayerConfig(), logGroup, this.recordIndex);
            record.gatherLogMessages(new LinkedList<>(chunk), new LinkedList<>(this.attachedMessages), this.statistics);

            this.attachedMessages.clear();

            this.statistics = null;
            statisticsUploadTask.upload(record.getFields());

            // Indices rise by one per record sent, starting at 0 for this appender.
            this.recordIndex++;
        }
    }

    @Override
    public LogMerger getLogMerger() {
        return this.logMerger;
    }

}
