/*
 * Sets the contract a playback backend must meet: start from a source list, control and seek,
 * query state, and report progress through registered listeners. H5Player holds one as IPlayer and
 * calls it only on the main thread.
 */
package xyz.doikki.norvovia;

import java.util.List;

import org.json.JSONObject;

public interface IPlayer {
    /**
     * Sent with a JSON payload through SendEvent.
     */
    public enum PlayerEvent {
        SWITCH_PLAYER,
        NEXT_SOURCE
    };

    void AddEventListener(NorvoViaEventListener listener);

    void Destroy();

    /**
     * 缓冲范围
     * index 缓冲的分段索引
     * start 缓冲开始时间
     * end 缓冲结束时间
     */
    class BufferRange {
        public int index;
        public int start;
        public int end;
    }
    
    /**
     * H5Player treats a null return as no buffered range.
     */
    BufferRange GetBuffered();

    long GetCurrentTime();
    
    long GetDuration();

    int GetHeight();

    float GetSpeed();

    float GetVolume();
    
    int GetWidth();

    boolean IsLoop();

    boolean IsMuted();
    
    boolean IsPaused();

    void Pause();

    /**
     * Receives the list set through H5Player.setSources, which may be null.
     */
    boolean Play(List<PlayerSource> sources);

    PlayerSource getCurrentSource();

    void RemoveEventListener(NorvoViaEventListener listener);

    void Resume();

    /**
     * H5Player passes the value read from the "currentTime" key, given in seconds.
     */
    void Seek(long seconds);

    void SendEvent(PlayerEvent event, JSONObject extra);

    void SetLoop(boolean is_loop);

    void SetMuted(boolean muted);

    void SetSpeed(float speed);

    void SetVolume(float volume);
    
    /**
     * 播放器状态同步信息
     */
    JSONObject SyncInfo();
    
    /**
     * H5Player maps these callbacks to event names such as "play", "waiting" and "ended".
     */
    interface NorvoViaEventListener {
        void OnCanPlayThrough();
        void OnEof();
        void OnError(int error, String message);
        void OnPause();
        void OnPlay();
        void OnPlayError(PlayerSource source, int error);
        void OnPlaying();
        void OnTimeUpdate(long time_seconds);
        void OnWaiting();
    }
}
