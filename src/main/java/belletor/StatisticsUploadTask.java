/*
 * Queues records from any thread and has one daemon thread post them one by one in queue order;
 * start creates that thread only once, and stop enqueues a marker behind the queued records and
 * waits for the thread to reach it.
 */
package belletor;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Sends records through an ESUploader on a thread of its own, in the order they came.
 */
public class StatisticsUploadTask {
    /**
     * The loop compares references, so only this exact instance ends it; an empty map from a
     * caller is still posted.
     */
    private static final Map<String, Object> STOP = new java.util.HashMap<>();

    private final String appName;
    private final ESUploader uploader;
    private final LinkedBlockingQueue<Map<String, Object>> queue = new LinkedBlockingQueue<>();
    private Thread thread;

    public StatisticsUploadTask(String appName, ESUploader uploader) {
        this.appName = appName;
        this.uploader = uploader;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread(() -> {
            try {
                for (Map<String, Object> record = queue.take(); record != STOP; record = queue.take()) {
                    // A failed post is logged and the record dropped; there is no retry.
                    if (!uploader.sendJsonPost(record)) {
                        NativeLog.d(appName, "upload failed, record dropped");
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, "StatisticsUploadTask-" + appName);
        thread.setDaemon(true);
        thread.start();
    }

    public void upload(Map<String, Object> record) {
        queue.offer(record);
    }

    /** Sends what is queued (waiting up to 10 s), then ends the thread. */
    public synchronized void stop() {
        if (thread == null) {
            return;
        }
        queue.offer(STOP);
        try {
            // If the join times out after 10 s, the field is cleared while the daemon thread keeps
            // draining until it reaches the marker.
            thread.join(TimeUnit.SECONDS.toMillis(10));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        thread = null;
    }
}
