/*
 * Runs a self-reposting check on the main looper, started only for live streams one second after
 * construction. Each run reads the view's buffered time and speed and sets a new speed only when
 * the target differs. Destroy removes the pending check and drops the view; a run already under
 * way then stops at the null check.
 */
package xyz.doikki.norvovia;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps a live stream near its edge: every second it speeds playback up when much is buffered,
 * slows it down when little is, and returns to normal speed in between. It counts each change.
 */
public class SpeedRateController {
    static final long CHECK_INTERVAL_MS = 1000;
    static final long HIGH_BUFFER_MS = 5000;
    static final long LOW_BUFFER_MS = 1000;
    static final long NORMAL_MIN_MS = 2000;
    static final long NORMAL_MAX_MS = 4000;
    static final float FAST = 1.2f;
    static final float SLOW = 0.9f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NorvoViaView view;
    private int speedUpCount = 0;
    private int speedDownCount = 0;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (view == null) {
                return;
            }
            adjust();
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    public SpeedRateController(NorvoViaView view, boolean isLive) {
        this.view = view;
        if (isLive) {
            handler.postDelayed(check, CHECK_INTERVAL_MS);
        }
    }

    private void adjust() {
        if (!view.isPlaying()) {
            return;
        }
        long buffered = view.getBufferedDurationMs();
        float speed = view.getSpeed();
        float target = speed;
        // Buffered 6000 ms picks 1.2, 500 ms picks 0.9 and 3000 ms picks 1.0. Between 1000 and
        // 2000 or between 4000 and 5000 the current speed is kept, so speed does not flip at each
        // threshold.
        if (buffered > HIGH_BUFFER_MS) {
            target = FAST;
        } else if (buffered < LOW_BUFFER_MS) {
            target = SLOW;
        } else if (buffered >= NORMAL_MIN_MS && buffered <= NORMAL_MAX_MS) {
            target = 1.0f;
        }
        // Already at target: nothing is set or counted.
        if (target == speed) {
            return;
        }
        view.setSpeed(target);
        // Counted against the old speed, so going from 0.9 back to 1.0 counts as a speed-up.
        if (target > speed) {
            speedUpCount++;
        } else {
            speedDownCount++;
        }
    }

    public int getSpeedUpCount() {
        return speedUpCount;
    }

    public int getSpeedDownCount() {
        return speedDownCount;
    }

    public void Destroy() {
        handler.removeCallbacks(check);
        view = null;
    }
}
