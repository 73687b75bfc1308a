/*
 * Watches for a seek that never finishes buffering. From construction it polls once a second on
 * the main thread. If the view has not reported a buffered play state within 8 seconds, it logs
 * and reports a timeout through the event callback. The state listener and the polling runnable
 * share the bufferedReached flag, and polling stops once that flag is set or the timeout has
 * fired. Destroy must be called to drop any pending poll and unregister the listener from the
 * view.
 */
package xyz.doikki.norvovia;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import belletor.Logger;

import xyz.doikki.videoplayer.player.BaseVideoView;

public class SeekExceptionChecker implements PlayerExceptionChecker
{
    private static final long CHECK_INTERVAL_MS = 1000;   // 每秒检查一次
    private static final long SEEK_TIMEOUT_MS = 8000;     // 8秒 seek 超时

    private PlayerExceptionChecker.Event event;
    private BaseVideoView.OnStateChangeListener listener;
    private NorvoViaView norvoViaView;
    /**
     * Bound to the main looper, so each poll runs on the UI thread whichever thread constructs the
     * checker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Timeout base taken at construction, so the 8 seconds run from when the checker is created.
     */
    private final long startElapsed;
    private boolean bufferedReached = false;

    private static final int REASON_SEEK_TIMEOUT = 4;

    public SeekExceptionChecker(NorvoViaView norvoViaView)
    {
       this.norvoViaView = norvoViaView;
        startElapsed = SystemClock.elapsedRealtime();
        handler.postDelayed(periodicCheckRunnable, CHECK_INTERVAL_MS);
        this.listener = new BaseVideoView.OnStateChangeListener()
        {
            @Override
            public void onPlayerStateChanged(int playerState)
            {

            }

            @Override
            public void onPlayStateChanged(int playState)
            {
                // 缓冲完成
                if (playState == BaseVideoView.STATE_BUFFERED) {
                    // Only ever set, never cleared, so one checker instance covers a single
                    // buffering wait.
                    bufferedReached = true;
                }
            }
        };
        this.norvoViaView.addOnStateChangeListener(this.listener);
    }

    private final Runnable periodicCheckRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // 1. 只有当尚未收到“缓冲完成”回调时，才进行检查
            if (bufferedReached) {
                return;
            }

            // 2. seek 超时检测（总时长 8 秒）
            long elapsed = SystemClock.elapsedRealtime() - startElapsed;
            // Ticks land near 1000, 2000 … ms, and the first tick with elapsed above 8000 reports;
            // no further tick is posted after it.
            if (elapsed > SEEK_TIMEOUT_MS) {
                String msg = "seek timeout after " + SEEK_TIMEOUT_MS + "ms";
                Logger.logE(Logger.insertLocation("SeekExceptionChecker$1.run:33", new Object[]{msg}));
                // The callback is read at tick time, so SetOnEvent may come after construction;
                // with none set, the timeout is only logged.
                if (event != null) {
                    event.OnException(REASON_SEEK_TIMEOUT, msg);
                }
                return;
            }

            // 3. 未超时，继续下一轮检查
            if (norvoViaView != null) {
                // Destroy clears norvoViaView, so a tick already running does not reschedule.
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    @Override
    public void Destroy() {
        // Removing the queued poll first means no tick fires after the listener is unregistered.
        handler.removeCallbacks(periodicCheckRunnable);

        if (norvoViaView != null && listener != null) {
            norvoViaView.removeOnStateChangeListener(listener);
            listener = null;
            norvoViaView = null;
        }
    }



    @Override
    public void SetOnEvent(Event eventCallback) {
        this.event = eventCallback;
    }
}
