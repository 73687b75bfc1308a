/*
 * Wraps a multi-source player as a string-based bridge for an HTML5-style caller, turning playback
 * callbacks into named events and passing JSON text both ways. Every command runs on the Android
 * main thread. Commands and setters are posted without waiting. Getters and JSON setters block the
 * caller until the main thread has produced a result. Sources and the listener are stored on the
 * main thread, so setSources should come before play() and SetOnH5EventListener before the player
 * raises any event.
 */
package xyz.doikki.norvovia;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

import belletor.Logger;
import belletor.VPlayerConfig;

public class H5Player implements IH5Player {
    IPlayer player_;
    /**
     * Only stored here; the view is also handed to the inner player in the constructor.
     */
    NorvoViaView playerView_;
    /**
     * Read by play(); stays null until setSources has run on the main thread.
     */
    List<PlayerSource> sources_;
    VPlayerConfig config_ = new VPlayerConfig();
    /**
     * Written only on the main thread through SetOnH5EventListener; the callbacks below call it
     * without a null check.
     */
    H5EventListener h5EventListener_;

    /**
     * One handler on the main looper runs all posted work. Tasks posted from one thread therefore
     * run in the order they were posted, so a setSources followed by play() sees the new list.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public H5Player(NorvoViaView playerView, VPlayerConfig config) {
        playerView_ = playerView;
        // The config argument goes to the inner player; config_ keeps its own default instance
        // until setConfig replaces it.
        var player = new MultiSourcePlayer(config, playerView);
        // Each callback becomes a DOM-style event name or a typed call on the H5 listener. For
        // example, OnEof becomes "ended", and OnTimeUpdate(42) becomes OnTimeUpdate(42).
        player.AddEventListener(new IPlayer.NorvoViaEventListener() {
            @Override
            public void OnCanPlayThrough() {
                h5EventListener_.OnEvent("canplaythrough");
            }

            @Override
            public void OnEof() {
                h5EventListener_.OnEvent("ended");
                // Playback end also flushes buffered log output, as destroy does.
                Logger.flushLog();
            }

            @Override
            public void OnError(int err, String msg) {
                h5EventListener_.OnError(err, msg);
            }

            @Override
            public void OnPause() {
                h5EventListener_.OnEvent("pause");
            }

            @Override
            public void OnPlay() {
                h5EventListener_.OnEvent("play");
            }

            @Override
            public void OnPlaying() {
                h5EventListener_.OnEvent("playing");
            }

            // Per-source play errors are not forwarded; only OnError reaches the H5 listener.
            @Override
            public void OnPlayError(PlayerSource source, int err) {
            }

            @Override
            public void OnTimeUpdate(long time_seconds) {
                h5EventListener_.OnTimeUpdate(time_seconds);
            }

            @Override
            public void OnWaiting() {
                h5EventListener_.OnEvent("waiting");
            }
        });
        player_ = player;
    }

    /**
     * Never returns null. Null, empty or malformed text all yield an empty object, so a bad
     * payload later fails as a missing key in the caller's get call rather than here.
     */
    private static JSONObject parse(String json_) {
        JSONObject jo;
        if (null == json_ || json_.isEmpty()) {
            jo = new JSONObject();
        } else {
            try {
                jo = new JSONObject(json_);
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.parse:91", new Object[]{"parse JSONException:", e.getMessage()}));
                jo = new JSONObject();
            }
        }
        return jo;
    }

    /**
     * Runs the task at once when already on the main thread; otherwise queues it and returns
     * before it runs.
     */
    private void runOnUiThread(Runnable task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else
            MAIN_HANDLER.post(task);
    }

