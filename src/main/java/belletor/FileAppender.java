/*
 * Formats each line or statistic as time, padded level, tag and text, and appends it to one file
 * through a writer that is opened on first write and kept open. Writes, flush and destroy share
 * the object lock, so lines from different threads do not interleave and destroy cannot close the
 * writer in the middle of a write.
 */
package belletor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends every line to a file: "time LEVEL [tag] message".
 */
public class FileAppender implements Appender {
    private final File file;
    private Writer writer;

    public FileAppender(String path) {
        this.file = new File(path);
    }

    private synchronized void write(LogLevel level, String tag, String text) {
        try {
            // The file opens lazily in append mode after its parent directories are made; destroy
            // sets the writer back to null, so a later write reopens the file and continues it.
            if (writer == null) {
                File dir = file.getAbsoluteFile().getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                writer = new FileWriter(file, true);
            }
            writer.write(Utils.getNowTimeOfDay() + " " + level.getValue() + " [" + tag + "] " + text + "\n");
        } catch (IOException e) {
            // A failed open or write is only reported to the platform log; the line is lost and
            // the caller is not told.
            NativeLog.d(tag, "FileAppender write fail:" + e.getMessage());
        }
    }

    @Override
    public void append(LogLevel level, String tag, String message, MessageType type) {
        write(level, tag, message);
    }

    @Override
    public void appendStatLog(LogLevel level, String tag, String key, Number value) {
        write(level, tag, "stat " + key + "=" + value);
    }

    @Override
    public synchronized void flush() {
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (IOException e) {
            NativeLog.d("FileAppender", "flush fail:" + e.getMessage());
        }
    }

    @Override
    public synchronized void destroy() {
        flush();
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException e) {
            NativeLog.d("FileAppender", "close fail:" + e.getMessage());
        }
        writer = null;
    }

    @Override
    public LogMerger getLogMerger() {
        return null;
    }
}
