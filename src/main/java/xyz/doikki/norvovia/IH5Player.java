package xyz.doikki.norvovia;

import java.util.List;

import belletor.VPlayerConfig;

/**
 * The player as the H5 side sees it: commands, getters that answer in JSON, and setters that take
 * JSON and return false on bad input.
 */
public interface IH5Player {
    /** Player events by their H5 names ("play", "pause", "playing", "waiting", ...). */
    interface H5EventListener {
        void OnEvent(String event);

        void OnError(int error, String message);

        void OnTimeUpdate(long timeSeconds);
    }

    void SendEvent(IPlayer.PlayerEvent event, String json);

    void SetOnH5EventListener(H5EventListener listener);

    void destroy();

    String get_buffered();

    String get_currentTime();

    String get_currentsource();

    String get_duration();

    String get_pause();

    String get_volume();

    String get_muted();

    String get_videoWidth();

    String get_videoHeight();

    String get_loop();

    String get_speed();

    void pause();

    void play();

    void resume();

    void setConfig(VPlayerConfig config);

    void setSources(List<PlayerSource> sources);

    boolean set_currentTime(String json);

    boolean set_loop(String json);

    boolean set_muted(String json);

    boolean set_speed(String json);

    boolean set_volume(String json);
}