    /**
     * On the main thread the task runs inline, because posting it and then waiting would block the
     * very looper that must run it, and it would never finish. From other threads it posts a
     * FutureTask and waits on get(). Any checked or execution exception is rethrown wrapped in
     * RuntimeException.
     */
    private <T> T runOnUiThreadBlocking(Callable<T> task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            try {
                return task.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            var f = new FutureTask<T>(task);
            MAIN_HANDLER.post(f);
            try {
                return f.get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void SendEvent(IPlayer.PlayerEvent event, String json_) {
        // Unlike the setters below, this builds the JSONObject straight from json_ without
        // parse(). Malformed JSON is logged and the event is dropped, not sent with an empty
        // object.
        runOnUiThread(() -> {
            try {
                var jo = new JSONObject(json_);
                player_.SendEvent(event, jo);
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$SendEvent$1:135", new Object[]{"SendEvent JSONException:", e.getMessage()}));
            }
        });
    }

    @Override
    public void SetOnH5EventListener(H5EventListener listener) {
        runOnUiThread(() -> h5EventListener_ = listener);
    }

    @Override
    public void destroy() {
        // Destroy runs before the final flush, so log lines from teardown are written out too.
        runOnUiThread(() -> {
            Logger.logI(Logger.insertLocation("H5Player.lambda$destroy$4:160", new Object[]{"destroy"}));
            player_.Destroy();
            Logger.flushLog();
        });
    }

    @Override
    public String get_buffered() {
        return runOnUiThreadBlocking(() -> {
            // A null range from the player yields "{}"; otherwise, for example,
            // {"index":0,"start":5,"end":30}.
            var jo = new JSONObject();
            var range = player_.GetBuffered();
            if (null != range) {
                try {
                    jo.put("index", range.index);
                    jo.put("start", range.start);
                    jo.put("end", range.end);
                } catch (JSONException e) {
                    Logger.logE(Logger.insertLocation("H5Player.lambda$get_buffered$23:446", new Object[]{"get_buffered JSONException:", e.getMessage()}));
                }
            }
            return jo.toString();
        });
    }

    @Override
    public String get_currentTime() {
        // Yields text such as {"currentTime":12}; a JSON failure is logged and "{}" is returned.
        return runOnUiThreadBlocking(() -> {
            var jo = new JSONObject();
            try {
                jo.put("currentTime", player_.GetCurrentTime());
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$get_currentTime$8:197", new Object[]{"get_currentTime JSONException:", e.getMessage()}));
            }
            return jo.toString();
        });
    }

    @Override
    public String get_currentsource() {
        return runOnUiThreadBlocking(() -> {
            // A null current source yields "{}".
            var jo = new JSONObject();
            var source = player_.getCurrentSource();
            if (null != source) {
                try {
                    jo.put("index", source.sourceIndex);
                    // org.json's put with a null value removes the key, so null strings become ""
                    // to keep every key present.
                    jo.put("src", null == source.url ? "" : source.url);
                    jo.put("type", null == source.type ? "" : source.type);
                    jo.put("tag", null == source.tag ? "" : source.tag);
                    jo.put("videoCodec", source.videoCodec);
                    jo.put("sar_num", source.sarNum);
                    jo.put("sar_den", source.sarDen);
                    jo.put("orderno", source.orderno);
                    jo.put("ext", null == source.ext ? "" : source.ext);
                } catch (JSONException e) {
                    Logger.logE(Logger.insertLocation("H5Player.lambda$get_currentsource$22:427", new Object[]{"get_currentsource JSONException:", e.getMessage()}));
                }
            }
            return jo.toString();
        });
    }

    @Override
    public String get_duration() {
        return runOnUiThreadBlocking(() -> {
            var jo = new JSONObject();
            try {
                jo.put("duration", player_.GetDuration());
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$get_duration$10:229", new Object[]{"get_duration JSONException:", e.getMessage()}));
            }
            return jo.toString();
        });
    }

    @Override
    public String get_pause() {
        return runOnUiThreadBlocking(() -> {
            var jo = new JSONObject();
            try {
                jo.put("pause", player_.IsPaused());
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$get_pause$11:244", new Object[]{"get_pause JSONException:", e.getMessage()}));
            }
            return jo.toString();
        });
    }

    @Override
    public String get_volume() {
        return runOnUiThreadBlocking(() -> {
            var jo = new JSONObject();
            try {
                jo.put("volume", player_.GetVolume());
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$get_volume$12:259", new Object[]{"get_volume JSONException:", e.getMessage()}));
            }
            return jo.toString();
        });
    }

    @Override
    public String get_muted() {
        return runOnUiThreadBlocking(() -> {
            var jo = new JSONObject();
            try {
                jo.put("muted", player_.IsMuted());
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$get_muted$14:291", new Object[]{"get_muted JSONException:", e.getMessage()}));
            }
            return jo.toString();
        });
    }

    @Override
    public String get_videoWidth() {
        return runOnUiThreadBlocking(() -> {
            var jo = new JSONObject();
            try {
                jo.put("videoWidth", player_.GetWidth());
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$get_videoWidth$16:323", new Object[]{"get_videoWidth JSONException:", e.getMessage()}));
            }
            return jo.toString();
        });
    }

    @Override
    public String get_videoHeight() {
        return runOnUiThreadBlocking(() -> {
            var jo = new JSONObject();
            try {
                jo.put("videoHeight", player_.GetHeight());
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$get_videoHeight$17:338", new Object[]{"get_videoHeight JSONException:", e.getMessage()}));
            }
            return jo.toString();
        });
    }

    @Override
    public String get_loop() {
        return runOnUiThreadBlocking(() -> {
            var jo = new JSONObject();
            try {
                jo.put("loop", player_.IsLoop());
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$get_loop$18:353", new Object[]{"get_loop JSONException:", e.getMessage()}));
            }
            return jo.toString();
        });
    }

    @Override
    public String get_speed() {
        return runOnUiThreadBlocking(() -> {
            var jo = new JSONObject();
            try {
                jo.put("speed", player_.GetSpeed());
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$get_speed$20:385", new Object[]{"get_speed JSONException:", e.getMessage()}));
            }
            return jo.toString();
        });
    }

    @Override
    public void pause() {
        runOnUiThread(() -> {
            Logger.logI(Logger.insertLocation("H5Player.lambda$pause$3:152", new Object[]{"pause"}));
            player_.Pause();
        });
    }

    @Override
    public void play() {
        runOnUiThread(() -> {
            Logger.logI(Logger.insertLocation("H5Player.lambda$play$2:143", new Object[]{"play"}));
            // Passes whatever sources_ holds when the task runs, which is null if setSources has
            // not run yet.
            player_.Play(sources_);
        });
    }

    @Override
    public void resume() {
        runOnUiThread(() -> {
            Logger.logI(Logger.insertLocation("H5Player.lambda$resume$5:169", new Object[]{"resume"}));
            player_.Resume();
        });
    }

    @Override
    public void setConfig(VPlayerConfig config) {
        // config_ is only assigned here; nothing else in this class reads it.
        runOnUiThread(() -> config_ = config);
    }

    @Override
    public void setSources(List<PlayerSource> sources) {
        // The list reference is stored as given and read later by play().
        runOnUiThread(() -> sources_ = sources);
    }

    @Override
    public boolean set_currentTime(String json_) {
        return runOnUiThreadBlocking(() -> {
            // For example, {"currentTime":30} seeks to 30 seconds and returns true. An empty or
            // malformed payload gives an empty object, so getLong throws, the error is logged, and
            // false is returned.
            var jo = parse(json_);
            try {
                var currentTime = jo.getLong("currentTime");
                Logger.logI(Logger.insertLocation("H5Player.lambda$set_currentTime$9:211", new Object[]{"seek to " + currentTime + "s"}));
                player_.Seek(currentTime);
                return true;
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$set_currentTime$9:215", new Object[]{"set_currentTime JSONException:", e.getMessage()}));
                return false;
            }
        });
    }

    @Override
    public boolean set_loop(String json_) {
        return runOnUiThreadBlocking(() -> {
            var jo = parse(json_);
            try {
                // getBoolean throws when the key is missing, which turns into a false return
                // instead of a change.
                boolean loop = jo.getBoolean("loop");
                Logger.logI(Logger.insertLocation("H5Player.lambda$set_loop$19:367", new Object[]{"set_loop: " + loop}));
                player_.SetLoop(loop);
                return true;
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$set_loop$19:371", new Object[]{"set_loop JSONException:", e.getMessage()}));
                return false;
            }
        });
    }

    @Override
    public boolean set_muted(String json_) {
        return runOnUiThreadBlocking(() -> {
            var jo = parse(json_);
            try {
                boolean muted = jo.getBoolean("muted");
                Logger.logI(Logger.insertLocation("H5Player.lambda$set_muted$15:305", new Object[]{"set_muted: " + muted}));
                player_.SetMuted(muted);
                return true;
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$set_muted$15:309", new Object[]{"set_muted JSONException:", e.getMessage()}));
            }
            return false;
        });
    }

    @Override
    public boolean set_speed(String json_) {
        return runOnUiThreadBlocking(() -> {
            var jo = parse(json_);
            try {
                // The JSON number is read as a double and narrowed to float, so {"speed":1.5} sets
                // 1.5.
                var speed = (float) jo.getDouble("speed");
                Logger.logI(Logger.insertLocation("H5Player.lambda$set_speed$21:398", new Object[]{"set_speed: " + speed}));
                player_.SetSpeed(speed);
                return true;
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$set_speed$21:402", new Object[]{"set_speed JSONException:", e.getMessage()}));
            }
            return false;
        });
    }

    @Override
    public boolean set_volume(String json_) {
        return runOnUiThreadBlocking(() -> {
            var jo = parse(json_);
            try {
                // As with speed, {"volume":0.5} becomes 0.5f; a missing key returns false and
                // leaves the volume unchanged.
                var volume = (float) jo.getDouble("volume");
                Logger.logI(Logger.insertLocation("H5Player.lambda$set_volume$13:273", new Object[]{"set_volume: " + volume}));
                player_.SetVolume(volume);
                return true;
            } catch (JSONException e) {
                Logger.logE(Logger.insertLocation("H5Player.lambda$set_volume$13:277", new Object[]{"set_volume JSONException:", e.getMessage()}));
                return false;
            }
        });
    }
}
